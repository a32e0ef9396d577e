/*
 * Scrapes an HTML page by label: each reading comes from the first element whose own text matches
 * a label pattern, taking the text of the first other element under the same parent. The blocks
 * run independently, so a missing label or value leaves only that field unchanged, and a null body
 * from recoverBody leaves everything unchanged. Besides the weather readings, it fills the
 * latitude, longitude and elevation of the station location.
 */
package it.fenreren.RealTimeWind.Stations.CustomStations;

import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Coordinate;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CapoVaticano extends Station {

    public CapoVaticano(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String strResponse) {
        Element body = recoverBody(strResponse);
        if (body != null) {
            Elements val;
            // The pattern is a regular expression tested against the element's own text, excluding
            // its children's text, and get(0) is the first match in document order.
            val = body.getElementsMatchingOwnText("Dati aggiornati");
            if (val.size() > 0) {
                // Time and date are both taken from the same update-line text and then joined to
                // fit the four-digit-year pattern.
                String time = Utils.parseTime(val.get(0).text());
                String date = Utils.parseDate(val.get(0).text());
                parseUpdateTime("dd/MM/yyyy HH:mm", date + " " + time, Locale.ITALY);
            }
            val = body.getElementsMatchingOwnText("Velocit");
            if (val.size() > 0) {
                // siblingElements excludes the label itself, so index 0 is the first other child
                // of the same parent, whether it comes before or after the label.
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
		    mWind.setStr(Utils.parseNumber(siblings.get(0).text()));
		    // Speed and an approximate direction are both parsed from the same value text.
		    mWind.setApproxDir(Utils.parseWindDirection(siblings.get(0).text()));
                }
            }
            val = body.getElementsMatchingOwnText("Temperatura");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
		    mAirTemp.setValue(Utils.parseNumber(siblings.get(0).text()));
                }
            }
            val = body.getElementsMatchingOwnText("Umidit");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
		    humidity = Utils.parseInteger(siblings.get(0).text());
                }
            }
            val = body.getElementsMatchingOwnText("Pressione");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
		    mPressure.setValue(Utils.parseNumber(siblings.get(0).text()));
                }
            }
            // The dot in this pattern matches any single character.
            val = body.getElementsMatchingOwnText("Latitud.");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
                    location.setLatitude(Coordinate.parseCoord(siblings.get(0).text()));
                }
            }
            val = body.getElementsMatchingOwnText("Longit.");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
                    location.setLongitude(Coordinate.parseCoord(siblings.get(0).text()));
                }
            }
            val = body.getElementsMatchingOwnText("Altitud.");
            if (val.size() > 0) {
                Elements siblings = val.get(0).siblingElements();
                if (siblings.size() > 0) {
		    location.setElevation(Utils.parseInteger(siblings.get(0).text()));
                }
            }
        }
    }

    @Override
    public int qualityCheck() {
	return 0;
    }
}
