/*
 * Fills one station's current readings from a JSON array that holds every station of a regional
 * network, read in the STATE_MAIN phase that the constructor selects. recoverMainData takes the
 * prefix of this station's Urls.stationUrls entry up to "_SARDEGNACLIMA", then scans the array for
 * the first object whose id, reduced to letters, starts with that prefix. From that object it
 * copies position, update time, temperature with its minimum and maximum, humidity, daily rain and
 * wind. Each field is copied only when present and not "NP", so missing fields keep their earlier
 * values.
 */
package it.fenreren.RealTimeWind.Stations.CustomNetworks;

import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Coordinate;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class SardegnaClima extends Station {

    public SardegnaClima(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);

        // Selects the main-data phase, so readings arrive through recoverMainData.
        super.setState(STATE_MAIN);
    }

    @Override
    public void recoverMainData(String page) {
        // An empty page skips parsing completely and leaves every reading unchanged.
        if (!page.equals("")) {
            // A reply that is not a JSON array, e.g. a cut or error page, applies no value.
            Object json = JSONValue.parse(page);
            JSONArray stations = json instanceof JSONArray ? (JSONArray) json : new JSONArray();

            // The scan starts at index 1, so the array's first element is never matched.
            for (int x = 1; x < stations.size(); x++) {
                // Each array element is cast to JSONObject and each field to String, so any other
                // value type throws ClassCastException.
                JSONObject staz = (JSONObject) stations.get(x);
                String str;
                String id = (String) staz.get("id");
                if (id != null) {
                    // Keeps ASCII letters only. For example "ABC 12" becomes "ABC".
                    id = id.replaceAll("[^a-zA-Z]", "");
                    id = id.replace(" ","");
                }
                // The configured entry must contain "_SARDEGNACLIMA". For "ABC_SARDEGNACLIMA" the
                // prefix is "ABC", which the id "ABC" above matches.
                str = Urls.stationUrls[index].substring(0,Urls.stationUrls[index].indexOf("_SARDEGNACLIMA"));
                if (id != null && id.startsWith(str)) {
                    str = (String) staz.get("lat");
                    // "NP" marks a field with no value. Skipping it keeps the previous reading
                    // instead of storing a parse of that marker.
                    if ((str != null) && !str.equals("NP")) {
                        location.setLatitude(Coordinate.parseCoord(str));
                    }
                    str = (String) staz.get("lon");
                    if ((str != null) && !str.equals("NP")) {
                        location.setLongitude(Coordinate.parseCoord(str));
                    }
                    str = (String) staz.get("data");
                    if ((str != null) && !str.equals("NP")) {
                        // The timestamp must look like yyyy-MM-dd HH:mm:ss and is read in
                        // Locale.ITALY.
                        parseUpdateTime("yyyy-MM-dd HH:mm:ss", str, Locale.ITALY);
                    }
                    str = (String) staz.get("temp");
                    if ((str != null) && !str.equals("NP")) {
                        mAirTemp.setValue(Utils.parseNumber(str));
                    }
                    str = (String) staz.get("hum");
                    if ((str != null) && !str.equals("NP")) {
                        humidity = Utils.parseInteger(str);
                    }
                    str = (String) staz.get("rain");
                    if ((str != null) && !str.equals("NP")) {
                        mRainDaily.setValue(Utils.parseNumber(str));
                    }
                    str = (String) staz.get("min");
                    if ((str != null) && !str.equals("NP")) {
                        mAirTempMin.setValue(Utils.parseNumber(str));
                    }
                    str = (String) staz.get("max");
                    if ((str != null) && !str.equals("NP")) {
                        mAirTempMax.setValue(Utils.parseNumber(str));
                    }
                    str = (String) staz.get("wind");
                    if ((str != null) && !str.equals("NP")) {
                        mWind.setStr(Utils.parseNumber(str));
                    }
                    str = (String) staz.get("dir");
                    if ((str != null) && !str.equals("NP")) {
                        mWind.setApproxDir(Utils.parseWindDirection(str));
                    }

                    // Stops at the first matching station, so a later entry whose id shares the
                    // prefix is never read.
                    break;
                }
            }
        }
    }

    @Override
    public String getUrl() {
        return "http://www.sardegna-clima.it/google_earth/mappe/stringastazioni.json";
    }

    @Override
    public int qualityCheck() {
        return 0;
    }
}
