/*
 * Tests the home-screen widgets end to end. A widget is bound in the shadow AppWidgetManager and
 * configured through WidgetConfig's spinners; the UpdateService start this queues is then run
 * until the service stops itself and has scheduled an alarm. Afterwards the texts in the widget's
 * RemoteViews are compared. Station 4 is served by a local harness that each test rewires through
 * the constructor. The widget id + "_SPOT" preference, holding the station URL's hash, is what
 * ties a widget to a station. Provider updates, deletes and taps are sent as intents, and a queued
 * update runs only when runUpdate is called.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import it.fenreren.RealTimeWind.Constants.Regions;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Widgets.BigWidgetProvider;
import it.fenreren.RealTimeWind.Widgets.SmallWidgetProvider;
import it.fenreren.RealTimeWind.Widgets.UpdateService;
import it.fenreren.RealTimeWind.Widgets.WidgetConfig;

/** Home-screen widgets: WidgetConfig, UpdateService, the providers' views, the tap into Main. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	static final int DAILY = 293; // Torre Faro, a daily.txt page
	private final Harness server;
	/**
	 * Field initializers run before the constructor, so these hold the original entries before
	 * station 4 is pointed at the harness.
	 */
	private final String saved = Urls.stationUrls[4], savedDaily = Urls.stationUrls[DAILY];
	/**
	 * configure reads this; a test that changes it must do so before calling configure.
	 */
	private int spot = 4;
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/**
	 * JUnit builds a fresh instance for each test, so every test gets its own server and its own
	 * station 4 URL.
	 */
	public WidgetTest() throws Exception {
		server = new Harness();
		Urls.stationUrls[4] = server.url("/realtime.txt");
	}

	@After
	public void tearDown() {
		Urls.stationUrls[4] = saved;
		Urls.stationUrls[DAILY] = savedDaily;
		server.stop();
	}

	/** Cumulus realtime.txt for station 4 (Bellaria): wind is "mean power degrees" in knots; then trend, max and min temperature. */
	private void serve(String wind) {
		// The wind argument fills the mean, power and degrees fields; for example "5 15 45" with
		// km/h picked shows 27.8 km/h power and 9.3 km/h mean.
		server.put("/realtime.txt", "18/10/14 14:05:09 20.5 60 0 " + wind + " 0 1.5 1013 0 0 kts C hPa mm 0 -1.2 0 0 0 0 0 0 0 24 0 12");
	}

	/** Adds a widget, picks English, the spot (station 4 unless set) and km/h in WidgetConfig, presses OK, and runs the update it starts. */
	private void configure(int id, Class<?> provider) {
		WidgetConfig config = add(id, provider);
		// The calls act as spinner selections, in the order language, region, station, unit,
		// because the region chosen decides which names the station spinner lists.
		config.onItemSelected((Spinner) config.findViewById(R.id.languageSpinner), null, 0, 0);
		config.onItemSelected((Spinner) config.findViewById(R.id.regionSpinner), null, Regions.regions[spot].ordinal(), 0);
		Spinner stations = (Spinner) config.findViewById(R.id.stationSpinner);
		for (int i = 0; i < stations.getCount(); i++)
			if (stations.getItemAtPosition(i).equals(SpotNames.spotNames[spot])) config.onItemSelected(stations, null, i, 0);
		config.onItemSelected((Spinner) config.findViewById(R.id.windUnitSpinner), null, 1, 0);
		config.findViewById(R.id.okButton).performClick();
		// Before the update runs, the widget shows only the loading text.
		assertEquals("[Loading…]", shown(id).toString());
		// The widget id's preference holds the chosen station URL's hash, not its index.
		assertEquals(Urls.stationUrls[spot].hashCode(), FavouritesTest.prefs().getInt(id + "_SPOT", 0));

		runUpdate();
	}

	/** Binds a widget of the provider under id and opens WidgetConfig on it, as the home screen does. */
	private WidgetConfig add(int id, Class<?> provider) {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, provider);
		widgets.addBoundWidget(id, info);
		// The widget id travels as the extra WidgetConfig reads, as a home screen's configure
		// request does.
		return Robolectric.buildActivity(WidgetConfig.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
	}

	/** Runs the pending UpdateService start until it has scheduled its next run and stopped. */
	private void runUpdate() {
		// Takes the queued service start, so each call consumes the start queued by one configure
		// or provider update.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		// The update counts as done only once the service has stopped itself.
		Harness.idleUntil(() -> shadowOf(service).isStoppedBySelf());
		// The next run must already be scheduled as an alarm.
		assertTrue(shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null);
	}

	/** The non-empty texts of the widget's visible TextViews (in no window, so never "shown"), no-break spaces as spaces. */
	private List<String> shown(int id) {
		List<String> out = new ArrayList<String>();
		texts(widgets.getViewFor(id), out);
		return out;
	}

	/**
	 * Depth first in layout order; an invisible view and its whole subtree are skipped.
	 */
	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString().replace('\u00A0', ' '));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void configuredWidgetsShowTheStationAndATapOpensMainOnIt() {
		serve("5 15 45");
		// Configuring the widget shows the km/h values of the served knots and the full labels of
		// the big layout.
		configure(1, BigWidgetProvider.class);
		assertEquals("[Bellaria, Direction, NE - 45°, Speed, 27.8 km/h, Gust, n/a, Mean, 9.3 km/h, Temp., 20° C, min: 12° C, "
				+ "max: 24° C, Pres., 1013 hPa, -1.2, Rain, 2 mm, Upd: 18/10/2014 14:05]", shown(1).toString());
		// The big layout also sets a compass image.
		assertTrue(((ImageView) widgets.getViewFor(1).findViewById(R.id.compass)).getDrawable() != null);
		// The small widget shows the same station in a shorter form, without labels.
		configure(2, SmallWidgetProvider.class);
		assertEquals("[Bellaria, NE, 27.8 km/h, 20° C, min: 12° C, max: 24° C, 1013 hPa, -1.2, Upd: 18/10/2014 14:05]", shown(2).toString());

		// The provider's update queues its own ids for the service.
		serve("5 20 225");
		// Only id 2 is sent, so widget 1 keeps its earlier NE text, as the check below confirms.
		new SmallWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 2 }));
		runUpdate();
		assertEquals("[Bellaria, SW, 37 km/h, 20° C, min: 12° C, max: 24° C, 1013 hPa, -1.2, Upd: 18/10/2014 14:05]", shown(2).toString());
		assertTrue(shown(1).contains("NE - 45°"));

		// A tap opens Main on the station, whose load refreshes the big widget too.
		widgets.getViewFor(1).findViewById(R.id.full_widget).performClick();
		// Main is built from the intent the widget tap started, so it opens on the tapped widget's
		// station.
		Main main = Robolectric.buildActivity(Main.class, shadowOf(app).getNextStartedActivity()).setup().get();
		Harness.idleUntil(() -> main.getDataManager().getStation().getState() == 100);
		assertEquals("Bellaria", ((TextView) main.findViewById(R.id.stationName)).getText().toString());
		// Main's load of the station also refreshes widget 1 with the newer served direction.
		assertTrue(shown(1).contains("SW - 225°"));

		// Deleting a widget clears its preferences.
		new BigWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertFalse(FavouritesTest.prefs().contains("1_SPOT"));
		assertTrue(FavouritesTest.prefs().contains("2_SPOT"));
	}

	@Test
	public void smallWidgetShowsNaWhereWindAndDirectionAreMissing() {
		serve("- - -");
		configure(3, SmallWidgetProvider.class);
		View v = widgets.getViewFor(3);
		assertEquals("n/a", ((TextView) v.findViewById(R.id.windDirection)).getText().toString());
		assertEquals("n/a", ((TextView) v.findViewById(R.id.windPower)).getText().toString());
	}

	@Test
	public void aWidgetRemovedWhileQueuedIsSkippedAndTheOthersUpdate() {
		serve("5 15 45");
		configure(5, SmallWidgetProvider.class);
		// Widget 6 was removed after its update was queued: the manager no longer knows it.
		FavouritesTest.prefs().edit().putInt("6_SPOT", Urls.stationUrls[4].hashCode()).commit();
		serve("5 20 225");
		// Id 6 comes first, so skipping it must not stop widget 5 from updating.
		new SmallWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 6, 5 }));
		runUpdate();
		assertTrue(shown(5).contains("SW"));
	}

	@Test
	public void afterARegionChangeTheShownStationIsTheOneSaved() {
		WidgetConfig config = add(7, SmallWidgetProvider.class);
		Spinner regions = (Spinner) config.findViewById(R.id.regionSpinner), stations = (Spinner) config.findViewById(R.id.stationSpinner);
		// Choosing a station in Lazio and then switching to Sardegna before OK checks that the
		// saved spot is whatever the station spinner shows at that moment.
		config.onItemSelected(regions, null, Const.REGION.LAZIO.ordinal(), 0);
		stations.setSelection(2);
		config.onItemSelected(stations, null, 2, 0);
		config.onItemSelected(regions, null, Const.REGION.SARDEGNA.ordinal(), 0);
		config.findViewById(R.id.okButton).performClick();
		// The saved hash is turned back into a spot index to compare names.
		assertEquals(stations.getSelectedItem(), SpotNames.spotNames[Station.getSpotIndex(FavouritesTest.prefs().getInt("7_SPOT", 0))]);
	}

	/** A daily.txt page: the date on its first line, the values on its last. */
	static final String DAILY_PAGE = "18/10/14\nTime Dir Speed\n---\n14:05 45 25 30 60 18.5 0 0 0 0 1012 2 0 1.5";

	@Test
	public void aDailyStationsWidgetShowsItsValues() {
		// Must be set before configure, which selects the region and station from it.
		spot = DAILY;
		// Points the daily station at the harness, so its page is served by the same server as
		// station 4.
		Urls.stationUrls[DAILY] = server.url("/daily.txt");
		server.put("/daily.txt", DAILY_PAGE);
		configure(4, BigWidgetProvider.class);
		assertEquals("[Torre Faro, Direction, NE - 45°, Speed, 25 km/h, Gust, 30 km/h, Mean, n/a, Temp., 18° C, Pres., 1012 hPa, "
				+ "Rain, 2 mm, Upd: 18/10/2014 14:05]", shown(4).toString());
	}
}
