/*
 * Checks that language and unit choices made through the menu's choosers redraw an open station
 * and are saved for the next start, and that help, search and back move through the opened screens
 * in order. Each station test swaps spot 0's URL for a loopback server serving a crafted clientraw
 * file and an empty hourly file, then opens the spot directly through the DataManager. tearDown
 * puts the URL back. The last test starts under an Italian locale with nothing stored.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Language, units, help and back navigation (menu → MyDialogFragment, onBackPressed). */
@RunWith(RobolectricTestRunner.class)
public class PrefsNavTest {
	/**
	 * Read before any test swaps it, so tearDown can restore the shared static array.
	 */
	private final String url0 = Urls.stationUrls[0];
	private Harness h;
	private Main main;

	@After
	public void tearDown() {
		Urls.stationUrls[0] = url0;
		if (h != null) h.stop();
	}

	/** Opens spot 0 (WDL) served on loopback: wind 10 kn, gust 15, 45°, 20 °C, 1013 hPa, rain 10 mm. */
	private Station openStation() throws Exception {
		// The arguments are pairs of field index and value, laid into clientraw's fields.
		h = new Harness().put("/st/clientraw.txt", StationScreenTest.clientraw(new java.util.Date(),
				"1", "10", "2", "15", "3", "45", "4", "20", "5", "50", "6", "1013", "7", "10")).put("/st/clientrawhour.txt", "");
		Urls.stationUrls[0] = h.url("/st/");
		main = Robolectric.buildActivity(Main.class).setup().get();
		// Selecting the station and then launching it skips the region and station lists.
		main.getDataManager().setStation(Urls.stationUrls[0].hashCode());
		main.launchStation();
		Station s = main.getDataManager().getStation();
		Harness.idleUntil(() -> s.getState() == 100);
		return s;
	}

	private void menu(int id) {
		main.onOptionsItemSelected(Shadows.shadowOf(main).getOptionsMenu().findItem(id));
		// A condition that is already true runs the main looper once, so the menu action finishes
		// before the next step.
		Harness.idleUntil(() -> true);
	}

	/** Opens the menu item's chooser and taps the entry with that text. */
	private void choose(int id, String entry) {
		menu(id);
		// The chooser is the DialogFragment tagged listDialog.
		DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("listDialog");
		ListView lv = (ListView) d.getDialog().findViewById(R.id.chooser);
		// The ListView builds no rows until it is measured and laid out, and the tall layout gives
		// the rows room. The entry's index among the shown texts is then its item position.
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 2000);
		Shadows.shadowOf(lv).performItemClick(Harness.texts(lv).indexOf(entry));
		Harness.idleUntil(() -> true);
	}

	private List<String> pager() {
		List<String> out = new ArrayList<String>();
		// Values and units are joined by no-break spaces; turning them into plain spaces lets the
		// expected strings use ordinary ones.
		for (String t : Harness.texts(main.findViewById(R.id.pager))) out.add(t.replace('\u00A0', ' '));
		return out;
	}

	private void back() {
		main.onBackPressed();
		Harness.idleUntil(() -> true);
	}

	@Test
	public void languageAndUnitsRedrawTheOpenStationAndAreKept() throws Exception {
		openStation();
		assertTrue(pager().containsAll(Arrays.asList("Wind", "10 kn", "15 kn", "20 ° C", "1013 hPa", "10 mm")));

		choose(R.id.action_languages, "Italiano");
		assertTrue(pager().containsAll(Arrays.asList("Vento", "Raffica", "10 nodi", "Temperatura", "Pressione")));
		assertTrue(Harness.texts(main.findViewById(R.id.titlePanel)).contains("Ultimo aggiornamento dati"));
		assertEquals("Lingua", Shadows.shadowOf(main).getOptionsMenu().getItem(6).getTitle().toString());

		choose(R.id.action_wind_unit, "km/h");
		choose(R.id.action_temp_unit, "° F");
		choose(R.id.action_pres_unit, "mb");
		choose(R.id.action_rain_unit, "in");
		// Conversions: 10 kn × 1.852 = 18.52 km/h, 15 kn = 27.78 km/h, 20 °C = 68 °F, 1013 hPa =
		// 1013 mb, and 10 mm ≈ 0.39 in.
		assertTrue(pager().containsAll(Arrays.asList("18.52 km/h", "27.78 km/h", "68 ° F", "1013 mb", "0.39 in")));
		assertTrue(!pager().contains("10 nodi") && !pager().contains("20 ° C"));

		// The Italian-titled chooser switches back too.
		choose(R.id.action_languages, "English");
		assertTrue(pager().containsAll(Arrays.asList("Wind", "Gust", "18.52 km/h")));
		assertEquals("Language", Shadows.shadowOf(main).getOptionsMenu().getItem(6).getTitle().toString());

		// What a new start reads back from the preferences.
		DataManager dm = new DataManager(main);
		// The fresh DataManager reads the saved preferences, as a new start would.
		assertEquals(Wind.WUNIT.KMH, dm.getWindUnit());
		assertEquals(Temp.TUNIT.FAHRENHEIT, dm.getTempUnit());
		assertEquals(Pressure.PUNIT.MB, dm.getPresUnit());
		assertEquals(Rain.RUNIT.IN, dm.getRainUnit());
		// English is stored as language id 0.
		assertEquals(0, new LanguageManager(main, false).getLanguageID());
	}

	@Test
	public void helpAndBackWalkTheOpenedScreensAndReplayTheStation() throws Exception {
		Station s = openStation();
		// Station loads are counted so the replay later can be shown to fetch nothing.
		assertEquals(1, h.count("/st/clientraw.txt"));

		menu(R.id.action_help);
		// Help brings in the welcome page and hides the station's title panel.
		assertEquals(View.GONE, main.findViewById(R.id.titlePanel).getVisibility());
		assertTrue(Harness.texts(main.findViewById(R.id.fragmentContainer)).contains(main.getString(R.string.welcome)));
		menu(R.id.action_search);
		List<String> regions = Harness.texts(main.findViewById(R.id.fragmentContainer));
		assertTrue(!regions.contains(main.getString(R.string.welcome)));

		// The first back pops search to the welcome page, and the second pops help to the station.
		back();
		assertTrue(Harness.texts(main.findViewById(R.id.fragmentContainer)).contains(main.getString(R.string.welcome)));
		back();
		assertEquals(View.VISIBLE, main.findViewById(R.id.titlePanel).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.fragmentContainer).getVisibility());
		assertTrue(pager().containsAll(Arrays.asList("10 kn", "1013 hPa")));
		assertTrue(Shadows.shadowOf(main).getOptionsMenu().getItem(1).isEnabled());
		assertEquals(100, s.getState());
		// Back on the station, it is redrawn from memory: still one clientraw request, and the
		// state stays 100.
		assertEquals(1, h.count("/st/clientraw.txt"));
		assertTrue(!main.isFinishing());

		back();
		// With only the station left, back finishes the activity.
		assertTrue(main.isFinishing());
	}

	/** Nothing stored: the device's language is used, and nothing else is written. */
	@Test
	@Config(qualifiers = "it")
	public void withoutAChoiceTheDeviceLanguageIsUsed() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		Harness.idleUntil(() -> true);
		assertTrue(Harness.texts(main.findViewById(R.id.fragmentContainer)).contains("Benvenuto! Questa app mostra i dati in tempo reale di stazioni meteo, webcam e previsioni del mare."));
		assertEquals("Aiuto", Shadows.shadowOf(main).getOptionsMenu().getItem(0).getTitle().toString());
		// -1 means no language is stored.
		assertEquals(-1, new LanguageManager(main, false).getLanguageID());
	}
}
