/*
 * Reads a JSON reply into the station's update time, position and weather fields. The wind unit is
 * taken from the reply itself and must be recognised before any field is applied, while
 * temperature, pressure and rain units are set once in the constructor. Every key is optional, and
 * only keys present in the object update their field.
 */
package it.fenreren.RealTimeWind.Stations;

import it.fenreren.RealTimeWind.Units.Coordinate;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * 
 *	Station's data from SintWindPI software
 */
public class SintWindPI extends Station {

    public SintWindPI(int index) {
        super(index, "UTF8");
        super.setState(STATE_MAIN);
        setTempUnit(Temp.TUNIT.CELSIUS);
        setPresUnit(Pressure.PUNIT.HPA);
        setRainUnit(Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String sData) {
        Object o;
        if (!sData.equals("")) {
            // A reply that is not a JSON object, e.g. a cut or error page, applies no field.
            o = JSONValue.parse(sData);
            JSONObject obj = o instanceof JSONObject ? (JSONObject) o : new JSONObject();
            // setWindUnits must succeed first: without a known unit the speeds could not be
            // interpreted. An unknown or missing "wind_speed_units" therefore skips every field of
            // the reply.
            if (setWindUnits(obj)) {
                // The pattern expects the time wrapped in square brackets, with a dash between the
                // date and the time.
                if ((o = obj.get("last_measure_time")) != null)
                    parseUpdateTime(
                        "[dd/MM/yyyy-HH:mm:ss]", (String) o, Locale.ITALY
                    );
                // Values are turned into text with "" + o, so a JSON number and a JSON string are
                // accepted alike before parsing.
                if ((o = obj.get("location_longitude")) != null)
                    location.setLongitude(Coordinate.parseCoord("" + o));
                if ((o = obj.get("location_latitude")) != null)
                    location.setLatitude(Coordinate.parseCoord("" + o));
                // Elevation, and humidity below, are parsed as decimals and then cast to int,
                // which truncates toward zero: 12.9 becomes 12.
                if ((o = obj.get("location_altitude")) != null)
                    location.setElevation((int) Utils.parseNumber("" + o));
                if ((o = obj.get("wind_dir")) != null)
                    mWind.setDir(Utils.parseInteger("" + o));
                if ((o = obj.get("wind_ave")) != null)
                    mWindMean.setStr(Utils.parseNumber("" + o));
                if ((o = obj.get("wind_gust")) != null)
                    mWindGust.setStr(Utils.parseNumber("" + o));
                if ((o = obj.get("PressureMax")) != null)
                    mPressureMax.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("PressureMin")) != null)
                    mPressureMin.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("rel_pressure")) != null)
                    mPressure.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("pressure_trend")) != null)
                    mPressureTrend.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("hum_out")) != null)
                    humidity = (int) Utils.parseNumber("" + o);
                if ((o = obj.get("rain_rate")) != null)
                    mRainRate.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("rain_rate_24h")) != null)
                    mRainDaily.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("temp_out")) != null)
                    mAirTemp.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("TempOutMin")) != null)
                    mAirTempMin.setValue(Utils.parseNumber("" + o));
                if ((o = obj.get("TempOutMax")) != null)
                    mAirTempMax.setValue(Utils.parseNumber("" + o));
            }
        }
    }

    private boolean setWindUnits(JSONObject obj) {
        // b stays false when the key is missing, so a reply without a wind unit is rejected the
        // same way as an unknown one.
        boolean b = false;
        Object units = obj.get("wind_speed_units");
        // toString lets the unit be read whatever JSON type holds it.
        String val = units != null ? units.toString() : null;
        if (val != null) {
            // Only "kmh" and "knots" are recognised, and equals is case-sensitive, so "KMH" is
            // rejected.
            if (val.equals("kmh"))
                setWindUnit(Wind.WUNIT.KMH);
            else if (val.equals("knots"))
                setWindUnit(Wind.WUNIT.KNOTS);
            else
                return b; // It is IMPORTANT to return here
            b = true;
        }
        return b; // Return true if units were correctly recovered
    }

    /**
     * Always 0: no update-time, direction or webcam check is made for this format.
     */
    @Override
    public int qualityCheck() {
        return 0;
    }

}
