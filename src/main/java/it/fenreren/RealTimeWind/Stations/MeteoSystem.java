/*
 * Parses a pipe-separated reply of at least 55 fields into update time, temperatures, pressure,
 * humidity, wind and rain. The time sits in field 0 and the date in field 1, and the two are
 * joined to fit the dd/MM/yy HH:mm:ss pattern. Units are set in the constructor because no field
 * is read as a unit, and the quality check always reports 0.
 */
package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

/**
 * 
 *	Station's data in MeteoSystem format
 */
public class MeteoSystem extends Station {

    public MeteoSystem(int index) {
        super(index, "UTF8");
        super.setState(STATE_MAIN);
        setWindUnit(Wind.WUNIT.KMH);
        setTempUnit(Temp.TUNIT.CELSIUS);
        setPresUnit(Pressure.PUNIT.HPA);
        setRainUnit(Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String sData) {
        if (!sData.equals("")) {
            // The pipe is escaped because split takes a regex, in which a bare "|" means
            // alternation.
            String[] val = sData.split("\\|");
            // 55 fields are required because the highest index read is 54 (daily rain); a shorter
            // reply changes nothing.
            if (val.length < 55)
                return;
            // Any dots in the parsed time are turned into colons so the text fits the HH:mm:ss
            // part of the pattern.
            String time = Utils.parseTime(val[0]).replace('.', ':');
            String date = Utils.parseDate(val[1]);
            parseUpdateTime("dd/MM/yy HH:mm:ss", date + " " + time, Locale.ITALY);

            mWind.setStr(Utils.parseNumber(val[44]));
            // The direction is stored with setApproxDir from parseWindDirection rather than as a
            // number through setDir.
            mWind.setApproxDir(Utils.parseWindDirection(val[45]));
            mWindMean.setStr(Utils.parseNumber(val[46]));
            mWindGust.setStr(Utils.parseNumber(val[47]));
            mAirTemp.setValue(Utils.parseNumber(val[2]));
            mAirTempMin.setValue(Utils.parseNumber(val[11]));
            mAirTempMax.setValue(Utils.parseNumber(val[14]));
            mPressure.setValue(Utils.parseNumber(val[7]));
            mPressureMin.setValue(Utils.parseNumber(val[29]));
            mPressureMax.setValue(Utils.parseNumber(val[31]));
            humidity = Utils.parseInteger(val[3]);
            mRainRate.setValue(Utils.parseNumber(val[49]));
            mRainDaily.setValue(Utils.parseNumber(val[54]));
        }
    }

    @Override
    public int qualityCheck() {
        // Always 0: no update-time, direction or webcam check is made for this format.
        return 0;
    }

}
