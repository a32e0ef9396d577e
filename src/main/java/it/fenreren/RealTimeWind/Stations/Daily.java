/*
 * Parses a station reply given as a list of text lines into current wind, gust, humidity,
 * temperature, rain and pressure readings. The date comes from the first line and every other
 * value from the last line, split on runs of spaces. Units are fixed in the constructor because
 * the parser reads no unit from the reply, and the quality check always reports 0.
 */
package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.List;
import java.util.Locale;

/**
 * 
 *	Station's data in Daily format
 */
public class Daily extends Station {

    public Daily(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
        super.setState(STATE_MAIN);
    }

    /**
     * At least four lines are required, although only the first and the last are read.
     */
    @Override
    public void recoverMainData(List<String> lines) {
        // Return if html list has not correct form
        if (lines == null || lines.size() < 4)
            return;

        /**** PARSE RAIN, WIND AND TEMPERATURE ****/
        String sWindTempRain = lines.get(lines.size() - 1);
        // The regex " +" treats any run of spaces as one separator, so columns padded with several
        // spaces still map to fixed indexes.
        String[] val = sWindTempRain.split(" +");

        // At least 14 fields are needed because the highest index read is 13 (rain rate); a
        // shorter row leaves every value untouched.
        if (val != null && val.length >= 14) {
            String date = lines.get(0); // Extract date
            String time = val[0];
            // The date line uses a two-digit year, and the time comes from the row's first field
            // with minutes but no seconds.
            parseUpdateTime("dd/MM/yy HH:mm", date + " " + time, Locale.ITALY);

            mWind.setDir(Utils.parseInteger(val[1]));
            mWind.setStr(Utils.parseNumber(val[2]));
            mWindGust.setStr(Utils.parseNumber(val[3]));
            humidity = Utils.parseInteger(val[4]);
            mAirTemp.setValue(Utils.parseNumber(val[5]));
            mRainDaily.setValue(Utils.parseNumber(val[11]));
            mRainRate.setValue(Utils.parseNumber(val[13]));
            mPressure.setValue(Utils.parseNumber(val[10]));
        }
    }

    @Override
    public int qualityCheck() {
        return 0;
    }

}
