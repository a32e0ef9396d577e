package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Date;

import org.jsoup.nodes.Element;

public class PortoCesareo extends Station {
    
    public PortoCesareo(int index) {
        // This station reports wind in metres per second.
        super(index, "UTF8", Wind.WUNIT.MS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        
        Element body = recoverBody(strResponse);
        
        if (body != null) {
	    // space-separated fields: epoch seconds, wind speed, wind direction, temperature, humidity, pressure
	    String[] val = body.text().split(" ");
	    // Date takes milliseconds, so epoch seconds are multiplied by 1000, e.g. 1700000000
	    // becomes 1700000000000. A first field that is not a number leaves the time unchanged.
	    if (val.length > 0 && val[0].matches(Utils.RE_INTEGER)) updateTime = new Date(Long.parseLong(val[0]) * 1000L);
	    // Each field is guarded by length, so a short line sets only its leading values and leaves
	    // the rest unchanged.
	    if (val.length > 1) mWind.setStr(Utils.parseNumber(val[1]));
	    if (val.length > 2) mWind.setDir(Utils.parseInteger(val[2]));
	    if (val.length > 3) mAirTemp.setValue(Utils.parseNumber(val[3]));
	    if (val.length > 4) humidity = Utils.parseInteger(val[4]);
	    if (val.length > 5) mPressure.setValue(Utils.parseNumber(val[5]));
        }
    }

    @Override
    public int qualityCheck() {
	return 0;
    }
}
