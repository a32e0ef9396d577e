/*
 * Scrapes an HTML page that has no labels or ids for its values, so readings are found by the text
 * they contain: the degree sign marks the wind direction and the word nodi marks speeds in knots.
 * Which value goes where depends on the order of the matches in the page.
 */
package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Senigallia extends Station implements Const {

    public Senigallia(int index) {
        super(index, "UTF8", Wind.WUNIT.KNOTS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        Element body = recoverBody(strResponse);
        if (body != null) {
            Elements val = body.getElementsMatchingOwnText("Ultimo aggiornamento");
            if (val.size() > 0) {
                String time = Utils.parseTime(val.get(0).text());
                String date = Utils.parseDate(val.get(0).text());
                parseUpdateTime("dd/MM/yy HH:mm", date + " " + time, Locale.ITALY);
            }
            // The first element whose own text holds a degree sign is taken as the wind direction.
            val = body.getElementsMatchingOwnText("\u00b0");
            if (val.size() > 0) {
                mWind.setDir(Utils.parseInteger(val.get(0).text()));
            }
            // Matches come in document order: index 0 is skipped, 1 is speed, 2 the mean and 3 the
            // gust. Each is set only if there are enough matches, so three matches fill speed and
            // mean but leave the gust unchanged.
            val = body.getElementsMatchingOwnText(" nodi");
            if (val.size() > 1) {
                mWind.setStr(Utils.parseNumber(val.get(1).text()));
            }
            if (val.size() > 2) {
                mWindMean.setStr(Utils.parseNumber(val.get(2).text()));
            }
            if (val.size() > 3) {
                mWindGust.setStr(Utils.parseNumber(val.get(3).text()));
            }
        }
    }
    
    @Override
    public int qualityCheck() {
	return 0;
    }
}
