/*
 * Builds the compact home-screen widget with the same flow as the large one but fewer rows.
 * onUpdate queues widget ids with UpdateService and starts it, and the static builders return
 * RemoteViews for one widget id. buildUpdate reads per-widget language, wind, temperature and
 * pressure units from default SharedPreferences. It then writes the station name, direction, a
 * single wind figure, temperatures, pressure with trend and update time. The compass is one image
 * rotated to the wind direction, and tapping opens Main with the widget id.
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
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.DecimalFormat;
import java.util.Locale;

public class SmallWidgetProvider extends WidgetProvider implements Const {
	
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		
		// A null id array means every instance of this provider is updated, so all its ids are
		// fetched from the manager before the service starts.
		UpdateService.requestUpdate(appWidgetIds == null ? appWidgetManager
				.getAppWidgetIds(new ComponentName(context,
						SmallWidgetProvider.class)) : appWidgetIds);
		context.startService(new Intent(context, UpdateService.class));
	}
	
	/**
	 * Uses the same preference keys as the large widget, so a widget id reads the same language
	 * and units in either layout; rain is not shown here.
	 */
	public static RemoteViews buildUpdate(Context context, Station mStation, int appWidgetId) {

		// Get all upgradeble information
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Managing language
		LanguageManager lm = new LanguageManager(context, true);
		// Keys are prefixed with the widget id. Units come back from their saved enum name hashes,
		// defaulting to knots, Celsius and hPa.
		lm.setLanguageID(sp.getInt(appWidgetId + "_LANG", DEFAULT));

		// Managing units of measures
		Wind.WUNIT windUnit = Wind.recoverUnit(sp.getInt(appWidgetId + "_WIND",
				Wind.WUNIT.KNOTS.name().hashCode()));
		Temp.TUNIT tempUnit = Temp.recoverUnit(sp.getInt(appWidgetId + "_TEMP",
				Temp.TUNIT.CELSIUS.name().hashCode()));
		Pressure.PUNIT presUnit = Pressure.recoverUnit(sp.getInt(appWidgetId + "_PRES",
				Pressure.PUNIT.HPA.name().hashCode()));

		// Creating a remoteViews instance
		RemoteViews mRV = new RemoteViews(context.getPackageName(),
				R.layout.widget_small);

		// Formatting strings for a better view
		DecimalFormat df0 = new DecimalFormat("#");
		DecimalFormat df1 = new DecimalFormat("#.#");
		DecimalFormat df1s = new DecimalFormat("+0.0;-0.0");

		// Station name
		mRV.setTextViewText(R.id.stationName, mStation.getSpotName());

		// Wind direction and compass rotation
		if (mStation.hasWindDirection() || mStation.hasWindPreciseDirection()) {
			// Only the compass-point label is written as text; the degrees affect just the compass
			// rotation.
			mRV.setTextViewText(R.id.windDirection, mStation.getWindDirection());
			Bitmap compass = null;
			// Precise degrees drive the rotation when present. Otherwise the label's sector center
			// is used, and an unrecognized label gives 0, pointing north.
			if (mStation.hasWindPreciseDirection())
				compass = buildCompass(context, mStation.getWindPreciseDirection());
			else
				compass = buildCompass(context,
						Wind.getDirectionValue(mStation.getWindDirection()));

			if (compass != null)
				mRV.setImageViewBitmap(R.id.compass, compass);
		} else
			mRV.setTextViewText(R.id.windDirection, lm.getLabel(R.string.na));

		// Building String for wind power, gust and mean power
		if (mStation.hasWindPower()) {
			// One row holds the first available of current power, mean power and gust, in that
			// order, so the kind of figure shown can change between updates with no marker.
			mRV.setTextViewText(
					R.id.windPower,
					df1.format(mStation.getWindPower(windUnit)) + SPACE
							+ Wind.unitLabel(windUnit, lm));
		} else if (mStation.hasWindMeanPower())
			mRV.setTextViewText(
					R.id.windPower,
					df1.format(mStation.getMeanWindPower(windUnit)) + SPACE
							+ Wind.unitLabel(windUnit, lm));
		else if (mStation.hasWindGust())
			mRV.setTextViewText(
					R.id.windPower,
					df1.format(mStation.getWindGust(windUnit)) + SPACE
							+ Wind.unitLabel(windUnit, lm));
		else
			mRV.setTextViewText(R.id.windPower, lm.getLabel(R.string.na));

		// Building string for temperature
		if (mStation.hasTemperature())
			mRV.setTextViewText(
					R.id.mainTemp,
					df0.format(mStation.getTemperature(tempUnit))
							+ Temp.unitLabel(tempUnit));
		else
			mRV.setTextViewText(R.id.mainTemp, lm.getLabel(R.string.na));

		// The min and max lines appear only when both exist; otherwise both views are hidden.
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

		// Building string for pressure
		if (mStation.hasPressure()) {
			mRV.setTextViewText(
					R.id.mainPressure,
					df0.format(mStation.getPressure(presUnit)) + SPACE
							+ Pressure.unitLabel(presUnit));

			// Managing pressure trend
			if (mStation.hasPressureTrend()) {
				float value = mStation.getPressureTrend(presUnit);
				// Falling and rising trends each get a fixed color and zero gets white; the text
				// is the signed df1s format, for example +1.3.
				if (value < 0)
					mRV.setTextColor(R.id.trendValue,
							Color.parseColor("#D93646"));
				else if (value > 0)
					mRV.setTextColor(R.id.trendValue,
							Color.parseColor("#946EF5"));
				else
					mRV.setTextColor(R.id.trendValue, Color.WHITE);
				mRV.setTextViewText(
						R.id.trendValue,
						df1s.format(mStation.getPressureTrend(presUnit)));
			}
		} else
			mRV.setTextViewText(R.id.mainPressure, lm.getLabel(R.string.na));

		// Building string for updating time
		if (mStation.hasUpdateTime()) {
			// Prefixed by the localized short update label, in the default locale; without an
			// update time the view keeps the layout's text.
			mRV.setTextViewText(
					R.id.updateTime,
					lm.getLabel(R.string.short_upd)
							+ mStation.getUpdateTimeLabel("dd/MM/yyyy HH:mm",
									Locale.getDefault()));
		}

		// Catch and manage click action for opening full app
		Intent defineIntent = new Intent(context, Main.class);
		defineIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The widget id as request code keeps one PendingIntent per widget, so each tap carries
		// its own widget id.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				appWidgetId, defineIntent, 0);
		mRV.setOnClickPendingIntent(R.id.full_widget, pendingIntent);

		// Returning the widgets views
		return mRV;
	}
	
	/**
	 * Placeholder while data loads: only the station name view is set, to the loading text in the
	 * language passed in.
	 */
	public static RemoteViews buildLoadingUpdate(Context context,
			int languageID, int appWidgetId) {
		// Getting strings based on application language
		LanguageManager lm = new LanguageManager(context, true);
		lm.setLanguageID(languageID);

		RemoteViews mRV = new RemoteViews(context.getPackageName(),
				R.layout.widget_small);

		// Writing the loading information
		mRV.setTextViewText(R.id.stationName, lm.getLabel(R.string.loading));
		return mRV;
	}
	
	/**
	 * The single compass image is drawn onto a blank bitmap of its size and config, rotated by
	 * orientation degrees around a point at half its size; parts rotated past the edges are
	 * clipped.
	 */
	private static Bitmap buildCompass(Context context, int orientation) {
		Bitmap fgCompass = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.compass_small);

		Bitmap bmOverlay = Bitmap.createBitmap(fgCompass.getWidth(),
				fgCompass.getHeight(), fgCompass.getConfig());
		Canvas canvas = new Canvas();
		canvas.setBitmap(bmOverlay);
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation, fgCompass.getHeight() / 2,
				fgCompass.getWidth() / 2);
		canvas.drawBitmap(fgCompass, matrix, null);
		canvas.save();

		return bmOverlay;
	}

}
