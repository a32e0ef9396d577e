/*
 * Describes a station that offers only webcams: it starts in the webcam state and parses no
 * weather data. Its quality check returns -3 at the first webcam that is null and 0 otherwise,
 * including when there are no webcams.
 */
package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

/**
 * 
 *	Station's data about remote cameras only
 */
public class WebcamOnly extends Station {

	public WebcamOnly(int index) {
		super(index, "UTF8", Wind.WUNIT.KNOTS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
		super.setState(STATE_WEBCAM);
	}

	@Override
	public int qualityCheck() {
        int res = 0;
        for (int x = 0; x < getWebcamCount(); x++) {
            if (getWebcam(x) == null) { // No Webcam url parsed correctly
                res = -3;
                break;
            }
        }
		return res;
	}

}
