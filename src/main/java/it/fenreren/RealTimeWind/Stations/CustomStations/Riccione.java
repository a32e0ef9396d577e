/*
 * Reads a tagged, XML-style response in which each reading has its own tag, and uses the first
 * element with each tag name for update time, wind direction, speed and ten-minute mean, air
 * temperature, humidity and pressure. A missing tag leaves that reading unchanged, and a null body
 * from recoverBody leaves everything unchanged.
 */
package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Riccione extends Station {

    public Riccione(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        Element body = recoverBody(strResponse);
        if (body != null) {
            Elements val = body.getElementsByTag("time");
	    // Time and date default to empty, so parseUpdateTime is still called when either tag is
	    // missing and then receives a partial or blank string.
	    String time = "";
            if (val.size() > 0) {
                time = Utils.parseTime(val.get(0).text());
            }
            val = body.getElementsByTag("date");
	    String date = "";
            if (val.size() > 0) {
                date = Utils.parseDate(val.get(0).text());
            }
            // This source writes the time with a dot, hence HH.mm in the pattern, for example
            // 09.45.
            parseUpdateTime("dd/MM/yy HH.mm", date + " " + time, Locale.ITALY);
            val = body.getElementsByTag("windDir");
            if (val.size() > 0) {
                mWind.setApproxDir(Utils.parseWindDirection(val.get(0).text()));
            }
            val = body.getElementsByTag("windSpeed");
            if (val.size() > 0) {
                mWind.setStr(Utils.parseNumber(val.get(0).text()));
            }
            val = body.getElementsByTag("avgWind10Minutes");
            if (val.size() > 0) {
                // The ten-minute average goes into the separate mean-wind reading, not into mWind.
                mWindMean.setStr(Utils.parseNumber(val.get(0).text()));
            }
            val = body.getElementsByTag("temperature");
            if (val.size() > 0) {
                mAirTemp.setValue(Utils.parseNumber(val.get(0).text()));
            }
            val = body.getElementsByTag("humidity");
            if (val.size() > 0) {
                humidity = Utils.parseInteger(val.get(0).text());
            }
            val = body.getElementsByTag("barometer");
            if (val.size() > 0) {
                mPressure.setValue(Utils.parseNumber(val.get(0).text()));
            }
        }
    }
    
    @Override
    public int qualityCheck() {
	return 0;
    }
}
