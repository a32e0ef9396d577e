/*
 * Turns one weather forecast web page into the station's forecast lists, meant to be read in the
 * STATE_PREV phase that the constructor selects. recoverPrevData finds the forecast table in the
 * parsed body and walks its rows. For each forecast row it appends one entry each to the day,
 * time, wind and temperature lists, and an icon id when the row holds a single image. decodeIcon
 * maps the image file name, plus a day flag taken from the image path, to a drawable resource. The
 * other overrides supply a fixed attribution line and a constant quality value.
 */
package it.fenreren.RealTimeWind.Stations.CustomNetworks;

import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Utils;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AeronauticaMilitare extends Station {

    public AeronauticaMilitare(int index) {
        // Sets the units the forecast figures are read in: wind in knots, temperature in Celsius,
        // pressure in hPa and rain in mm.
        super(index, "UTF8", Wind.WUNIT.KNOTS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);

        // Only the forecast phase is selected here, so this station's data comes through
        // recoverPrevData and not through a main-data parser.
        super.setState(STATE_PREV);
    }

    @Override
    public void recoverPrevData(String page) {
        Element body = recoverBody(page);
        if (body != null) {
            Element table = body.getElementById("previsioniOverlTable");
            // The five lists are cleared only once the table is found, so a page without the table
            // leaves the last forecast in place.
            if (table != null) {
                previsionTime.clear();
                previsionDay.clear();
                previsionWindPower.clear();
                previsionTemperature.clear();
                previsionIcon.clear();

                Elements rows = table.getElementsByTag("tr");

                for(int x = 0; x< rows.size(); x++) {
                    Elements columns = rows.get(x).getElementsByClass("previsioniRow");
                    // Rows without "previsioniRow" cells, such as header rows, are skipped. Column
                    // 0 gives the day, 1 the time, 2 the icon, 4 the temperature and 7 the wind.
                    if (columns.size() != 0) {

                        // get day and time
                        previsionDay.add(columns.get(0).text());
                        previsionTime.add(Utils.parseTime(columns.get(1).text()));

                        //get wind speed and direction
                        String text = columns.get(7).text();
                        Wind wind = new Wind(mWind.getUnit());
                        // Text containing "Calma" gives direction "-" and strength 0. Any other
                        // text is parsed for a direction as a whole, and for a strength only from
                        // "Media" onward.
                        if (!text.contains("Calma")) {
                            wind.setApproxDir(Utils.parseWindDirection(text));
                            int i = text.indexOf("Media");
                            // The check is i > 0, so "Media" at position 0 also leaves the
                            // strength unset, the same as when it is absent.
                            if (i > 0) {
                                wind.setStr(Utils.parseNumber(text.substring(i)));
                            }
                        } else {
                            wind.setApproxDir("-");
                            wind.setStr(0.0F);
                        }
                        previsionWindPower.add(wind);

                        // get temperature
                        Temp temp = new Temp(mAirTemp.getUnit());
                        temp.setValue(Utils.parseNumber(columns.get(4).text()));
                        previsionTemperature.add(temp);

                        //get icon
                        Elements images = columns.get(2).getElementsByTag("img");
                        // An icon is added only when the cell holds exactly one image, so
                        // previsionIcon can end up shorter than the other lists and its indexes
                        // may not line up with theirs.
                        if (images.size() == 1) {
                            String src = images.get(0).attr("src");
                            boolean day;
                            int posS, posP;

                            posS = src.lastIndexOf('/');
                            // The day flag is read from the full path before it is trimmed.
                            // Example: "/img/giorno/sereno.png" gives day = true; the text after
                            // the last '/' is "sereno.png", and cutting at the last '.' leaves
                            // "sereno".
                            day = src.contains("giorno");
                            src = src.substring(posS + 1);
                            posP = src.lastIndexOf('.');
                            src = src.substring(0, posP);
                            previsionIcon.add(decodeIcon(day, src));
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the bare icon name against a fixed set of names. Some names give one drawable for
     * day and night, others pick by the day flag, and any unknown name returns EMPTYINT.
     */
    private int decodeIcon(boolean day, String src) {
        if (src.equals("sereno")) {
            return (day) ? R.drawable.weezle_sun : R.drawable.weezle_fullmoon;
        } else if (src.equals("coperto")) {
            return R.drawable.weezle_overcast;
        } else if (src.equals("poco_nuvoloso")) {
            return (day) ? R.drawable.weezle_sun_minimal_clouds : R.drawable.weezle_moon_minimal_clouds;
        } else if (src.equals("nuvoloso")) {
            return (day) ? R.drawable.weezle_cloud_sun : R.drawable.weezle_moon_cloud;
        } else if (src.equals("molto_nuvoloso")) {
            return (day) ? R.drawable.weezle_sun_maximum_clouds : R.drawable.weezle_moon_cloud_medium;
        } else if (src.equals("coperto_pioggia")) {
            return R.drawable.weezle_medium_rain;
        } else if (src.equals("coperto_temporale") || src.equals("temporale")) {
            return R.drawable.weezle_cloud_thunder_rain;
        } else if (src.equals("nuvoloso_pioggia") || src.equals("molto_nuvoloso_pioggia")) {
            return (day) ? R.drawable.weezle_sun_medium_rain : R.drawable.weezle_night_rain;
        } else if (src.equals("coperto_neve")) {
            return (day) ? R.drawable.weezle_sun_and_snow : R.drawable.weezle_night_and_snow;
        } else if (src.equals("nebbia") || src.equals("foschia")) {
            return R.drawable.weezle_fog;
        } else if (src.equals("coperto_foschia")) {
            return R.drawable.weezle_max_cloud_fog;
        } else if (src.equals("neve")) {
            return R.drawable.weezle_snow;
        } else if (src.equals("pioggia")) {
            return R.drawable.weezle_rain;
        } else if (src.equals("grandine")) {
            return R.drawable.weezle_medium_ice;
        } else {
            return EMPTYINT;
        }
    }

    @Override
    public int getLinksCount() {
        // Must stay equal to the size of the list that getLinks returns.
        return 1;
    }

    @Override
    public List<String> getLinks() {
        List<String> list = new ArrayList<>(1);
        // The attribution is HTML text with an anchor, so whatever shows it has to render markup.
        list.add("Informazioni elaborate dal Servizio Meteorologico dell’Aeronautica Militare e pubblicate sul sito <a href=\"http://www.meteoam.it\">www.meteoam.it</a>");
        return list;
    }

    @Override
    public int qualityCheck() {
        return 0;
    }

}
