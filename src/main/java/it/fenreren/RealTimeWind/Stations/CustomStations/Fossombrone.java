/*
 * Reads current conditions from an HTML page that holds each value in an element with a fixed id,
 * one id per reading, and fills update time, wind direction and speed, air temperature, humidity
 * and pressure. The page gives only a time of day, so the date comes from the device clock through
 * recoverDate. The constructor passes the 8859_1 encoding name, which Java takes as ISO-8859-1.
 */
package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Fossombrone extends Station {

    public Fossombrone(int index) {
        super(index, "8859_1", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        Element body = recoverBody(strResponse);
        if (body != null) {
            // select returns the elements with this id, none when the page lacks it. get(0) is
            // the first one, and its text includes all nested text.
            Elements val = body.select("#ctl00_Col_sx_str_ore");
            if (val.size() > 0) {
                String time = Utils.parseTime(val.get(0).text());
                // The date is today's date on this device, not one read from the page, and is
                // joined to the scraped time to fit the pattern.
                parseUpdateTime("dd/MM/yyyy HH:mm", recoverDate() + " " + time, Locale.ITALY);
            }
            val = body.select("#ctl00_Col_sx_str_Windir");
            if (val.size() > 0) {
                mWind.setApproxDir(Utils.parseWindDirection(val.get(0).text()));
            }
            val = body.select("#ctl00_Col_sx_str_Winds");
            if (val.size() > 0) {
                mWind.setStr(Utils.parseNumber(val.get(0).text()));
            }
            val = body.select("#ctl00_Col_sx_str_TOut");
            if (val.size() > 0) {
                mAirTemp.setValue(Utils.parseNumber(val.get(0).text()));
            }
            val = body.select("#ctl00_Col_sx_str_HumOut");
            if (val.size() > 0) {
                humidity = Utils.parseInteger(val.get(0).text());
            }
            val = body.select("#ctl00_Col_sx_str_Prelative");
            if (val.size() > 0) {
                mPressure.setValue(Utils.parseNumber(val.get(0).text()));
            }
        }
    }

    /**
     * Formats the current moment in the default time zone as dd/MM/yyyy, which matches the date
     * part of the pattern used for the update time.
     */
    private String recoverDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        return sdf.format(c.getTime());
    }


    @Override
    public int qualityCheck() {
	return 0;
    }
}
