/*
 * Keeps the user's settings in the app's shared preferences file and mirrors them in memory: the
 * four measurement units, the favourite stations, the stations with an active alarm, and
 * per-station wind triggers. The constructor loads everything once, and each change updates the
 * in-memory value and then rewrites its keys with a synchronous commit. Lists are stored as
 * numbered keys (prefix plus 0, 1, 2...) and read until the first missing index; saving clears
 * that run before writing the new list from index 0. The station chosen with setStation is the one
 * that the alarm and trigger methods without arguments act on.
 */
package it.fenreren.RealTimeWind;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import it.fenreren.RealTimeWind.Interfaces.MyTask;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.Lamma;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Pressure.PUNIT;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Rain.RUNIT;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Temp.TUNIT;
import it.fenreren.RealTimeWind.Units.Wind;
import it.fenreren.RealTimeWind.Units.Wind.WUNIT;

import java.util.ArrayList;
import java.util.List;

public class DataManager implements Const {

	/**
	 * A list key is prefix plus index, and a trigger key is station hash plus suffix plus index;
	 * for example, hash 4711 gives "4711WD0", "4711WP0" and "4711WU0" for its first trigger.
	 */
	private static final String PFX_FAVSPOT = "favSpot";
	private static final String PFX_ALARM = "alarm";
	private static final String PFX_ALARM_TR = "tr_alarm";
	private static final String SFX_WINDDIR = "WD";
	private static final String SFX_WINDPOW = "WP";
	private static final String SFX_WINDUNIT = "WU";

	/**
	 * Static, so one task reference is shared by every instance; ImageManager stores the running
	 * image task here and checks it in isLoading.
	 */
	public static MyTask mTask;

	private SharedPreferences mPrefs;
	private WUNIT mWindUnit;
	private TUNIT mTempUnit;
	private PUNIT mPresUnit;
	private RUNIT mRainUnit;

	private Context mContext;
	private Station mStation;
	private Lamma mLammaNetwork;
	private List<Integer> mFavouriteStations;
	private List<Integer> mAlarms;

	public DataManager(Context context) {
		mContext = context;
		mWindUnit = WUNIT.KNOTS;
		mTempUnit = TUNIT.CELSIUS;
		mPresUnit = PUNIT.HPA;
		mRainUnit = RUNIT.MM;
		mStation = null;
		mLammaNetwork = null;
		mFavouriteStations = new ArrayList<Integer>();
		mAlarms = new ArrayList<Integer>();

		// Station counts are built before loadPreferences, which checks every stored hash with
		// Station.getSpotIndex.
		Station.buildStationCount();
		Station.buildForecastStationCount();

		loadPreferences();
	}

	public String getLastUsedFragment() {
		return getPrefs().getString("lastUsedFragment", EMPTY);
	}

	public int getLastUsedZone() {
		return getPrefs().getInt("lastUsedZone", EMPTYINT);
	}

	public int getLastUsedType() {
		return getPrefs().getInt("lastUsedType", EMPTYINT);
	}

	public int getLastUsedFrame() {
		return getPrefs().getInt("lastUsedFrame", EMPTYINT);
	}

	public int getLastUsedHashcode() {
		return getPrefs().getInt("lastUsedHashcode", EMPTYINT);
	}

	/**
	 * Units are stored as the hash of the enum name. A value that recovers to null falls back to the
	 * default unit. A hash code whose spot index is EMPTYINT is dropped, but the scan still goes
	 * on. With favSpot0, favSpot1 and favSpot3 stored, only indexes 0 and 1 are read.
	 */
	private void loadPreferences() {
		int mhashCode;
		int mindex;
		boolean mdone;
		SharedPreferences prefs = getPrefs();
		// A missing key yields the default unit's own name hash, which recovers to that default.
		WUNIT wunit = Wind.recoverUnit(prefs.getInt("windUnit", WUNIT.KNOTS.name().hashCode()));
		if (wunit == null)
			wunit = WUNIT.KNOTS;
		mWindUnit = wunit;
		TUNIT tunit = Temp.recoverUnit(prefs.getInt("tempUnit", TUNIT.CELSIUS.name().hashCode()));
		if (tunit == null)
			tunit = TUNIT.CELSIUS;
		mTempUnit = tunit;
		RUNIT runit = Rain.recoverUnit(prefs.getInt("rainUnit", RUNIT.MM.name().hashCode()));
		if (runit == null)
			runit = RUNIT.MM;
		mRainUnit = runit;
		PUNIT punit = Pressure.recoverUnit(prefs.getInt("presUnit", PUNIT.HPA.name().hashCode()));
		if (punit == null)
			punit = PUNIT.HPA;
		mPresUnit = punit;

		mindex = 0;
		mdone = false;
		mFavouriteStations = new ArrayList<Integer>();
		while (!mdone) {
			if (prefs.contains(PFX_FAVSPOT + mindex)) {
				mhashCode = prefs.getInt(PFX_FAVSPOT + mindex, EMPTYINT);
				int spotIndex = Station.getSpotIndex(mhashCode);
				if (spotIndex != EMPTYINT) {
					mFavouriteStations.add(mhashCode);
				}
			} else {
				mdone = true;
			}
			mindex++;
		}

		// Alarms use the same scan as favourites, under the "alarm" prefix.
		mindex = 0;
		mdone = false;
		mAlarms = new ArrayList<Integer>();
		while (!mdone) {
			if (prefs.contains(PFX_ALARM + mindex)) {
				mhashCode = prefs.getInt(PFX_ALARM + mindex, EMPTYINT);
				int spotIndex = Station.getSpotIndex(mhashCode);
				if (spotIndex != EMPTYINT) {
					mAlarms.add(mhashCode);
				}
			} else {
				mdone = true;
			}
			mindex++;
		}

	}

	private SharedPreferences getPrefs() {
		if (mPrefs == null) {
			// Opened once and cached; LanguageManager builds the same packageName_preferences
			// name, so both classes read and write one store.
			mPrefs = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		}
		return mPrefs;
	}

	/**
	 * commit() writes synchronously, so all five values are stored together before the call
	 * returns.
	 */
	public void saveLastUsedFragment(String fragmentTag, int hashcode, int zone, int type, int frame) {
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor prefs_editor = prefs.edit();

		prefs_editor.putString("lastUsedFragment", fragmentTag);
		prefs_editor.putInt("lastUsedHashcode", hashcode);
		prefs_editor.putInt("lastUsedZone", zone);
		prefs_editor.putInt("lastUsedType", type);
		prefs_editor.putInt("lastUsedFrame", frame);
		prefs_editor.commit();
	}

	/**
	 * Clears favSpot0 up to the first gap, then writes the list from index 0; removals and puts
	 * share one editor, so a rewritten key keeps its new value. With three stored and two in
	 * memory, favSpot0 and favSpot1 are overwritten and favSpot2 is removed.
	 */
	private void saveFavouriteStations() {
		int mindex = 0;
		boolean mdone = false;
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor prefs_editor = prefs.edit();

		while (!mdone) {
			if (prefs.contains(PFX_FAVSPOT + mindex)) {
				prefs_editor.remove(PFX_FAVSPOT + mindex);
			} else {
				mdone = true;
			}
			mindex++;
		}

		mindex = 0;
		for (int hashCode : mFavouriteStations) {
			prefs_editor.putInt(PFX_FAVSPOT + mindex, hashCode);
			mindex++;
		}

		prefs_editor.commit();
	}

	/**
	 * Does nothing without a current station. Old triggers are cleared while all three keys of an
	 * index exist; each new wind is stored as its approximate direction, its strength in its own
	 * unit and that unit's name hash, which is the form loadAlarmTriggers reads back.
	 */
	public void saveAlarmTriggers(List<Wind> winds) {
		if (mStation != null) {
			int hashCode = mStation.hashCode();
			SharedPreferences prefs = getPrefs();
			SharedPreferences.Editor prefs_editor = prefs.edit();

			int mindex = 0;
			boolean mdone = false;
			while (!mdone) {
				if (prefs.contains(hashCode + SFX_WINDDIR + mindex) && prefs.contains(hashCode + SFX_WINDPOW + mindex)
						&& prefs.contains(hashCode + SFX_WINDUNIT + mindex)) {
					prefs_editor.remove(hashCode + SFX_WINDDIR + mindex);
					prefs_editor.remove(hashCode + SFX_WINDPOW + mindex);
					prefs_editor.remove(hashCode + SFX_WINDUNIT + mindex);
				} else {
					mdone = true;
				}
				mindex++;
			}

			mindex = 0;
			for (Wind wind : winds) {
				WUNIT wuConv = wind.getUnit();
				prefs_editor.putString(hashCode + SFX_WINDDIR + mindex, wind.getApproxDir());
				prefs_editor.putFloat(hashCode + SFX_WINDPOW + mindex, wind.getStr(wuConv));
				prefs_editor.putInt(hashCode + SFX_WINDUNIT + mindex, wuConv.name().hashCode());
				mindex++;
			}

			prefs_editor.commit();
		}
	}

	/**
	 * Same clear-then-write pattern as the favourites, under the "tr_alarm" prefix.
	 */
	public void saveTriggeredAlarms(List<Integer> triggeredAlarms) {
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor prefs_editor = prefs.edit();

		int mindex = 0;
		boolean mdone = false;
		while (!mdone) {
			if (prefs.contains(PFX_ALARM_TR + mindex)) {
				prefs_editor.remove(PFX_ALARM_TR + mindex);
			} else {
				mdone = true;
			}
			mindex++;
		}

		mindex = 0;
		for (int hashCode : triggeredAlarms) {
			prefs_editor.putInt(PFX_ALARM_TR + mindex, hashCode);
			mindex++;
		}

		prefs_editor.commit();
	}

	/**
	 * Reads tr_alarm0, tr_alarm1 and so on up to the first gap, keeping only hashes that
	 * Station.getSpotIndex resolves.
	 */
	public List<Integer> getTriggeredAlarms() {
		List<Integer> triggeredAlarms = new ArrayList<Integer>();
		SharedPreferences prefs = getPrefs();

		int mindex = 0;
		boolean mdone = false;
		while (!mdone) {
			if (prefs.contains(PFX_ALARM_TR + mindex)) {
				int hashCode = prefs.getInt(PFX_ALARM_TR + mindex, EMPTYINT);
				int spotIndex = Station.getSpotIndex(hashCode);
				if (spotIndex != EMPTYINT) {
					triggeredAlarms.add(hashCode);
				}
			} else {
				mdone = true;
			}
			mindex++;
		}

		return triggeredAlarms;
	}

	private void saveAlarms() {
		int mindex = 0;
		boolean mdone = false;
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor prefs_editor = prefs.edit();

		while (!mdone) {
			if (prefs.contains(PFX_ALARM + mindex)) {
				prefs_editor.remove(PFX_ALARM + mindex);
			} else {
				mdone = true;
			}
			mindex++;
		}

		mindex = 0;
		for (int hashCode : mAlarms) {
			prefs_editor.putInt(PFX_ALARM + mindex, hashCode);
			mindex++;
		}

		prefs_editor.commit();
	}

	private void savePreferences() {
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor prefs_editor = prefs.edit();

		prefs_editor.putInt("windUnit", mWindUnit.name().hashCode());
		prefs_editor.putInt("tempUnit", mTempUnit.name().hashCode());
		prefs_editor.putInt("presUnit", mPresUnit.name().hashCode());
		prefs_editor.putInt("rainUnit", mRainUnit.name().hashCode());
		prefs_editor.commit();
	}

	/**
	 * Without a current station this returns an empty list and reads no keys.
	 */
	public List<Wind> loadAlarmTriggers() {
		return mStation != null ? loadAlarmTriggers(mStation.hashCode()) : new ArrayList<Wind>();
	}

	/**
	 * Stops at the first index that lacks any of its three keys. The station check depends only on
	 * hashCode, so for a hash that no station resolves the scan runs to the gap and returns an
	 * empty list; the getString and getFloat defaults are never used because each key was checked
	 * first.
	 */
	public List<Wind> loadAlarmTriggers(int hashCode) {
		SharedPreferences prefs = getPrefs();
		List<Wind> triggers = new ArrayList<Wind>();

		int mindex = 0;
		boolean mdone = false;
		while (!mdone) {
			if (prefs.contains(hashCode + SFX_WINDDIR + mindex) && prefs.contains(hashCode + SFX_WINDPOW + mindex)
					&& prefs.contains(hashCode + SFX_WINDUNIT + mindex)) {
				int spotIndex = Station.getSpotIndex(hashCode);
				if (spotIndex != EMPTYINT) {
					WUNIT wuConv = Wind.recoverUnit(prefs.getInt(hashCode + SFX_WINDUNIT + mindex, EMPTYINT));
					Wind wind = new Wind(wuConv);
					wind.setApproxDir(prefs.getString(hashCode + SFX_WINDDIR + mindex, EMPTY));
					wind.setStr(prefs.getFloat(hashCode + SFX_WINDPOW + mindex, EMPTYFLOAT));
					triggers.add(wind);
				}
			} else {
				mdone = true;
			}
			mindex++;
		}

		return triggers;
	}

	/**
	 * Returns the spot saved under "<widgetId>_SPOT" for the widget ID in the launching intent, or
	 * EMPTYINT when the intent has no widget ID or nothing is saved for it. Like fromGuardService,
	 * it casts mContext to Activity, so it needs an Activity context.
	 */
	public int getHashcodeFromWidget() {
		int appID = getWidgetID();
		if (appID != AppWidgetManager.INVALID_APPWIDGET_ID) {
			SharedPreferences widget_prefs = getPrefs();
			int hashCode = widget_prefs.getInt(appID + "_SPOT", EMPTYINT);
			if (hashCode != EMPTYINT) {
				return hashCode;
			}
		}
		return EMPTYINT;
	}

	public boolean fromGuardService() {
		return (((Activity) mContext).getIntent().getBooleanExtra("GUARDSERVICE", false));
	}

	private int getWidgetID() {
		return (((Activity) mContext).getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID));
	}

	/**
	 * Builds the station and makes it current. If the build fails, mStation becomes null and any
	 * favourite with that hash is removed and saved. Returns whether the build succeeded.
	 */
	public boolean setStation(int hashCode) {
		mStation = Station.buildSpot(hashCode);
		if (mStation != null) {
			return true;
		} else {
			if (mFavouriteStations.contains(hashCode)) {
				removeFavouriteStation(hashCode);
			}
			return false;
		}
	}

	public Station getStation() {
		return mStation;
	}

	/**
	 * For enum constants, comparing hashCode matches identity, so the unit is saved only when it
	 * changes; savePreferences rewrites all four unit keys, and the other three setters follow the
	 * same rule.
	 */
	public void setWindUnit(WUNIT unit) {
		if (unit.hashCode() != getWindUnit().hashCode()) {
			mWindUnit = unit;
			savePreferences();
		}
	}

	public WUNIT getWindUnit() {
		// The constructor fills these fields; if one is null, all four units are reloaded from
		// preferences.
		if (mWindUnit == null)
			loadPreferences();
		return mWindUnit;
	}

	public void setTempUnit(TUNIT unit) {
		if (unit.hashCode() != getTempUnit().hashCode()) {
			mTempUnit = unit;
			savePreferences();
		}
	}

	public TUNIT getTempUnit() {
		if (mTempUnit == null)
			loadPreferences();
		return mTempUnit;
	}

	public void setPresUnit(PUNIT unit) {
		if (unit.hashCode() != getPresUnit().hashCode()) {
			mPresUnit = unit;
			savePreferences();
		}
	}

	public PUNIT getPresUnit() {
		if (mPresUnit == null)
			loadPreferences();
		return mPresUnit;
	}

	public void setRainUnit(RUNIT unit) {
		if (unit.hashCode() != getRainUnit().hashCode()) {
			mRainUnit = unit;
			savePreferences();
		}
	}

	public RUNIT getRainUnit() {
		if (mRainUnit == null)
			loadPreferences();
		return mRainUnit;
	}

	public int getFavouriteStationsCount() {
		return mFavouriteStations.size();
	}

	public boolean hasFavouriteStation(int hashCode) {
		return mFavouriteStations.contains(hashCode);
	}

	public boolean hasAlarms() {
		return (mAlarms.size() > 0);
	}

	public boolean hasAlarm(int hashCode) {
		for (int alarm : mAlarms) {
			if (alarm == hashCode) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A hash already in the list is appended again; callers can test hasFavouriteStation first.
	 */
	public void addFavouriteStation(int hashCode) {
		mFavouriteStations.add(hashCode);
		saveFavouriteStations();
	}

	/**
	 * Returns false when no station is current. The station hash is added only once, but its
	 * triggers are rewritten on every call.
	 */
	public boolean addAlarm(List<Wind> triggers) {
		if (mStation == null) {
			return false;
		} else {
			if (!isAlarmActive(mStation.hashCode())) {
				mAlarms.add(mStation.hashCode());
				saveAlarms();
			}
			saveAlarmTriggers(triggers);
			return true;
		}
	}

	public boolean isAlarmActive(int hashCode) {
		return mAlarms.contains(hashCode);
	}

	public boolean isAlarmActive() {
		return (mStation != null) ? isAlarmActive(mStation.hashCode()) : false;
	}

	public void removeAlarm(int hashCode) {
		// The position from indexOf is needed because remove(int) removes by position; passing the
		// hash straight to remove would treat it as an index.
		int itemIndex = mAlarms.indexOf(hashCode);
		if (itemIndex != -1) {
			mAlarms.remove(itemIndex);
			saveAlarms();
		}
	}

	public void removeAlarm() {
		if (mStation != null) {
			removeAlarm(mStation.hashCode());
		}
	}

	/**
	 * Returns the internal list itself; changes made through it are not written to preferences
	 * until a later save.
	 */
	public List<Integer> getFavouriteStations() {
		return mFavouriteStations;
	}

	public List<Integer> getAlarms() {
		return mAlarms;
	}

	/**
	 * The hash must be present: otherwise indexOf returns -1 and remove(-1) throws
	 * IndexOutOfBoundsException. setStation checks contains before calling this.
	 */
	public void removeFavouriteStation(int hashCode) {
		mFavouriteStations.remove(mFavouriteStations.indexOf(hashCode));
		saveFavouriteStations();
	}

	/**
	 * Created on the first request and reused after that.
	 */
	public Lamma getLammaNetwork() {
		if (mLammaNetwork == null) {
			mLammaNetwork = new Lamma();
		}
		return mLammaNetwork;
	}
}
