/*
 * Turns one pipe-separated text record into the inherited Station readings: update time, air
 * temperature with its minimum and maximum, humidity, pressure, and wind speed and direction, with
 * units fixed by the constructor as km/h, Celsius, hPa and mm.
 */
package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

public class Bogliasco extends Station {

    public Bogliasco(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        // An empty response changes nothing.
        if (!strResponse.equals("")) {
            String[] val = strResponse.split("\\|");
            // Index 14 is the highest one read, so a record with fewer than 15 fields is skipped
            // whole.
            if (val.length >= 15) {
                // Dots become colons to fit the HH:mm pattern, so 14.30 becomes 14:30.
                String time = Utils.parseTime(val[1]).replace('.', ':');
                String date = Utils.parseDate(val[2]);
                parseUpdateTime("dd/MM/yy HH:mm", date + " " + time, Locale.ITALY);
                mAirTemp.setValue(Utils.parseNumber(val[3]));
                mAirTempMin.setValue(Utils.parseNumber(val[6]));
                mAirTempMax.setValue(Utils.parseNumber(val[4]));
                humidity = Utils.parseInteger(val[9]);
                mPressure.setValue(Utils.parseNumber(val[11]));
                mWind.setStr(Utils.parseNumber(val[13]));
                mWind.setDir(Utils.parseInteger(val[14]));
            }
        }
    }

    @Override
    public int qualityCheck() {
        return 0;
    }
}
