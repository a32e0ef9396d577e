package it.fenreren.RealTimeWind.Constants;

/**
 * Webcam image URLs per spot, by spot position as in Urls.stationUrls. A null entry means the spot
 * has no webcam. Webcam-only spots (keys ending in URL_FITTIZIO) need at least one image to load,
 * so each gets a placeholder address on the reserved .invalid domain, which never resolves: the
 * real image addresses go here in their place.
 */
public final class WebCams {

    public final static String[][] urls = new String[Urls.stationUrls.length][];

    static {
        for (int x = 0; x < urls.length; x++)
            if (Urls.stationUrls[x].contains("URL_FITTIZIO"))
                urls[x] = new String[]{"http://webcam.invalid/" + Urls.stationUrls[x] + ".jpg"};
    }
}
