package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Adapters.StationPagerAdapter;
import it.fenreren.RealTimeWind.Constants.Regions;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Fragments.LammaFragment;
import it.fenreren.RealTimeWind.Fragments.PrevisionTabFragment;
import it.fenreren.RealTimeWind.Stations.Station;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForecastsTest {
	Harness h;
	/**
	 * Stays -1 when a test swaps no URL, so tearDown restores nothing.
	 */
	int spot = -1;
	String savedUrl;

	@After
	public void tearDown() {
		if (spot >= 0) Urls.stationUrls[spot] = savedUrl;
		if (h != null) h.stop();
	}

	/**
	 * Opens the forecasts chooser from the menu; callers then tap its entries.
	 */
	static Main start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_forecasts));
		return main;
	}

	/**
	 * Builds one table row whose cells all carry the previsioniRow class; td("a", "b") gives a tr
	 * holding two such td cells.
	 */
	static String td(String... cells) {
		StringBuilder b = new StringBuilder("<tr>");
		for (String c : cells) b.append("<td class=\"previsioniRow\">").append(c).append("</td>");
		return b.append("</tr>").toString();
	}

	@Test
	public void aeronauticaMilitareForecastTable() throws Exception {
		while (!Urls.stationUrls[++spot].endsWith("gioia del colle")) ;
		// spot now indexes the matching URL, so tearDown restores it even if a later assertion
		// fails.
		savedUrl = Urls.stationUrls[spot];
		h = new Harness();
		// The key holds %20 because the Harness matches the raw, still-encoded path and query. The
		// URL set below has a plain space, so the app's request must arrive encoded to find this
		// page.
		h.put("/?q=ta/previsione/663/gioia%20del%20colle", "<html><body><table id=\"previsioniOverlTable\">\n<tr><th>Giorno</th></tr>\n"
				+ td("Lun 18", "14:00", "<img src=\"/icone/giorno/sereno.png\">", "", "-3 &deg;C", "", "", "NNE Media 12 nodi") + "\n"
				+ td("Lun 18", "20:00", "<img src=\"/icone/notte/poco_nuvoloso.png\">", "", "5 &deg;C", "", "", "Calma") + "\n"
				+ "</table></body></html>");
		Urls.stationUrls[spot] = h.url("/?q=ta/previsione/663/gioia del colle");

		Main main = start();
		WebcamsTest.click(main, 0);
		List<Const.REGION> regions = Arrays.asList(Const.REGION.getAll());
		// The row index is the region's place in Const.REGION.getAll(), which the subtitle check
		// below shows is the list's order.
		int r = regions.indexOf(Regions.regions[spot]);
		ListView list = WebcamsTest.frags(main, ListFragment.class).get(0).getListView();
		View row = list.getAdapter().getView(r, null, list);
		// The subtitle joins the label and the region's forecast station count with a no-break
		// space.
		assertEquals(main.getString(R.string.available_stations) + "\u00a0" + Station.getForecastStations(regions.get(r).hashCode()).length,
				((TextView) row.findViewById(R.id.subtitle)).getText().toString());
		WebcamsTest.click(main, r);
		int[] spots = Station.getForecastStations(Regions.regions[spot].hashCode());
		// Station rows follow getForecastStations order, so the row is the spot's hash position in
		// that array.
		WebcamsTest.click(main, indexOf(spots, Urls.stationUrls[spot].hashCode()));

		Station s = main.getDataManager().getStation();
		Harness.idleUntil(() -> s.getState() == 100);
		// Title and Forecast tabs only.
		assertEquals(2, ((StationPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getRealCount());
		View table = WebcamsTest.frags(main, PrevisionTabFragment.class).get(0).getView().findViewById(R.id.tableGrid);
		List<String> shown = Harness.texts(table);
		// The first four texts come from the header row. Each data row then reads day, time,
		// direction, speed, temperature: "NNE Media 12 nodi" gives NNE and 12, "-3 &deg;C" gives
		// -3, and "Calma" gives "-" and 0.
		assertEquals(Arrays.asList("Lun 18", "14:00", "NNE", "12", "-3"), shown.subList(4, 9));
		assertEquals(Arrays.asList("Lun 18", "20:00", "-", "0", "5"), shown.subList(9, 14));
		ViewGroup rows = (ViewGroup) table;
		// Child 0 is the header, so data rows start at child 1. The icon follows the image path:
		// giorno/sereno gives the sun, notte/poco_nuvoloso the moon with few clouds.
		assertEquals(R.drawable.weezle_sun, iconOf(rows.getChildAt(1)));
		assertEquals(R.drawable.weezle_moon_minimal_clouds, iconOf(rows.getChildAt(2)));
	}

	static int indexOf(int[] a, int v) {
		for (int i = 0; i < a.length; i++) if (a[i] == v) return i;
		return -1;
	}

	static int iconOf(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.forecast)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Returns -1 until the view exists and holds an image. The two served frames differ only in
	 * width, so the width tells which frame is shown.
	 */
	static int shownWidth(Main main) {
		ImageView v = (ImageView) main.findViewById(R.id.forecastImage);
		return v == null || v.getDrawable() == null ? -1 : ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void lammaMapsStepAndReopen() throws Exception {
		String dir = "/models/ventoemare/";
		// The map host is fixed in the app's code, so the server takes the address and port that
		// host name resolves to under test.
		h = new Harness("127.0.0.2", 80);
		h.put(dir + "DATERUN.txt", "2024101812\n");
		h.pages.put(dir + "swh_AA_web_1.png", WebcamsTest.png(40, 30));
		h.pages.put(dir + "swh_AA_web_2.png", WebcamsTest.png(50, 30));

		Main main = start();
		WebcamsTest.click(main, 1);
		// Frame 1 is the first one shown, and frame 0 is never requested.
		Harness.idleUntil(() -> shownWidth(main) == 40);
		assertEquals(0, h.count(dir + "swh_AA_web_0.png"));
		Spinner zone = (Spinner) main.findViewById(R.id.zoneSpinner), type = (Spinner) main.findViewById(R.id.typeSpinner);
		Spinner time = (Spinner) main.findViewById(R.id.timeSpinner);
		assertEquals(main.getString(R.string.mediterraneo), zone.getSelectedItem());
		assertEquals(main.getString(R.string.golfo_sirte), zone.getAdapter().getItem(39));
		assertEquals(main.getString(R.string.wave_height), type.getSelectedItem());
		// 57 frames: 37 hourly ones for hours 0 to 36, then 20 three-hourly ones for hours 39 to
		// 96. Position 36 is Friday 12:00 + 36 h, Sunday 0:00.
		assertEquals(57, time.getCount());
		// Run 18/10/2024 12:00, a Friday: one hour per frame, then three from frame 37.
		assertEquals(main.getString(R.string.friday) + " 12:00", time.getSelectedItem());
		assertEquals(main.getString(R.string.sunday) + " 0:00", time.getAdapter().getItem(36));
		assertEquals(main.getString(R.string.sunday) + " 3:00", time.getAdapter().getItem(37));

		main.findViewById(R.id.forwardButton).performClick();
		Harness.idleUntil(() -> shownWidth(main) == 50);
		assertEquals(1, time.getSelectedItemPosition());
		// lastUsedFrame stores the file number, one more than the spinner position: position 1 is
		// file swh_AA_web_2.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(main).getInt("lastUsedFrame", 0));

		// Refresh drops the cached map and loads the run date and the map again.
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_refresh));
		// The refresh makes a second request for frame 2 and for DATERUN.txt.
		Harness.idleUntil(() -> h.count(dir + "swh_AA_web_2.png") == 2 && shownWidth(main) == 50);
		assertEquals(2, h.count(dir + "DATERUN.txt"));

		// The app reopens on the same map. The loads wait until the window is up, as on a device.
		CountDownLatch gate = new CountDownLatch(1);
		// A task queued first on the serial executor blocks every AsyncTask behind it until
		// countDown, so the new activity finishes setup before any load can end.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
		ActivityController<Main> reopen = Robolectric.buildActivity(Main.class).setup();
		Main again = reopen.get();
		gate.countDown();
		Harness.idleUntil(() -> shownWidth(again) == 50);
		assertEquals(1, ((Spinner) again.findViewById(R.id.timeSpinner)).getSelectedItemPosition());
		// Still one request for frame 1: the reopened app goes straight to the stored frame 2.
		assertEquals(1, h.count(dir + "swh_AA_web_1.png"));

		// A later resume keeps the map and loads nothing; a recreated activity shows it once.
		reopen.pause().stop().restart().start().resume();
		Harness.idleUntil(() -> true);
		// The third run-date request is the reopen's; the resume adds none.
		assertEquals(3, h.count(dir + "DATERUN.txt"));
		// A single back stack entry: the resume does not push the map screen a second time.
		assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
		Main turned = reopen.recreate().get();
		Harness.idleUntil(() -> shownWidth(turned) == 50);
		assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
	}
}
