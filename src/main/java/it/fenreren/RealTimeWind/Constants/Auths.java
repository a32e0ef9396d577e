package it.fenreren.RealTimeWind.Constants;

import java.util.Arrays;

/**
 * Per-spot authorisation flags, by spot position as in Urls.stationUrls. Every spot is authorised.
 */
public final class Auths {

    public final static boolean[] l = new boolean[Urls.stationUrls.length];

    static {
        Arrays.fill(l, true);
    }
}
