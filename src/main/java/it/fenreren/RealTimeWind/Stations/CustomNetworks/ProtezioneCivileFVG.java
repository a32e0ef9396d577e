/*
 * Fills one station's current readings from a table on a regional web page that lists many
 * stations. recoverMainData picks the first table row whose first cell begins with this station's
 * name from Urls.stationUrls, with whitespace ignored on both sides. The row's time is joined to
 * today's local date from recoverDate, because the row carries only a time. Each value is then
 * read from a fixed column, and only when the row is long enough to have it.
 */
package it.fenreren.RealTimeWind.Stations.CustomNetworks;

import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProtezioneCivileFVG extends Station {

    public ProtezioneCivileFVG(int index) {
        super(index, "UTF8", Wind.WUNIT.KMH, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    @Override
    public void recoverMainData(String page) {
        Element body = recoverBody(page);
        if (body != null) {
            Element stable = body.getElementById("tab_compl");
            if (stable != null) {

                // Spaces are removed from the configured name, and all whitespace from each cell.
                // For example "A B" matches a cell "A  B (x)", because "AB(x)" starts with "AB".
                String searchString = Urls.stationUrls[index].replace(" ", "");
                Elements stations = stable.getElementsByTag("tr");
                Elements stats = null;

                for (Element sta : stations) {
                    stats = sta.getElementsByTag("td");
                    if (stats.size() > 0) {
                        String check = stats.get(0).text().replaceAll("\\s+","");
                        // A row that does not match, or that has no td cells, sets stats back to
                        // null. After the loop stats is therefore non-null only for the matching
                        // row.
                        if (!check.startsWith(searchString)) {
                            stats = null;
                        }
                    } else {
                        stats = null;
                    }
                    if (stats != null) {
                        break;
                    }
                }
                if (stats != null) {
                    // The date comes from the device clock and not from the page, so a reading
                    // taken just before midnight and fetched after it gets the wrong day.
                    String date = recoverDate();
                    String time = "";
                    if (stats.size() > 1) {
                        time = Utils.parseTime(stats.get(1).text());
                    }
                    parseUpdateTime("dd/MM/yyyy HH:mm", date + " " + time, Locale.ITALY);
                    // Column 3 is daily rain, 4 temperature, 5 humidity, 6 wind and 8 pressure.
                    // Columns 2 and 7 are not read.
                    if (stats.size() > 3) {
                        mRainDaily.setValue(Utils.parseNumber(stats.get(3).text()));
                    }
                    if (stats.size() > 4) {
                        mAirTemp.setValue(Utils.parseNumber(stats.get(4).text()));
                    }
                    if (stats.size() > 5) {
                        humidity = Utils.parseInteger(stats.get(5).text());
                    }
                    if (stats.size() > 6) {
                        // Strength and direction both come from the same cell, which holds the
                        // speed number and the direction text together.
                        mWind.setStr(Utils.parseNumber(stats.get(6).text()));
                        mWind.setApproxDir(Utils.parseWindDirection(stats.get(6).text()));
                    }
                    if (stats.size() > 8) {
                        mPressure.setValue(Utils.parseNumber(stats.get(8).text()));
                    }
                }
            }
        }
    }

    /**
     * Returns today's date as dd/MM/yyyy in the device's default time zone.
     */
    private String recoverDate() {
        Calendar c = Calendar.getInstance();
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(c.getTime());
    }

    @Override
    public String getUrl() {
        return "http://www.meteo.fvg.it/stazioni.php";
    }

    @Override
    public int getLinksCount() {
        return 1;
    }

    @Override
    public List<String> getLinks() {
        List<String> list = new ArrayList<>(1);
        list.add("<a href=\"http://www.meteo.fvg.it\">www.meteo.fvg.it</a>");
        return list;
    }

    @Override
    public int qualityCheck() {
        return 0;
    }
}
