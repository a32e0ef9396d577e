/*
 * Models one weather station (wind, temperature, pressure, rain, humidity, forecasts and webcam
 * images) whose identity is an index into the shared constant tables: URLs, names, regions,
 * technologies and webcams. The static part turns a URL hash code into that index and builds the
 * right subclass for the station's technology, and it also lists and counts stations per region.
 * Loading is a small state machine: processState starts one background download for the current
 * state, the task calls a backgroundTaskDone overload, which parses the result and calls
 * evolveState. evolveState moves to the next state that has data and notifies the registered
 * listener. The readings live in unit-aware holders that the setters create empty.
 */
package it.fenreren.RealTimeWind.Stations;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.Auths;
import it.fenreren.RealTimeWind.Constants.Icons;
import it.fenreren.RealTimeWind.Constants.Locations;
import it.fenreren.RealTimeWind.Constants.Regions;
import it.fenreren.RealTimeWind.Constants.SiteLinks;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Constants.SpotSources;
import it.fenreren.RealTimeWind.Constants.Technologies;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Constants.WebCams;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.ImageLoader;
import it.fenreren.RealTimeWind.Interfaces.LinesLoader;
import it.fenreren.RealTimeWind.Interfaces.PageLoader;
import it.fenreren.RealTimeWind.Interfaces.StationStateChangedListener;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.AeronauticaMilitare;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.ProtezioneCivileFVG;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.SardegnaClima;
import it.fenreren.RealTimeWind.Tasks.ImageLoadingTask;
import it.fenreren.RealTimeWind.Tasks.LinesLoadingTask;
import it.fenreren.RealTimeWind.Tasks.PageLoadingTask;
import it.fenreren.RealTimeWind.Units.Location;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public abstract class Station implements Const, PageLoader, LinesLoader, ImageLoader {
    private static final String CTAG = "Station";

    protected int index;
    protected String encoding;
    protected Element body;
    protected Date updateTime;

    protected int mState;
    protected List<String> previsionDay;
    protected List<String> previsionTime;
    protected List<Integer> previsionIcon;
    protected SparseArray<Bitmap> mWebcams;

    protected Location location;

    protected int humidity;

    protected boolean mProcessSingleState;
    protected boolean mLoadingState;
    protected boolean mLoopingState;

    private StationStateChangedListener mOnStationStateChangeListener;

    /**
     * Every table lookup in this class uses spotIndex, so it must be a valid index into the
     * constant arrays. The unit setters below allocate all reading holders and histories, so they
     * run before anything else touches those fields.
     */
    public Station(int spotIndex, String enc, Wind.WUNIT wUnit, Temp.TUNIT tUnit, Pressure.PUNIT pUnit, Rain.RUNIT rUnit) {
        //data variables init
        index = spotIndex;
        encoding = enc;
        setWindUnit(wUnit);
        setTempUnit(tUnit);
        setPresUnit(pUnit);
        setRainUnit(rUnit);
        // Humidity and its 60-slot history use EMPTYINT to mean no reading, which is what
        // hasHumidity and hasLastHourHumidityStats test for.
        humidity = EMPTYINT;

        lastHourHumi = new int[60];
        for(int x = 0; x < 60; x++)
            lastHourHumi[x] = EMPTYINT;

        // Every new station starts at the main-data state whatever data it has; resetState is the
        // method that picks the first state with data.
        mState = STATE_MAIN;
        updateTime = EMPTYDATE;
        previsionDay = new ArrayList<String>();
        previsionTime = new ArrayList<String>();
        previsionIcon = new ArrayList<Integer>();
        mWebcams = new SparseArray<Bitmap>();

        // Cleared here so the first evolveState walks through all states rather than jumping
        // straight to ready.
        mProcessSingleState = false;

        // get spot data
        Location l = Locations.locations[index];
        // With no stored coordinates an empty Location is used instead of null, so hasLocation
        // returns false and getLocationLink can still be called.
        if (l != null) setLocation(l);
        else location = new Location();
    }

    /**
     * Uses knots, Celsius, hPa and mm as the default display units.
     */
    public Station(int index, String encoding) {
        this(index, encoding, Wind.WUNIT.KNOTS, Temp.TUNIT.CELSIUS, Pressure.PUNIT.HPA, Rain.RUNIT.MM);
    }

    /**
     * Counts, per region, the indexes whose technology is not AM, starting each region at zero so
     * regions with no stations still have an entry. getRegionSize reads this map, so this must run
     * before it.
     */
    public static void buildStationCount() {
        stationCount = new HashMap<String, Integer>();
        for (REGION r : REGION.values()) {
            stationCount.put(r.getName(), 0);
            for (int x = 0; x < Regions.regions.length; x++) {
                if (Regions.regions[x] == r && Technologies.technologies[x] != Technologies.Tech.AM)
                    stationCount.put(r.getName(), stationCount.get(r.getName()) + 1);
            }
        }
    }

    /**
     * Mirror of buildStationCount that counts only AM indexes, the stations getForecastStations
     * lists.
     */
    public static void buildForecastStationCount() {
        forecastStationCount = new HashMap<String, Integer>();
        for (REGION r : REGION.values()) {
            forecastStationCount.put(r.getName(), 0);
            for (int x = 0; x < Regions.regions.length; x++) {
                if (Regions.regions[x] == r && Technologies.technologies[x] == Technologies.Tech.AM)
                    forecastStationCount.put(r.getName(), forecastStationCount.get(r.getName()) + 1);
            }
        }
    }

    //init
    public static Station buildSpot(int hashCode) {
        // Finds the table index by URL hash code and builds the subclass for that index's
        // technology; an unknown hash code or any reflection failure gives null.
        Station s;

        int index = getSpotIndex(hashCode);

        if (index == EMPTYINT)
            s = null;
        else
            switch (Technologies.technologies[index]) {
                case WDL:
                    s = new WDL(index);
                    break;
                case CUMULUS:
                    s = new Cumulus(index);
                    break;
                case METEOSYSTEM:
                    s = new MeteoSystem(index);
                    break;
                case AM:
                    s = new AeronauticaMilitare(index);
                    break;
                case PCFVG:
                    s = new ProtezioneCivileFVG(index);
                    break;
                case WVIEW:
                    s = new Wview(index);
                    break;
                case WEBCAM_ONLY:
                    s = new WebcamOnly(index);
                    break;
                case SC:
                    s = new SardegnaClima(index);
                    break;
                case DAILY:
                    s = new Daily(index);
                    break;
                case SINTWPI:
                    s = new SintWindPI(index);
                    break;
                case CUSTOM:
                    // The class name is taken from the spot name with all whitespace removed, so a
                    // spot named "Monte Rosa" needs a class MonteRosa in the CustomStations
                    // package with a public constructor taking an int.
                    String className = Station.class.getPackage().getName() + ".CustomStations." + SpotNames.spotNames[index].replaceAll("\\s", "");
                    try {
                        // The break sits inside the try, so it is reached only on success; after
                        // any caught exception control falls into default, which sets null.
                        s = (Station) Class.forName(className).getConstructor(int.class).newInstance(index);
                        break;
                    } catch (InstantiationException e) {
                        Log.e("Station.buildSpot", e.getMessage());
                        s = null;
                    } catch (IllegalAccessException e) {
                        Log.e("Station.buildSpot", e.getMessage());
                        s = null;
                    } catch (ClassNotFoundException e) {
                        Log.e("Station.buildSpot", e.getMessage());
                        s = null;
                    } catch (IllegalArgumentException e) {
                        Log.e("Station.buildSpot", e.getMessage());
                        s = null;
                    } catch (InvocationTargetException e) {
                        // This exception wraps whatever the custom constructor itself threw, so
                        // its cause is logged rather than its own message.
                        Log.e("Station.buildSpot", String.valueOf(e.getCause()));
                        s = null;
                    } catch (NoSuchMethodException e) {
                        Log.e("Station.buildSpot", e.getMessage());
                        s = null;
                    }
                default:
                    s = null;
                    break;
            }

        return s;
    }

    // data recovery
    protected Element recoverBody(String page) {
        // An empty page gives a null body, so hasBody reports false and no parsing is attempted on
        // it.
        return page.equals("") ? null : Jsoup.parse(page).body();
    }

    /**
     * Does nothing here; backgroundTaskDone passes main-state page text to it.
     */
    public void recoverMainData(String content) {
    }

    /**
     * Variant for line-based content, which backgroundTaskDone(List) passes on only in the main
     * state.
     */
    public void recoverMainData(List<String> content) {
    }

    protected void recoverPrevData(String content) {
    }

    protected void recoverHourlyData(String content) {
    }

    /**
     * Advances the loader to the next state that has something to fetch and notifies the listener.
     * For a WDL station with one webcam: after the main load the state moves past the
     * previous-data state (only AM has it) and stops at hourly. After hourly it reaches webcam 0.
     * After that image it reaches webcam index 1, which hasWebCam rejects, so the state becomes
     * ready.
     */
    public void evolveState() {
        // A single-state run, requested through processState, ends after its one download by going
        // straight to ready.
        if (mProcessSingleState) {
            mProcessSingleState = false;
            mState = STATE_READY;
        }

        if (mState != STATE_READY)
            mState++;

        // These checks are written in state order so that one call can skip several kinds of
        // missing data in a row.
        if (mState == STATE_MAIN && !hasMainData())
            mState++;
        if (mState == STATE_PREV && !hasPrevData())
            mState++;
        if (mState == STATE_HOURLY && !hasHourlyData())
            mState++;
        // Webcam states encode the webcam position as the offset from STATE_WEBCAM, so running
        // past the last configured webcam ends the cycle.
        if (mState >= STATE_WEBCAM && !hasWebCam(mState - STATE_WEBCAM))
            mState = STATE_READY;

        // Called with no null check, so a listener must be set with
        // setOnStationStateChangedListener before any download completes.
        mOnStationStateChangeListener.onStationStateChangeListener(this);
    }

    /**
     * Picks the first state that has data, trying main, then previous-data, then webcam 0. If none
     * apply, mState keeps its current value; hourly is never chosen here.
     */
    public void resetState() {
        if (hasMainData())
            mState = STATE_MAIN;
        else if (hasPrevData())
            mState = STATE_PREV;
        else if (hasWebCam(0))
            mState = STATE_WEBCAM;
    }

    // implement interfaces
    @Override
    public void recoverImage(String url) {
        // The task is stored in the shared DataManager.mTask slot, replacing whatever task it
        // held; the same holds for page and line loads.
        DataManager.mTask = new ImageLoadingTask(this);
        DataManager.mTask.launch(url);
    }

    @Override
    public void backgroundTaskDone(String url, Bitmap image) {
        // Images are keyed by the hash code of their URL, the same key getWebcam uses. A failed
        // download stores nothing, so getWebcam returns null for it, but the state still advances.
        if (image != null) {
            this.mWebcams.put(url.hashCode(), image);
        }
        evolveState();
    }

    @Override
    public void recoverPage(String url) {
        DataManager.mTask = new PageLoadingTask(this);
        DataManager.mTask.launch(url);
    }

    @Override
    public void recoverLines(String url) {
        DataManager.mTask = new LinesLoadingTask(this);
        DataManager.mTask.launch(url);
    }

    @Override
    public void backgroundTaskDone(String content) {
        // The same callback serves every text download, so the current state decides which parser
        // gets the content; text arriving in webcam or ready states is dropped.
        switch (mState) {
            case STATE_MAIN:
                recoverMainData(content);
                break;
            case STATE_PREV:
                this.recoverPrevData(content);
                break;
            case STATE_HOURLY:
                this.recoverHourlyData(content);
                break;
            default:
                break;
        }
        evolveState();
    }

    @Override
    public void backgroundTaskDone(List<String> content) {
        // Only the main state is fetched as lines (DAILY stations), so any other state ignores the
        // content and only advances.
        switch (mState) {
            case STATE_MAIN:
                recoverMainData(content);
                break;
            default:
                break;
        }
        evolveState();
    }

    // processing
    public void processState(boolean singleState) {
        // Starts the download for the current state; the matching backgroundTaskDone then parses
        // it and advances the state.
        String url;

        // Saved for evolveState, which uses it to stop after this one state.
        mProcessSingleState = singleState;

        url = getUrl();

        switch (mState) {
            case STATE_MAIN:
                // DAILY stations are the only ones loaded line by line in the main state.
                if (Technologies.technologies[index] == Technologies.Tech.DAILY) {
                    recoverLines(url);
                    break;
                } else {
                    // For WDL the file name is appended directly to the stored URL, so that URL
                    // must end where a file name can follow.
                    if (Technologies.technologies[index] == Technologies.Tech.WDL)
                        url += "clientraw.txt";

                    recoverPage(url);
                    break;
                }

            // prev data
            case STATE_PREV:
                recoverPage(url);
                break;
            case STATE_HOURLY:
                // Other technologies fetch the plain station URL for hourly data, though
                // evolveState only reaches this state for WDL.
                if (Technologies.technologies[index] == Technologies.Tech.WDL)
                    url += "clientrawhour.txt";

                recoverPage(url);
                break;
            default:
                // Any state past hourly is a webcam state, and its offset from STATE_WEBCAM
                // selects the webcam URL, e.g. STATE_WEBCAM + 2 loads the third.
                recoverImage(WebCams.urls[index][mState - STATE_WEBCAM]);
                break;
        }
    }

    /**
     * Parses the station's timestamp with the given pattern and locale. If parsing fails it falls
     * back to EMPTYDATE, which makes hasUpdateTime return false.
     */
    protected void parseUpdateTime(String dateTimeFormat, String originalString, Locale loc) {
        try {
            updateTime = (new SimpleDateFormat(dateTimeFormat, loc)).parse(originalString);
        } catch (ParseException e) {
            Log.e("Station.parseUpdateTime", e.getMessage());
            updateTime = EMPTYDATE;
        }
    }

    //station quality
    public abstract int qualityCheck();

    @Override
    public int hashCode() {
        // Uses the station URL's hash, the same key getSpotIndex searches for, so buildSpot with
        // this value rebuilds a station for the first index holding that URL.
        return Urls.stationUrls[index].hashCode();
    }

    @Override
    public String toString() {
        // Lists only the readings that are set, always in knots, Celsius, mm and hPa, whatever
        // units the station was built with.
        String result = "Station: " + getSpotName() + "\n";
        if (hasLocation()) result += "Location: " + getLocationLink() + "\n";
        if (hasUpdateTime())
            result += "Update time: " + getUpdateTimeLabel() + "\n";
        if (hasWindPreciseDirection())
            result += "Wind PDIR: " + getWindPreciseDirection() + "\n";
        if (hasWindDirection())
            result += "Wind DIR: " + getWindDirection() + "\n";
        if (hasWindPower())
            result += "Wind POW: " + getWindPower(Wind.WUNIT.KNOTS) + "\n";
        if (hasWindGust())
            result += "Wind GUST: " + getWindGust(Wind.WUNIT.KNOTS) + "\n";
        if (hasWindMeanPower())
            result += "Wind MEAN: " + getMeanWindPower(Wind.WUNIT.KNOTS) + "\n";
        if (hasTemperature()) result += "Temperature: " + getTemperature(Temp.TUNIT.CELSIUS) + "\n";
        if (hasTemperatureMax())
            result += "Temperature MAX: " + getTemperatureMax(Temp.TUNIT.CELSIUS) + "\n";
        if (hasTemperatureMin())
            result += "Temperature MIN: " + getTemperatureMin(Temp.TUNIT.CELSIUS) + "\n";
        if (hasHumidity()) result += "Humidity: " + getHumidity() + "\n";
        if (hasRainRate()) result += "Rain rate: " + getRainRate(Rain.RUNIT.MM) + "\n";
        if (hasRainDaily()) result += "Rain daily: " + getRainDaily(Rain.RUNIT.MM) + "\n";
        if (hasPressure()) result += "Pressure: " + getPressure(Pressure.PUNIT.HPA) + "\n";
        if (hasPressureMin())
            result += "Pressure MIN: " + getPressureMin(Pressure.PUNIT.HPA) + "\n";
        if (hasPressureMax())
            result += "Pressure MAX: " + getPressureMax(Pressure.PUNIT.HPA) + "\n";
        if (hasPressureTrend())
            result += "Pressure TREND: " + getPressureTrend(Pressure.PUNIT.HPA) + "\n";

        return result;
    }

    // station static instances management
    public static int getRegionSize(REGION region, boolean forecast) {
        // Throws if the count maps have not been built or the region has no entry; forecast
        // selects the AM-only count.
        return forecast ? forecastStationCount.get(region.getName()) : stationCount.get(region.getName());
    }

    /**
     * Linear scan in table order, so when two indexes share a URL the first one wins; EMPTYINT
     * means no match.
     */
    public static int getSpotIndex(int hashCode) {
        int index = EMPTYINT;

        for (int x = 0; x < ARRAY_LENGTH; x++) {
            if (Urls.stationUrls[x].hashCode() == hashCode) {
                index = x;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the URL hash codes of a region's AM stations sorted by spot name; an unknown region
     * hash gives an empty array.
     */
    public static int[] getForecastStations(int regionHashCode) {
        // get all spots associated to an area
        REGION region = REGION.getItem(regionHashCode);
        int[] result;

        if (region == null)
            result = new int[0];
        else {
            // The map is keyed by name so that iteration yields alphabetical order.
            TreeMap<String, Integer> names = new TreeMap<String, Integer>();
            for (int x = 0; x < ARRAY_LENGTH; x++) {
                if (Regions.regions[x] == region && Technologies.technologies[x] == Technologies.Tech.AM) {
                    int counter = 0;
                    String key = SpotNames.spotNames[x];
                    // Duplicate names get a numeric suffix so neither is lost. A third "Lago"
                    // first tries "Lago0", finds it taken and becomes "Lago1", and both sort after
                    // "Lago".
                    while (names.containsKey(key))
                        key = SpotNames.spotNames[x] + counter++;
                    names.put(key, x);
                }
            }

            result = new int[names.size()];

            int index = 0;
            // Hash codes, not indexes, are returned, so callers pass them back to buildSpot or
            // getSpotIndex.
            for (Map.Entry<String, Integer> entry : names.entrySet())
                result[index++] = Urls.stationUrls[entry.getValue()].hashCode();
        }

        return result;
    }

    /**
     * Same as getForecastStations, but for every technology except AM.
     */
    public static int[] getStations(int regionHashCode) {
        // get all spots associated to an area
        REGION region = REGION.getItem(regionHashCode);
        int[] result;

        if (region == null)
            result = new int[0];
        else {
            TreeMap<String, Integer> names = new TreeMap<String, Integer>();
            for (int x = 0; x < ARRAY_LENGTH; x++) {
                if (Regions.regions[x] == region && Technologies.technologies[x] != Technologies.Tech.AM) {
                    int counter = 0;
                    String key = SpotNames.spotNames[x];
                    while (names.containsKey(key))
                        key = SpotNames.spotNames[x] + counter++;
                    names.put(key, x);
                }
            }

            result = new int[names.size()];

            int index = 0;
            for (Map.Entry<String, Integer> entry : names.entrySet())
                result[index++] = Urls.stationUrls[entry.getValue()].hashCode();
        }

        return result;
    }

    // getters
    public int getState() {
        return mState;
    }

    /**
     * These getters return the history arrays themselves, so callers see later updates and
     * anything they write changes the station's data.
     */
    public Wind[] getLastHourWindStats() {
        return lastHourWind;
    }

    public Wind[] getLastHourWindGustStats() {
        return lastHourWindGust;
    }

    public Temp[] getLastHourTempStats() {
        return lastHourTemp;
    }

    public Rain[] getLastHourRainStats() {
        return lastHourRain;
    }

    public int[] getLastHourHumiStats() {
        return lastHourHumi;
    }

    public Pressure[] getLastHourPressureStats() {
        return lastHourPressure;
    }

    // general info //
    public String getUrl() {
        return Urls.stationUrls[index];
    }

    public String getSource() {
        return SpotSources.sourceNames[index];
    }

    public int getLinksCount() {
        // Links are stored as URL and label pairs, so the count is half the array length; a
        // missing entry gives EMPTYINT rather than 0.
        return SiteLinks.links[index] == null ? EMPTYINT : SiteLinks.links[index].length / 2;
    }

    public List<String> getLinks() {
        List<String> links = new ArrayList<String>();

        String link;

        // When the first pair is empty on both sides, one empty string stands for no links, so the
        // list is never empty.
        if (SiteLinks.links[index][0].equals("") && SiteLinks.links[index][1].equals("")) {
            links.add("");
        } else
            for (int x = 0; x < SiteLinks.links[index].length; x += 2) {
                // Each pair becomes an HTML anchor whose href is the even entry and whose text is
                // the odd entry after it.
                link = "<a href=\"" + SiteLinks.links[index][x] + "\">" + SiteLinks.links[index][x + 1] + "</a>";
                links.add(link);
            }

        return links;
    }

    public String getUpdateTimeLabel() {
        // Default label uses a day-first pattern with Italian locale.
        return getUpdateTimeLabel("dd/MM/yyyy HH:mm:ss", Locale.ITALY);
    }

    public String getUpdateTimeLabel(String format, Locale locale) {
        return (new SimpleDateFormat(format, locale)).format(updateTime);
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getEncoding() {
        return encoding;
    }

    public long getTimeDifferenceInMillis() {
        // Milliseconds from the last update to now; when the timestamp was never parsed this
        // measures from EMPTYDATE instead.
        return new Date().getTime() - getUpdateTime().getTime();
    }

    // wind //
    public String getWindDirection() {
        // The approximate direction label is derived from degrees on first use and then cached in
        // mWind until the next setDir.
        if (!mWind.hasApproxDir())
            mWind.setApproxDir(Wind.getDirectionLabel(mWind.getDir()));

        return mWind.getApproxDir();
    }

    public int getWebcamCount() {
        // Unlike getLinksCount, a station without webcams reports 0 here.
        return WebCams.urls[index] == null ? 0 : WebCams.urls[index].length;
    }

    public int getWindPreciseDirection() {
        return mWind.getDir();
    }

    public float getWindPower(Wind.WUNIT unit) {
        return mWind.getStr(unit);
    }

    public float getWindGust(Wind.WUNIT unit) {
        return mWindGust.getStr(unit);
    }

    public float getMeanWindPower(Wind.WUNIT unit) {
        return mWindMean.getStr(unit);
    }

    // temp //
    public float getTemperature(Temp.TUNIT unit) {
        return mAirTemp.getValue(unit);
    }

    public float getTemperatureMin(Temp.TUNIT unit) {
        return mAirTempMin.getValue(unit);
    }

    public float getTemperatureMax(Temp.TUNIT unit) {
        return mAirTempMax.getValue(unit);
    }

    // pressure //
    public float getPressure(Pressure.PUNIT unit) {
        return mPressure.getValue(unit);
    }

    public float getPressureTrend(Pressure.PUNIT unit) {
        return mPressureTrend.getValue(unit);
    }

    public float getPressureMin(Pressure.PUNIT unit) {
        return mPressureMin.getValue(unit);
    }

    public float getPressureMax(Pressure.PUNIT unit) {
        return mPressureMax.getValue(unit);
    }

    public int getHumidity() {
        return humidity;
    }

    // rain //
    public float getRainDaily(Rain.RUNIT unit) {
        return mRainDaily.getValue(unit);
    }

    public float getRainRate(Rain.RUNIT unit) {
        return mRainRate.getValue(unit);
    }

    public REGION getRegion() {
        return Regions.regions[index];
    }

    public String getSpotName() {
        return SpotNames.spotNames[index];
    }

    public Location getLocation() {
        return location;
    }

    public String getLocationLink() {
        return location.getLocationLink(getSpotName());
    }

    public Bitmap getWebcam(int wcIndex) {
        // Looks up the image by the hash of its URL, so it returns null until backgroundTaskDone
        // has stored that webcam's image.
        return mWebcams.get(WebCams.urls[index][wcIndex].hashCode());
    }

    public int getSpotIndex() {
        return index;
    }

    // forecast //
    public List<String> getPrevisionTime() {
        return previsionTime;
    }

    public List<String> getPrevisionDay() {
        return previsionDay;
    }

    public List<Wind> getPrevisionWindPower() {
        return previsionWindPower;
    }

    public List<Temp> getPrevisionTemperature() {
        return previsionTemperature;
    }

    public List<Integer> getPrevisionIcon() {
        return previsionIcon;
    }

    // has methods
    public static boolean hasMainData(int index) {
        // False for AM (forecast-only) stations and for URLs containing the marker string.
        return !Urls.stationUrls[index].contains("URL_FITTIZIO") && Technologies.technologies[index] != Technologies.Tech.AM;
    }

    public static boolean hasPressureData(int index) {
        // Main data excluding SC stations.
        return hasMainData(index) && Technologies.technologies[index] != Technologies.Tech.SC;
    }

    public static boolean hasPrevData(int index) {
        return Technologies.technologies[index] == Technologies.Tech.AM;
    }

    public static boolean hasHourlyData(int index) {
        return Technologies.technologies[index] == Technologies.Tech.WDL;
    }

    public static boolean hasWebCam(int index, int wcIndex) {
        // True when the station has at least wcIndex + 1 webcam URLs.
        return WebCams.urls[index] != null && WebCams.urls[index].length > wcIndex;
    }

    public boolean hasUpdateTime() {
        // EMPTYDATE marks a time that was never set or failed to parse.
        return updateTime.compareTo(EMPTYDATE) != 0;
    }

    public boolean hasWindPreciseDirection() {
        return mWind.hasDir();
    }

    public boolean hasWindDirection() {
        // True with either a stored label or degrees, since getWindDirection can derive the label
        // from degrees.
        return mWind.hasApproxDir() || mWind.hasDir();
    }

    public boolean hasWindPower() {
        return mWind.hasStr();
    }

    public boolean hasWindGust() {
        return mWindGust.hasStr();
    }

    public boolean hasWindMeanPower() {
        return mWindMean.hasStr();
    }

    public boolean hasTemperature() {
        return mAirTemp.isSet();
    }

    public boolean hasTemperatureMin() {
        return mAirTempMin.isSet();
    }

    public boolean hasTemperatureMax() {
        return mAirTempMax.isSet();
    }

    public boolean hasPressure() {
        return mPressure.isSet();
    }

    public boolean hasPressureTrend() {
        return mPressureTrend.isSet();
    }

    public boolean hasPressureMin() {
        return mPressureMin.isSet();
    }

    public boolean hasPressureMax() {
        return mPressureMax.isSet();
    }

    public boolean hasHumidity() {
        return humidity != EMPTYINT;
    }

    public boolean hasRainDaily() {
        return mRainDaily.isSet();
    }

    public boolean hasRainRate() {
        return mRainRate.isSet();
    }

    public boolean hasPrevisionTime() {
        return previsionTime.size() > 0 && previsionDay.size() > 0;
    }

    public boolean hasPrevisionMeanWindPower() {
        // The forecast checks look only at the first entry and treat a null or empty list as no
        // data.
        return previsionWindPower == null || previsionWindPower.size() == 0 ? false : previsionWindPower.get(0).hasStr();
    }

    public boolean hasPrevisionWindDirection() {
        return previsionWindPower == null || previsionWindPower.size() == 0 ? false : previsionWindPower.get(0).hasApproxDir();
    }

    public boolean hasPrevisionTemperature() {
        return previsionTemperature == null || previsionTemperature.size() == 0 ? false : previsionTemperature.get(0).isSet();
    }

    public boolean hasPrevisionIcon() {
        return previsionIcon == null || previsionIcon.size() <= 0 ? false : previsionIcon.get(0) != EMPTYINT;
    }

    public boolean hasLocation() {
        return location.isSet();
    }

    public boolean hasIcon() {
        return Icons.iconNames[index] != null;
    }

    public boolean hasBody() {
        return body != null;
    }

    public boolean hasMainData() {
        return hasMainData(index);
    }

    public boolean hasPressureData() {
        return hasPressureData(index);
    }

    public boolean hasPrevData() {
        return hasPrevData(index);
    }

    public boolean hasHourlyData() {
        return hasHourlyData(index);
    }

    public boolean hasWebCam(int wcIndex) {
        return hasWebCam(index, wcIndex);
    }

    public boolean hasLastHourWindStats() {
        // The history checks test only slot 0, so a history counts as present when its first slot
        // is filled.
        return lastHourWind[0].hasStr();
    }

    public boolean hasLastHourTempStats() {
        return lastHourTemp[0].isSet();
    }

    public boolean hasLastHourRainStats() {
        return lastHourRain[0].isSet();
    }

    public boolean hasLastHourWindGustStats() {
        return lastHourWindGust[0].hasStr();
    }

    public boolean hasLastHourHumidityStats() {
        return lastHourHumi[0] != EMPTYINT;
    }

    public boolean hasLastHourPressureStats() {
        return lastHourPressure[0].isSet();
    }

    public boolean isLoading() {
        return mLoadingState;
    }

    public boolean isLoopingWebcam() {
        return mLoopingState;
    }

    public boolean isAuthorized() {
        return Auths.l[index];
    }

    // setters
    public void setWindUnit(Wind.WUNIT unit) {
        // Replaces every wind holder and history with empty ones in the new unit and clears the
        // wind forecast, so calling it after a load discards that load's wind data.
        mWind = new Wind(unit);
        mWindMean = new Wind(unit);
        mWindGust = new Wind(unit);
        previsionWindPower = new ArrayList<Wind>();
        lastHourWind = new Wind[60];
        for(int x = 0; x < 60; x++)
            lastHourWind[x] = new Wind(unit);

        lastHourWindGust = new Wind[60];
        for(int x = 0; x < 60; x++)
            lastHourWindGust[x] = new Wind(unit);
    }

    public void setTempUnit(Temp.TUNIT unit) {
        // Like setWindUnit, this discards current temperature readings and the temperature
        // forecast.
        mAirTemp = new Temp(unit);
        mAirTempMin = new Temp(unit);
        mAirTempMax = new Temp(unit);
        previsionTemperature = new ArrayList<Temp>();
        lastHourTemp = new Temp[60];
        for(int x = 0; x < 60; x++)
            lastHourTemp[x] = new Temp(unit);
    }

    public void setPresUnit(Pressure.PUNIT unit) {
        // Discards current pressure readings and history in favour of empty holders in the new
        // unit.
        mPressure = new Pressure(unit);
        mPressureTrend = new Pressure(unit);
        mPressureMax = new Pressure(unit);
        mPressureMin = new Pressure(unit);
        lastHourPressure = new Pressure[60];
        for(int x = 0; x < 60; x++)
            lastHourPressure[x] = new Pressure(unit);
    }

    public void setRainUnit(Rain.RUNIT unit) {
        // Discards current rain readings, leaving a 60-slot history in the new unit.
        mRainDaily = new Rain(unit);
        mRainRate = new Rain(unit);

        lastHourRain = new Rain[10];
        for(int x = 0; x < 10; x++)
            lastHourRain[x] = new Rain(unit);

        lastHourRain = new Rain[60];
        for(int x = 0; x < 60; x++)
            lastHourRain[x] = new Rain(unit);
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLoadingState(boolean flag) {
        mLoadingState = flag;
    }

    public void setLoopingWebcamState(boolean flag) {
        mLoopingState = flag;
    }

    public void setLocation(float lat, float lon, int ele) {
        location = new Location(lat, lon, ele);
    }

    /**
     * Sets the loader state directly without the data checks evolveState and resetState make.
     */
    public void setState(int s) {
        mState = s;
    }

    /**
     * Must be called before processState, because evolveState calls this listener on every
     * completed download.
     */
    public void setOnStationStateChangedListener(StationStateChangedListener eventListener) {
        mOnStationStateChangeListener = eventListener;
    }

    /**
     * Per-minute histories, 60 slots each, allocated by the unit setters.
     */
    protected Wind[] lastHourWind;
    protected Wind[] lastHourWindGust;

    protected Temp[] lastHourTemp;

    protected int[] lastHourHumi;

    protected Pressure[] lastHourPressure;

    protected Rain[] lastHourRain;

    /**
     * Current readings, each created empty in the chosen unit and filled by the parsing methods.
     */
    protected Wind mWind;
    protected Wind mWindMean;
    protected Wind mWindGust;
    // prevision
    protected List<Wind> previsionWindPower;
    protected Temp mAirTemp;
    protected Temp mAirTempMax;
    protected Temp mAirTempMin;
    // prevision
    protected List<Temp> previsionTemperature;
    protected Pressure mPressure;
    protected Pressure mPressureTrend;
    protected Pressure mPressureMax;
    protected Pressure mPressureMin;
    protected Rain mRainDaily;
    protected Rain mRainRate;
    // station counts per region
    private static HashMap<String, Integer> stationCount;
    /**
     * Built by buildForecastStationCount; holds AM counts per region name.
     */
    private static HashMap<String, Integer> forecastStationCount;
    /**
     * The region and index scans assume every constant table has at least this many entries.
     */
    private static final int ARRAY_LENGTH = SpotNames.spotNames.length;
}
