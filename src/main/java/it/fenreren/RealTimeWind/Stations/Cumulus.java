package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

/**
 * 
 *	Station's data from Cumulus software
 */
public class Cumulus extends Station {


    public Cumulus(int index) {
        super(index, "UTF8");
        super.setState(STATE_MAIN);
    }

    @Override
    public void recoverMainData(String sData) {
        if (!sData.equals("")) {
            // Fields are split on single spaces. Fewer than 17 fields means the record is ignored,
            // because setUnits reads fields 13 to 16.
            String[] val = sData.split(" ");
            if (val.length < 17)
                return;
            // If any unit is unrecognised, nothing below is updated and every value keeps its
            // previous state.
            if (!setUnits(val)) // Extract units of main data
                return;  // Return if unable to set units

            String date = Utils.parseDate(val[0]); // Extract date
            // Dots in the time become colons to match the HH:mm:ss pattern.
            String time = Utils.parseTime(val[1]).replace('.', ':');
            parseUpdateTime(
                    "dd/MM/yy HH:mm:ss", date + " " + time, Locale.ITALY
            );
            mAirTemp.setValue(Utils.parseNumber(val[2]));
            humidity = Utils.parseInteger(val[3]);
            mWindMean.setStr(Utils.parseNumber(val[5]));
            mWind.setStr(Utils.parseNumber(val[6]));
            mWind.setDir(Utils.parseInteger(val[7]));
            mRainRate.setValue(Utils.parseNumber(val[8]));
            mRainDaily.setValue(Utils.parseNumber(val[9]));
            mPressure.setValue(Utils.parseNumber(val[10]));
            // Fields past 16 are optional. Each is read only when the record is long enough;
            // otherwise the old value stays.
            if (val.length > 18)
                mPressureTrend.setValue(Utils.parseNumber(val[18]));
            if (val.length > 26)
                mAirTempMax.setValue(Utils.parseNumber(val[26]));
            if (val.length > 28)
                mAirTempMin.setValue(Utils.parseNumber(val[28]));
            if (val.length > 34)
                mPressureMax.setValue(Utils.parseNumber(val[34]));
            if (val.length > 36)
                mPressureMin.setValue(Utils.parseNumber(val[36]));
        }
    }

    /**
     * Extract units of main data
     * 
     * @param val String-array with main data
     * @return True only if all units were correctly parsed
     */
    private boolean setUnits(String[] val) {
        // Units are applied in order and this stops at the first unknown one. For example, "m/s"
        // followed by "K" sets the wind unit to MS, then returns false.
        if (val[13].equals("m/s"))
            setWindUnit(Wind.WUNIT.MS);
        else if (val[13].equals("mph"))
            setWindUnit(Wind.WUNIT.MPH);
        else if (val[13].equals("km/h"))
            setWindUnit(Wind.WUNIT.KMH);
        else if (val[13].equals("kts"))
            setWindUnit(Wind.WUNIT.KNOTS);
        else
            return false; // It is IMPORTANT to return here

        if (val[14].equals("C"))
            setTempUnit(Temp.TUNIT.CELSIUS);
        else if (val[14].equals("F"))
            setTempUnit(Temp.TUNIT.FAHRENHEIT);
        else
            return false; // It is IMPORTANT to return here

        if (val[15].equals("hPa"))
            setPresUnit(Pressure.PUNIT.HPA);
        else if (val[15].equals("mb"))
            setPresUnit(Pressure.PUNIT.MB);
        else
            return false; // It is IMPORTANT to return here

        if (val[16].equals("mm"))
            setRainUnit(Rain.RUNIT.MM);
        else if (val[16].equals("in"))
            setRainUnit(Rain.RUNIT.IN);
        else
            return false; // It is IMPORTANT to return here

        return true; // All units were correctly recovered
    }

    @Override
    public int qualityCheck() {
        int res;
        // Result codes: -1 no update time, -2 no wind direction, -3 a webcam URL is null, 0 all
        // fine. The first failing check decides.
        if (hasUpdateTime() == false)
            res = -1;
        else {
            if (hasWindDirection() == false)
                res = -2;
            else {
                res = 0;
                for (int x = 0; x < getWebcamCount(); x++) {
                    if (getWebcam(x) == null) { // No Webcam url parsed correctly
                        res = -3;
                        break;
                    }
                }
            }
        }
        return res;
    }

}
