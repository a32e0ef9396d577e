/*
 * Parses a space-separated feed in two shapes: a main reply with current readings, timestamp and
 * position, and an hourly reply with sixty-slot histories of wind, gust, direction, temperature,
 * humidity, pressure and rain. Every field is guarded by a length check, so a short reply updates
 * only the fields it reaches. Units are fixed at knots, Celsius, hPa and mm. The quality check
 * reports -1 without an update time, -2 without a wind direction, -3 when a webcam is null, and
 * otherwise 0.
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
 *	Station's data in WDL format
 */
public class WDL extends Station {

    public static final int MAIN = 1;
    public static final int HOURLY = 2;

    public WDL(int index) {
        super(index, "UTF8", Wind.WUNIT.KNOTS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
        super.setState(STATE_MAIN);
    }

    @Override
    public void recoverMainData(String sData) {
        if (!sData.equals("")) {
            // Fields are read by fixed position after splitting on single spaces; field 0 is never
            // read here.
            String[] val = sData.split(" ");
            if (val.length > 1)
                mWind.setStr(Utils.parseNumber(val[1]));
            if (val.length > 2)
                mWindGust.setStr(Utils.parseNumber(val[2]));
            if (val.length > 3)
                mWind.setDir(Utils.parseInteger(val[3]));
            if (val.length > 4)
                mAirTemp.setValue(Utils.parseNumber(val[4]));
            if (val.length > 5)
                humidity = Utils.parseInteger(val[5]);
            if (val.length > 6)
                mPressure.setValue(Utils.parseNumber(val[6]));
            if (val.length > 7)
                mRainDaily.setValue(Utils.parseNumber(val[7]));
            if (val.length > 10)
                mRainRate.setValue(Utils.parseNumber(val[10]));
            if (val.length > 46)
                mAirTempMax.setValue(Utils.parseNumber(val[46]));
            if (val.length > 47)
                mAirTempMin.setValue(Utils.parseNumber(val[47]));
            if (val.length > 50)
                mPressureTrend.setValue(Utils.parseNumber(val[50]));
            if (val.length > 131)
                mPressureMax.setValue(Utils.parseNumber(val[131]));
            if (val.length > 132)
                mPressureMin.setValue(Utils.parseNumber(val[132]));
            // More than 74 fields are needed because field 74 is the highest index the timestamp
            // may read. The time is hours, minutes and seconds from fields 29 to 31, and the day
            // and month come from fields 35 and 36; for example, fields 14, 05 and 30 give
            // 14:05:30.
            if (val.length > 74) { // Extract update time
                String time = val[29] + ":" + val[30] + ":" + val[31];
                String date = "";
                if (val.length > 141) {
                    // The year comes from field 141, or from the last four characters of field 74
                    // when field 141 is 0. A field 141 that is not a number gives no valid date.
                    date = val[35] + "/" + val[36] + "/" + val[141];
                    if (Utils.parseInteger(val[141]) == 0 &&
                            val[74].length() > 4) // Year is zero so use other year
                        date = val[35] + "/" + val[36] + "/" +
                                val[74].substring(val[74].length() - 4);
                }
                else if (val[74].length() > 4)
                    date = val[35] + "/" + val[36] + "/" +
                            val[74].substring(val[74].length() - 4);
                parseUpdateTime("dd/MM/yyyy HH:mm:ss",
                        date + " " + time, Locale.ITALY);
            }
            // The position is taken only while location is unset, so the first reply with more
            // than 161 fields fixes the latitude (field 160) and the longitude (field 161), and
            // later replies do not move it.
            if (val.length > 161 && !location.isSet()) { // GPS position
                location.setLatitude(Coordinate.parseCoord(val[160]));
                location.setLongitude(Coordinate.parseCoord(val[161]));
            }
        }
    }

    /**
     * Hourly replies hold 60-field blocks, each mapped to array slots 0-59 by subtracting the
     * block's first index.
     */
    @Override
    protected void recoverHourlyData(String sData) {
        if (!sData.equals("")) {
            String[] val = sData.split(" ");
            // For example, field 61 goes to lastHourWindGust[0] and field 120 goes to
            // lastHourWindGust[59].
            if (val.length > 120) { // Recover last hour gusts
                for (int x = 61; x <= 120; x++)
                    lastHourWindGust[x - 61]
                            .setStr(Utils.parseNumber(val[x]));
            }
            // Wind speed (fields 1-60) and direction (fields 121-180) are filled together, so both
            // need more than 180 fields even though the speeds end at field 60.
            if (val.length > 180) { // Recover last hour wind and direction
                for (int x = 1; x <= 60; x++)
                    lastHourWind[x - 1].setStr(Utils.parseNumber(val[x]));
                for (int x = 121; x <= 180; x++)
                    lastHourWind[x - 121].setDir(Utils.parseInteger(val[x]));
            }
            if (val.length > 240) { // Recover last hour temperatures
                for (int x = 181; x <= 240; x++)
                    lastHourTemp[x - 181].setValue(Utils.parseNumber(val[x]));
            }
            // Humidity is stored as a plain int in each slot rather than through a setter.
            if (val.length > 300) { // Recover last hour humidity
                for (int x = 241; x <= 300; x++)
                    lastHourHumi[x - 241] = Utils.parseInteger(val[x]);
            }
            if (val.length > 360) { // Recover last hour pressure
                for (int x = 301; x <= 360; x++)
                    lastHourPressure[x - 301]
                            .setValue(Utils.parseNumber(val[x]));
            }
            // A full hourly reply needs more than 420 fields; each block is checked on its own, so
            // earlier blocks still load from a shorter reply.
            if (val.length > 420) { // Recover last hour rain
                for (int x = 361; x <= 420; x++)
                    lastHourRain[x - 361].setValue(Utils.parseNumber(val[x]));
            }
        }
    }

    /**
     * The checks run in order and the first failure decides the code. The webcam loop stops at the
     * first null, and with no webcams the result is 0.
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
