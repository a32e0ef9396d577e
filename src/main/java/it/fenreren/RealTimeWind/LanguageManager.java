/*
 * Serves localized strings from a Resources object built for the chosen language rather than for
 * the device's current configuration. The language ID is read from shared preferences at
 * construction, and the Resources object is built lazily on the first getLabel or on
 * setLanguageID; in light mode nothing is written back. ID 0 selects English, 1 selects Italian,
 * and any other value, including the unset default -1, selects the device's default locale.
 */
package it.fenreren.RealTimeWind;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import it.fenreren.RealTimeWind.Units.Wind.WUNIT;

import java.util.Locale;

public class LanguageManager implements Const {

	private Context mContext;
	private Resources mResources;
	private SharedPreferences mPrefs;

	private int mLanguageID;
	private boolean mLightMode;

	public LanguageManager(Context context, boolean lightMode) {
		mContext = context;
		mLightMode = lightMode;
		mLanguageID = loadPreferences();
	}

	public String getLabel(int labelID) {
		if (mResources == null) {
			loadLanguage();
		}
		return mResources.getString(labelID);
	}

	public String getLabel(int labelID, int value) {
		if (mResources == null) {
			loadLanguage();
		}
		// Picks the plural form for value and also formats the pattern with value; for example, 3
		// selects the English "other" form and substitutes 3 into it.
		String pattern = mResources.getQuantityString(labelID, value);
		return String.format(pattern, value);
	}

	public String getWindLabel(WUNIT unit) {
		switch (unit) {
		case KMH:
			return getLabel(R.string.kmh);
		case KNOTS:
			return getLabel(R.string.knots);
		case MPH:
			return getLabel(R.string.mph);
		case MS:
			return getLabel(R.string.ms);
		default:
			return EMPTY;
		}
	}

	/**
	 * Inverse of getWindLabel: it compares against labels in the current language, so a label from
	 * another language yields null.
	 */
	public WUNIT recoverWindUnitFromLabel(String label) {
		for (WUNIT unit : WUNIT.values()) {
			if (label.equals(getWindLabel(unit))) {
				return unit;
			}
		}
		return null;
	}

	public void setLocale(Locale locale) {
		// Works on a copy of the configuration, so the context's own configuration is left
		// unchanged; the new Resources uses the default display's metrics. Outside light mode this
		// also saves mLanguageID, so the first getLabel writes the current ID back.
		Configuration config = new Configuration(mContext.getResources().getConfiguration());
		config.locale = locale;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		d.getMetrics(metrics);
		mResources = new Resources(mContext.getAssets(), metrics, config);
		if (!mLightMode) {
			savePreferences();
		}
	}

	public int getLanguageID() {
		return mLanguageID;
	}

	public void setLanguageID(int language) {
		mLanguageID = language;
		loadLanguage();
		if (!mLightMode) {
			savePreferences();
		}
	}

	private void loadLanguage() {
		switch (mLanguageID) {
		case LanguageManager.ENGLISH:
			setLocale(Locale.ENGLISH);
			break;
		case LanguageManager.ITALIAN:
			setLocale(Locale.ITALIAN);
			break;
		default:
			setLocale(Locale.getDefault());
		}
	}

	private SharedPreferences getPrefs() {
		if (mPrefs == null) {
			mPrefs = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		}
		return mPrefs;
	}

	private int loadPreferences() {
		return getPrefs().getInt("mLanguage", DEFAULT);
	}

	private void savePreferences() {
		SharedPreferences.Editor prefs_editor = getPrefs().edit();
		prefs_editor.putInt("mLanguage", mLanguageID);
		prefs_editor.commit();
	}

}
