/*
 * Builds the large home-screen widget from a Station snapshot. onUpdate collects widget ids and
 * hands them to UpdateService, while the static buildUpdate and buildLoadingUpdate produce
 * RemoteViews for one widget id. buildUpdate reads that widget's language and unit choices from
 * default SharedPreferences, then fills each label and value view, writing the localized n/a text
 * for most readings the station lacks. Wind direction is shown both as text and as a compass
 * bitmap composed by buildCompass. Tapping the widget opens Main with the widget id attached.
 */
package it.fenreren.RealTimeWind.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.Main;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.DecimalFormat;
import java.util.Locale;

public class BigWidgetProvider extends WidgetProvider implements Const {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// A null id array means every instance of this provider is updated, so all its ids are
		// fetched from the manager; the ids are queued before the service is started.
		UpdateService.requestUpdate(appWidgetIds == null ? appWidgetManager
				.getAppWidgetIds(new ComponentName(context,
						BigWidgetProvider.class)) : appWidgetIds);
		context.startService(new Intent(context, UpdateService.class));
	}

	/**
	 * Per-widget preferences are read on every call, so a changed setting shows at the next
	 * rebuild. mStation is dereferenced without a null check, and each reading is guarded by its
	 * has* method before its value is read.
	 */
	public static RemoteViews buildUpdate(Context context, Station mStation,
			int appWidgetId) {

		// Get all upgradeble information
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Managing language
		LanguageManager lm = new LanguageManager(context, true);
		// Preference keys are prefixed with the widget id so each instance keeps its own language
		// and units. Units are saved as enum name hashes, with knots, Celsius, hPa and mm as
		// defaults when nothing is saved.
		lm.setLanguageID(sp.getInt(appWidgetId + "_LANG", DEFAULT));

		// Managing units of measures
		Wind.WUNIT windUnit = Wind.recoverUnit(sp.getInt(appWidgetId + "_WIND",
				Wind.WUNIT.KNOTS.name().hashCode()));
		Temp.TUNIT tempUnit = Temp.recoverUnit(sp.getInt(appWidgetId + "_TEMP",
				Temp.TUNIT.CELSIUS.name().hashCode()));
		Pressure.PUNIT presUnit = Pressure.recoverUnit(sp.getInt(appWidgetId + "_PRES",
				Pressure.PUNIT.HPA.name().hashCode()));
		Rain.RUNIT rainUnit = Rain.recoverUnit(sp.getInt(appWidgetId + "_RAIN",
				Rain.RUNIT.MM.name().hashCode()));

		RemoteViews mRV = new RemoteViews(context.getPackageName(),
				R.layout.widget_big);

		// Formatting strings for a better view
		DecimalFormat df0 = new DecimalFormat("#");
		// df0 rounds to a whole number, and df1 keeps at most one decimal (12.0 gives 12, 12.34
		// gives 12.3). df1s prints a sign and one decimal (1.26 gives +1.3, -0.4 gives -0.4).
		DecimalFormat df1 = new DecimalFormat("#.#");
		DecimalFormat df1s = new DecimalFormat("+0.0;-0.0");

		// Station name
		mRV.setTextViewText(R.id.stationName, mStation.getSpotName());

		// Building String for wind direction and for compass rotation image
		mRV.setTextViewText(R.id.directionLabel,
				lm.getLabel(R.string.direction));
		// Either form of direction is enough. The text joins the compass label and the degrees,
		// for example SE - 135 followed by DEG, and skips whichever part is absent.
		if (mStation.hasWindDirection() || mStation.hasWindPreciseDirection()) {

			String wDir = "";
			if (mStation.hasWindDirection())
				wDir += mStation.getWindDirection();
			if (mStation.hasWindPreciseDirection())
				wDir += " - " + mStation.getWindPreciseDirection() + DEG;

			mRV.setTextViewText(R.id.directionValue, wDir);

			Bitmap compass = null;
			// Precise degrees drive the needle when present. Otherwise the label is turned into
			// its sector center, so an unrecognized label points the needle north.
			if (mStation.hasWindPreciseDirection())
				compass = buildCompass(context, mStation.getWindPreciseDirection());
			else
				compass = buildCompass(context,
						Wind.getDirectionValue(mStation.getWindDirection()));

			if (compass != null)
				mRV.setImageViewBitmap(R.id.compass, compass);
		} else
			mRV.setTextViewText(R.id.directionValue, lm.getLabel(R.string.na));

		// Building string for wind power, gust and mean power
		mRV.setTextViewText(R.id.windPowerLabel, lm.getLabel(R.string.power));
		// Power, gust and mean each get their own row, formatted with df1 and followed by the
		// localized label of the widget's wind unit.
		if (mStation.hasWindPower()) {
			mRV.setTextViewText(
					R.id.windPowerValue,
					df1.format(mStation.getWindPower(windUnit))
							+ SPACE + Wind.unitLabel(windUnit, lm));
		} else
			mRV.setTextViewText(R.id.windPowerValue, lm.getLabel(R.string.na));

		mRV.setTextViewText(R.id.windGustLabel, lm.getLabel(R.string.gust));
		if (mStation.hasWindGust())
			mRV.setTextViewText(
					R.id.windGustValue,
					df1.format(mStation.getWindGust(windUnit)) + SPACE
							+ Wind.unitLabel(windUnit, lm));
		else
			mRV.setTextViewText(R.id.windGustValue, lm.getLabel(R.string.na));

		mRV.setTextViewText(R.id.windMeanLabel, lm.getLabel(R.string.mean));
		if (mStation.hasWindMeanPower()) {
			mRV.setTextViewText(
					R.id.windMeanValue,
					df1.format(mStation.getMeanWindPower(windUnit)) + SPACE
							+ Wind.unitLabel(windUnit, lm));
		} else
			mRV.setTextViewText(R.id.windMeanValue, lm.getLabel(R.string.na));

		// Building strings for temperatures
		mRV.setTextViewText(R.id.airTempLabel,
				lm.getLabel(R.string.short_temp));
		if (mStation.hasTemperature())
			mRV.setTextViewText(
					R.id.airTempValue,
					df0.format(mStation.getTemperature(tempUnit))
							+ Temp.unitLabel(tempUnit));
		else
			mRV.setTextViewText(R.id.airTempValue, lm.getLabel(R.string.na));

		// The range is written only when both ends exist; otherwise both views are hidden.
		if (mStation.hasTemperatureMin() && mStation.hasTemperatureMax()) {
			mRV.setTextViewText(R.id.airTempMinValue,
					"min: "
							+ df0.format(mStation.getTemperatureMin(tempUnit))
							+ Temp.unitLabel(tempUnit));
			mRV.setTextViewText(R.id.airTempMaxValue,
					"max: "
							+ df0.format(mStation.getTemperatureMax(tempUnit))
							+ Temp.unitLabel(tempUnit));
		} else {
			mRV.setViewVisibility(R.id.airTempMinValue, View.GONE);
			mRV.setViewVisibility(R.id.airTempMaxValue, View.GONE);
		}

		// Building strings for pressure
		mRV.setTextViewText(R.id.pressureLabel,
				lm.getLabel(R.string.short_pres));
		if (mStation.hasPressure()) {

			mRV.setTextViewText(
					R.id.pressureValue,
					df0.format(mStation.getPressure(presUnit)) + SPACE
							+ Pressure.unitLabel(presUnit));

			// Managing pressure trend
			if (mStation.hasPressureTrend()) {
				float value = mStation.getPressureTrend(presUnit);
				// A falling trend uses the purple color resource, a rising one the red resource,
				// and zero uses white; the signed value goes in the same view.
				if (value < 0)
					mRV.setTextColor(R.id.pressureTrendValue, context
							.getResources().getColor(R.color.purple));
				else if (value > 0)
					mRV.setTextColor(R.id.pressureTrendValue, context
							.getResources().getColor(R.color.red));
				else
					mRV.setTextColor(R.id.pressureTrendValue, Color.WHITE);
				mRV.setTextViewText(R.id.pressureTrendValue, df1s.format(value));
			}
		} else
			mRV.setTextViewText(R.id.pressureValue, lm.getLabel(R.string.na));

		// Building string for rain
		mRV.setTextViewText(R.id.rainLabel, lm.getLabel(R.string.rain));
		// Daily rain is rounded by df0 and shown in the widget's rain unit.
		if (mStation.hasRainDaily())
			mRV.setTextViewText(
					R.id.rainValue,
					df0.format(mStation.getRainDaily(rainUnit)) + SPACE
							+ Rain.unitLabel(rainUnit));
		else
			mRV.setTextViewText(R.id.rainValue, lm.getLabel(R.string.na));

		// Building string for updating time
		if (mStation.hasUpdateTime()) {
			// Prefixed by the localized short update label and formatted in the default locale;
			// without an update time the view keeps what the layout sets.
			mRV.setTextViewText(
					R.id.updateTime,
					lm.getLabel(R.string.short_upd)
							+ mStation.getUpdateTimeLabel("dd/MM/yyyy HH:mm",
									Locale.getDefault()));
		}

		// Catch and manage click action for opening full app
		Intent defineIntent = new Intent(context, Main.class);
		defineIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The widget id serves as request code, so each widget instance gets its own
		// PendingIntent; intents that differ only in extras would otherwise match and share one,
		// losing the per-widget id.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				appWidgetId, defineIntent, 0);
		mRV.setOnClickPendingIntent(R.id.full_widget, pendingIntent);

		return mRV;
	}

	/**
	 * Placeholder shown while data loads. Only the station name view is set, to the localized
	 * loading text, in a language passed in rather than read from preferences.
	 */
	public static RemoteViews buildLoadingUpdate(Context context,
			int languageID, int appWidgetId) {

		// Getting strings based on application language
		LanguageManager lm = new LanguageManager(context, true);
		lm.setLanguageID(languageID);

		RemoteViews mRV = new RemoteViews(context.getPackageName(),
				R.layout.widget_big);

		// Writing the loading information
		mRV.setTextViewText(R.id.stationName, lm.getLabel(R.string.loading));
		return mRV;
	}

	/**
	 * The background is drawn unrotated onto a new bitmap of its size and config. The needle image
	 * is then drawn on top, rotated clockwise by orientation degrees around a point at half its
	 * size.
	 */
	private static Bitmap buildCompass(Context context, int orientation) {
		Bitmap bgCompass = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.compassbg);
		Bitmap fgCompass = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.compassfg);

		Bitmap bmOverlay = Bitmap.createBitmap(bgCompass.getWidth(),
				bgCompass.getHeight(), bgCompass.getConfig());

		Canvas canvas = new Canvas();
		canvas.setBitmap(bmOverlay);
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation, fgCompass.getHeight() / 2,
				fgCompass.getWidth() / 2);
		canvas.drawBitmap(bgCompass, 0, 0, null);
		canvas.drawBitmap(fgCompass, matrix, null);
		canvas.save();

		return bmOverlay;
	}

}
