/*
 * Parses a pipe-separated reply into elevation, update time, temperatures, humidity, pressure and
 * its trend, wind direction and speed, rain and position. Each field is read only when the reply
 * is long enough to hold it, and units are fixed at km/h, Celsius, hPa and mm. Unlike WDL, the
 * position is rewritten on every reply that carries it.
 */
package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Coordinate;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

/**
 * 
 *	Station's data from Wview software
 */
public class Wview extends Station {

    public Wview(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
        super.setState(STATE_MAIN);
    }

    @Override
    public void recoverMainData(String sData) {
        if (!sData.equals("")) {
            // The pipe is escaped because split takes a regex; left bare, "|" matches the empty
            // string and would split between every character.
            String[] val = sData.split("\\|");

            if (val.length > 1)
                location.setElevation(Utils.parseInteger(val[1]));
            if (val.length > 2) {
                // Field 2 holds both the date and the time. The same text goes to both parsers,
                // and the two results are joined to fit dd/MM/yyyy HH:mm.
                String time = Utils.parseTime(val[2]);
                String date = Utils.parseDate(val[2]);
                parseUpdateTime(
                    "dd/MM/yyyy HH:mm", date + " " + time, Locale.ITALY
                );
            }
            if (val.length > 3)
                mAirTempMax.setValue(Utils.parseNumber(val[3]));
            if (val.length > 4)
                mAirTempMin.setValue(Utils.parseNumber(val[4]));
            if (val.length > 5)
                mAirTemp.setValue(Utils.parseNumber(val[5]));
            if (val.length > 19)
                humidity = Utils.parseInteger(val[19]);
            if (val.length > 23)
                mPressure.setValue(Utils.parseNumber(val[23]));
            if (val.length > 24)
                mPressureTrend.setValue(recoverPressureTrend(val[24]));
            // The direction is stored with setApproxDir from parseWindDirection rather than as a
            // number through setDir.
            if (val.length > 25)
                mWind.setApproxDir(Utils.parseWindDirection(val[25]));
            if (val.length > 26)
                mWind.setStr(Utils.parseNumber(val[26]));
            if (val.length > 31)
                mRainRate.setValue(Utils.parseNumber(val[31]));
            if (val.length > 32)
                mRainDaily.setValue(Utils.parseNumber(val[32]));
            // Both coordinates need more than 52 fields; with exactly 52 fields neither one is
            // set.
            if (val.length > 52) { // GPS Position
                location.setLatitude(Coordinate.parseCoord(val[51]));
                location.setLongitude(Coordinate.parseCoord(val[52]));
            }
        }
    }

    /**
     * Recover pressure trend value and fix value when -999
     *
     * @param s String containing pressure trend
     * @return Pressure trend value
     */
    private float recoverPressureTrend(String s) {
        float n = Utils.parseNumber(s);
        // The comparison with -999 is exact, so a value such as -999.5 passes through unchanged.
        if (n == -999)
            n = 0; // Fix if value is -999 (unknown)
        return n;
    }

    /**
     * Returns -1 without an update time, -2 without a wind direction, -3 at the first null webcam,
     * and otherwise 0; earlier checks take precedence.
     */
    @Override
    public int qualityCheck() {
        int res;
        if (hasUpdateTime() == false)
            res = -1;
        else {
            if (hasWindDirection() == false)
                res = -2;
            else {
                res = 0;
                for (int x = 0; x < getWebcamCount(); x++) {
                    if (getWebcam(x) == null) { // No Webcam url parsed
                        res = -3;
                        break;
                    }
                }
            }
        }
        return res;
    }

}
