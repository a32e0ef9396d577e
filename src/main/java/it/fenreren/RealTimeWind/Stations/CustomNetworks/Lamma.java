/*
 * Holds the user's current choice of sea-forecast map (zone, variable and time frame) and builds
 * the image URL from it. Each setter raises a reload flag only when the value actually changes,
 * and that flag stays set until setReload clears it. recoverPage starts a PageLoadingTask stored
 * in the shared DataManager.mTask field, and isLoading reads that same field. When the task
 * finishes, backgroundTaskDone parses the page text as the model run date and then notifies the
 * listener. addImageHash records the hash of each URL seen, and the two nested enums supply the
 * code strings and list positions.
 */
package it.fenreren.RealTimeWind.Stations.CustomNetworks;

import android.os.AsyncTask;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.ImageChangedListener;
import it.fenreren.RealTimeWind.Interfaces.PageLoader;
import it.fenreren.RealTimeWind.Tasks.PageLoadingTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Lamma implements Const, PageLoader {

    /**
     * Base folder plus a text file name on the same host used for the map images.
     */
    public static final String RUNDATE_URL = "http://www.lamma.rete.toscana.it/models/ventoemare/DATERUN.txt";

    private ImageChangedListener mImageChangedListener;

    private ZONE mZone = ZONE.MED;
    private TYPE mType = TYPE.WAVEHEIGHT;
    private int mFrame = 1;
    /**
     * Holds EMPTYDATE until a page has been parsed successfully, and again after a parse fails.
     */
    private Date mRunDate = EMPTYDATE;
    /**
     * Wall-clock milliseconds of the last successful run-date parse. A failed parse does not reset
     * it.
     */
    private long mRunDateUpdateTime = EMPTYINT;
    /**
     * Hash values of URLs, each stored at most once. Two different URLs can give the same hash.
     */
    private List<Integer> mHashcodes = new ArrayList<>();
    /**
     * Becomes true when a setter changes zone, type or frame, and is only cleared through
     * setReload(false).
     */
    private boolean mNeedReload = false;

    public void setZone(ZONE zone) {
        if (zone != mZone) {
            mNeedReload = true;
        }
        mZone = zone;
    }

    public void setType(TYPE type) {
        if (type != mType) {
            mNeedReload = true;
        }
        mType = type;
    }

    public void setFrame(int frame) {
        if (frame != mFrame) {
            mNeedReload = true;
        }
        mFrame = frame;
    }

    /**
     * Returns the enum's index in declaration order. For example WAVEHEIGHT gives 0 and CLOUD
     * gives 6.
     */
    public int getType() { return TYPE.getPosition(mType); }

    public int getZone() { return ZONE.getPosition(mZone); }

    public boolean needReload() {
        return mNeedReload;
    }

    public void setReload(boolean flag) {
        mNeedReload = flag;
    }

    public String getUrl() {
        return getUrl(mZone, mType, mFrame);
    }

    /**
     * Hashes the URL built from the current zone, type and frame. A hash already in the list is
     * not added again.
     */
    public void addImageHash() {
        int hash = getUrl().hashCode();
        if (!mHashcodes.contains(hash)) {
            mHashcodes.add(hash);
        }
    }

    public List<Integer> getHashcodesList() {
        return mHashcodes;
    }

    public int getFrame() {
        return mFrame;
    }

    @Override
    public void recoverPage(String url) {
        // The task is stored in DataManager's shared field and replaces whatever task was there
        // before, so isLoading only tracks the most recent load started from anywhere.
        DataManager.mTask = new PageLoadingTask(this);
        DataManager.mTask.launch(url);
    }

    public Date getRunDate() {

        return mRunDate;
    }

    public long getRunDateUpdateTime() {
        return mRunDateUpdateTime;
    }

    @Override
    public void backgroundTaskDone(String page) {
        // The page text must begin with ten digits for year, month, day and hour.
        // DateFormat.parse(String) does not need to consume the whole text, so a trailing line
        // break does not fail it.
        if (page != null) {
            try {
                mRunDate = new SimpleDateFormat("yyyyMMddHH", Locale.ITALY).parse(page);
                mRunDateUpdateTime = System.currentTimeMillis();
            } catch (ParseException e) {
                mRunDate = EMPTYDATE;
            }
        }
        // Runs whether the page was null, parsed or rejected. setOnImageChangedListener must
        // therefore be called before any load finishes.
        mImageChangedListener.onImageChangeListener();
    }

    public void setOnImageChangedListener(ImageChangedListener eventListener) {
        mImageChangedListener = eventListener;
    }

    public boolean isLoading() {
        // Pending and running tasks both count as loading, and with no task at all the result is
        // false.
        return (DataManager.mTask != null && DataManager.mTask.getStatus() != AsyncTask.Status.FINISHED);
    }

    /**
     * Built as base + type code + "_" + zone code + "_web_" + frame + ".png". MED, WAVEHEIGHT and
     * frame 3 give ".../ventoemare/swh_AA_web_3.png". SEATEMP always uses frame 1, whatever frame
     * is passed.
     */
    private String getUrl(ZONE zone, TYPE type, int frame) {
        String url = "http://www.lamma.rete.toscana.it/models/ventoemare/";
        url = url + type.getCode() + "_";
        url = url + zone.getCode() + "_web_";
        if (type != TYPE.SEATEMP) {
            url = url + frame + ".png";
        } else {
            url = url + "1.png";
        }
        return url;
    }

    public enum ZONE {
        MED("mediterraneo", "AA"),
        MEDOCC("med_occidentale", "H"),
        MEDCEN("med_centrale", "AE"),
        MEDORI("med_orientale", "I"),
        LIGURE("ligure", "A"),
        TIRMER("tirreno_mer", "D"),
        SARDEGNA("sardegna", "B"),
        SICILIA("sicilia", "C"),
        IONIO("ionio", "E"),
        ADRMER("adriatico_mer", "F"),
        ADRSET("adriatico_set", "G"),
        GENOVA("golfo_di_genova", "M"),
        MARSARD("mar_sardegna", "J"),
        BALEARI("baleari", "K"),
        VALENCIA("valencia", "R"),
        CANSARD("canale_sardegna", "AB"),
        TUNISIA("tunisia", "AC"),
        ALBORAN("mare_alboran", "Y"),
        LEONE("golfo_leone", "Z"),
        CAZZURRA("costa_azzurra", "Q"),
        CORSICA("corsica", "S"),
        ELBA("elba", "L"),
        BONIFACIO("bonifacio", "N"),
        PONTINE("pontine", "O"),
        EOLIE("eolie", "P"),
        USTICA("ustica", "X"),
        ISTRIA("istria", "T"),
        TREMITI("tremiti", "U"),
        GTARANTO("golfo_taranto", "W"),
        ALBANIA("albania", "V"),
        GRECIA("grecia", "AF"),
        CALCIDICA("pen_calcidica", "AG"),
        ISOLEGRECHE("isole_greche", "AH"),
        CRETA("creta", "AI"),
        TURCHIA("turchia", "AL"),
        CIPRO("cipro", "AN"),
        ISRAELE("israele", "AM"),
        EGITTO("egitto", "AK"),
        SUDCRETA("sud_creta", "AJ"),
        SIRTE("golfo_sirte", "AD");

        /**
         * Computed once when the class loads, and used by getItem as an upper bound.
         */
        private static final int LEN = values().length;
        public String formattedName;
        public String code;

        ZONE(String name) {
            this.formattedName = name;
        }

        ZONE(String name, String cod) {
            this.formattedName = name;
            this.code = cod;
        }

        public String getName() {
            return this.formattedName;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * Linear scan in declaration order. EMPTYINT comes back only when no constant matches,
         * which is the case for null.
         */
        public static int getPosition(ZONE zone) {
            int x = 0;
            for (ZONE z: ZONE.values()) {
                if (zone == z) {
                    return x;
                }
                x++;
            }
            return EMPTYINT;
        }

        public static ZONE getItem(int position) {
            // A position equal to or above the constant count returns null rather than throwing.
            return (LEN > position) ? ZONE.values()[position] : null;
        }

        public static ZONE[] getAll() {
            return values();
        }
    }

    public enum TYPE {
        WAVEHEIGHT("wave_height", "swh"),
        WAVEPERIOD("wave_period", "mwp"),
        WIND("wind_10m", "wind10m"),
        GUST("gust", "windgust"),
        SEATEMP("sea_temp", "sst"),
        RAIN("rain", "pcp"),
        CLOUD("cloudiness", "ct");

        private static final int LEN = values().length;
        public String formattedName;
        public String code;

        TYPE(String name) {
            this.formattedName = name;
        }

        TYPE(String name, String cod) {
            this.formattedName = name;
            this.code = cod;
        }

        public static int getPosition(TYPE type) {
            int x = 0;
            for (TYPE t: TYPE.values()) {
                if (type == t) {
                    return x;
                }
                x++;
            }
            return EMPTYINT;
        }

        public String getName() {
            return this.formattedName;
        }

        public String getCode() {
            return this.code;
        }

        public static TYPE getItem(int position) {
            return (LEN > position) ? TYPE.values()[position] : null;
        }

        public static TYPE[] getAll() {
            return values();
        }
    }

}
