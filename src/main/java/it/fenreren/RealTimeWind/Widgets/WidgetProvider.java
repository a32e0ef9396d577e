/*
 * Base for the widget providers that clears a widget's saved settings when it is removed:
 * onReceive catches the delete broadcast for a valid id, and deleteWidget removes that id's six
 * preference keys.
 */
package it.fenreren.RealTimeWind.Widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class WidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Deletion bypasses super.onReceive, so onDeleted runs only through the explicit
		// super.onDeleted call in deleteWidget; other actions get the normal dispatch.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			final int appWidgetId = intent
					.getIntExtra(
							AppWidgetManager.EXTRA_APPWIDGET_ID,
							AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				this.deleteWidget(context, new int[] { appWidgetId });
			}

		} else {
			super.onReceive(context, intent);
		}
	}

	public void deleteWidget(Context c, int[] appWidgetIds) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor ed = sp.edit();

		for (int x = 0; x < appWidgetIds.length; x++) {
			ed.remove(appWidgetIds[x] + "_LANG");
			ed.remove(appWidgetIds[x] + "_SPOT");
			ed.remove(appWidgetIds[x] + "_WIND");
			ed.remove(appWidgetIds[x] + "_TEMP");
			ed.remove(appWidgetIds[x] + "_PRES");
			ed.remove(appWidgetIds[x] + "_RAIN");
		}

		ed.commit();
		super.onDeleted(c, appWidgetIds);
	}

}
