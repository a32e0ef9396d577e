package it.fenreren.RealTimeWind.Constants;

import java.util.Arrays;

/**
 * Web links per spot, by spot position as in Urls.stationUrls: pairs of URL then label. The title
 * tab reads the first pair, so a spot with no known link holds one empty pair, shown as n/a.
 */
public final class SiteLinks {

    public final static String[][] links = new String[Urls.stationUrls.length][];

    static {
        Arrays.fill(links, new String[]{"", ""});
    }
}
