/*
 * Exercises a Weather Display (WDL) station end to end, and the rules under it, by feeding it
 * crafted text. open taps search, the spot's region row and its station row as a user would, then
 * waits for state 100. clientraw builds a fake data file of 162 fields, all 0 except the date
 * fields and chosen overrides. Tests point spot 1 at a loopback server or a refused port and
 * restore it afterwards. One test checks that every per-spot table matches the URL array's length
 * and that each URL builds the parser class its form implies.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Constants.*;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Stations.WDL;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/** Browse regions, pick a Weather Display station and see its live data; the rules under it. */
@RunWith(RobolectricTestRunner.class)
public class StationScreenTest {
	static final int SPOT = 1; // a WDL spot with no stored position
	/**
	 * Read when the test object is built, so restore can undo the swap in the shared static array.
	 */
	final String saved = Urls.stationUrls[SPOT];
	Harness web;

	@After
	public void restore() {
		Urls.stationUrls[SPOT] = saved;
		if (web != null) web.stop();
	}

	/** Search -> region row -> station row, as a user taps them; waits for the load to end. */
	static Station open(Main main, int spot) {
		return open(main, spot, row -> { });
	}

	static Station open(Main main, int spot, java.util.function.Consumer<View> stationRow) {
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_search));
		Harness.idleUntil(() -> true);
		// Region rows follow the REGION enum order, so the ordinal is the row.
		tap(main, Regions.regions[spot].ordinal());
		int hash = Urls.stationUrls[spot].hashCode();
		// The station row is the spot's position among the region's station hashes.
		int[] rows = Station.getStations(Regions.regions[spot].hashCode());
		int row = 0;
		while (rows[row] != hash) row++;
		ListView list = (ListView) main.findViewById(R.id.fragmentContainer).findViewById(android.R.id.list);
		// The adapter builds the row view for the callback to inspect before the tap.
		stationRow.accept(list.getAdapter().getView(row, null, list));
		tap(main, row);
		Station s = main.getDataManager().getStation();
		Harness.idleUntil(() -> s.getState() == 100);
		return s;
	}

	static void tap(Main main, int pos) {
		ListView list = (ListView) main.findViewById(R.id.fragmentContainer).findViewById(android.R.id.list);
		shadowOf(list).performItemClick(pos);
		Harness.idleUntil(() -> true);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String shown(Main main) {
		return Harness.texts(main.findViewById(R.id.titlePanel)) + " " + Harness.texts(main.findViewById(R.id.pager));
	}

	/** 162 space-separated fields with the values the WDL parser reads at their indexes. */
	static String clientraw(Date time, String... pairs) {
		String[] f = new String[162];
		Arrays.fill(f, "0");
		// One format call then a split gives hour, minute, second, day, month and year, in that
		// order, for fields 29, 30, 31, 35, 36 and 141. The fixed locale keeps the digits plain.
		String[] t = new SimpleDateFormat("HH mm ss dd MM yyyy", Locale.ITALY).format(time).split(" ");
		f[29] = t[0]; f[30] = t[1]; f[31] = t[2]; f[35] = t[3]; f[36] = t[4]; f[141] = t[5];
		// Overrides are applied after the date, so a pair can replace a date field, as the lag
		// test does with field 141.
		for (int i = 0; i < pairs.length; i += 2) f[Integer.parseInt(pairs[i])] = pairs[i + 1];
		return String.join(" ", f);
	}

	@Test
	public void browseToAWeatherDisplayStationAndSeeItsData() throws Exception {
		web = new Harness();
		Urls.stationUrls[SPOT] = web.url("/wdl/");
		// The reading is 10 minutes old, which later shows as "10 minutes ago" with a green light.
		web.put("/wdl/clientraw.txt", clientraw(new Date(System.currentTimeMillis() - 10 * 60000L),
				"1", "10", "2", "20", "3", "225", "4", "20", "5", "65", "6", "1013.2", "7", "3.4", "10", "1.2",
				"46", "25", "47", "15", "50", "-0.8", "131", "1015", "132", "1010.5", "160", "39.50", "161", "15.25"));
		StringBuilder hour = new StringBuilder("0");
		// A leading field, then 420 values: 1-60 are 8, 61-120 are 14, 121-180 are 90, and the
		// rest are 1. The hourly file is read in 60-value blocks, one per series.
		for (int i = 1; i <= 420; i++) hour.append(' ').append(i <= 60 ? "8" : i <= 120 ? "14" : i <= 180 ? "90" : "1");
		web.put("/wdl/clientrawhour.txt", hour.toString());
		// Units are stored as the hash of the enum name.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("windUnit", Wind.WUNIT.KMH.name().hashCode()).putInt("tempUnit", Temp.TUNIT.FAHRENHEIT.name().hashCode()).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_search));
		Harness.idleUntil(() -> true);
		ListView regions = (ListView) main.findViewById(android.R.id.list);
		assertEquals(20, regions.getAdapter().getCount());
		View row = regions.getAdapter().getView(Regions.regions[SPOT].ordinal(), null, regions);
		// The subtitle joins the label and the region's six stations with a no-break space.
		assertEquals("Calabria " + main.getString(R.string.available_stations) + "\u00a06", text(row, R.id.title) + " " + text(row, R.id.subtitle));
		assertTrue(((ImageView) row.findViewById(R.id.list_image)).getDrawable() != null);

		Station s = open(main, SPOT, r -> {
			assertEquals(SpotNames.spotNames[SPOT] + " " + SpotSources.sourceNames[SPOT], text(r, R.id.title) + " " + text(r, R.id.subtitle));
			assertTrue(((ImageView) r.findViewById(R.id.list_image)).getDrawable() != null);
			int[] badges = {R.id.has_data, R.id.has_prev, R.id.has_graph, R.id.has_webcam};
			// Only the data and graph badges show for this spot: it has no forecast and no webcam.
			for (int i = 0; i < 4; i++) assertEquals(i == 0 || i == 2, r.findViewById(badges[i]).getVisibility() == View.VISIBLE);
		});
		assertTrue(s instanceof WDL);
		String shown = shown(main);
		String kmh = "\u00A0" + main.getString(R.string.kmh);
		// Expected values: 10 kn is 18.52 km/h, 20 kn is 37.04, 20 °C is 68 °F, 25 and 15 °C are
		// 77 and 59 °F, and 225° is SW. The n/a comes from SiteLinks' empty link pair.
		for (String v : new String[]{SpotNames.spotNames[SPOT], "10 minutes ago", "SW - 225°", "18.52" + kmh,
				"37.04" + kmh, "68\u00A0° F", "77\u00A0° F", "59\u00A0° F", "1013.2\u00a0hPa", "1010.5\u00a0hPa",
				"-0.8\u00a0hPa", "65%", "3.4\u00a0mm", "1.2\u00a0mm", SpotSources.sourceNames[SPOT],
				main.getString(R.string.na), main.getString(R.string.last_hour_data)})
			assertTrue(v + " in " + shown, shown.contains(v));
		assertTrue(((ImageView) main.findViewById(R.id.iLink)).getDrawable() != null);
		assertEquals(R.drawable.sp_green_light, shadowOf(((ImageView) main.findViewById(R.id.semaphore)).getDrawable()).getCreatedFromResId());
		assertTrue(((TextView) main.findViewById(R.id.waitingText)).getText().toString().startsWith("[2/2]"));
		assertEquals(View.GONE, main.findViewById(R.id.waitingLayout).getVisibility());
		// Entry 59 of the last hour's wind is 8 kn from the first block: 8 × 1.852 = 14.816 km/h.
		assertEquals(14.82f, s.getLastHourWindStats()[59].getStr(Wind.WUNIT.KMH), 0.01f);

		main.findViewById(R.id.ibLocation).performClick();
		Intent map = shadowOf(main).getNextStartedActivity();
		// The map intent carries the position from fields 160 and 161 with six decimals.
		assertTrue(map.getDataString(), map.getDataString().contains("loc:39.500000,15.250000"));

		assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_refresh).isEnabled());
		// The next reply changes only the direction, to 158°, which reads SSE, so the refresh
		// shows on screen.
		web.put("/wdl/clientraw.txt", clientraw(new Date(), "3", "158"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.graphLayout).getVisibility());
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_refresh));
		// Until the last hour is loaded again, its charts are hidden: the hourly load waits behind a gate.
		CountDownLatch gate = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
		// State 2 is the hourly stage. Every fragment that has a chart layout is checked, pager
		// copies included.
		Harness.idleUntil(() -> s.getState() == 2);
		for (Fragment f : WebcamsTest.frags(main, Fragment.class))
			if (f.getView().findViewById(R.id.graphLayout) != null) assertEquals(View.GONE, f.getView().findViewById(R.id.graphLayout).getVisibility());
		gate.countDown();
		Harness.idleUntil(() -> s.getState() == 100);
		assertTrue(shown(main).contains("SSE - 158°"));
		// Two of each: the first open and the refresh.
		assertEquals(2, web.count("/wdl/clientraw.txt"));
		assertEquals(2, web.count("/wdl/clientrawhour.txt"));
	}

	@Test
	public void everySpotBuildsTheParserItsUrlImplies() {
		// Every per-spot table is indexed by spot position, so each must match the URL array's
		// length.
		for (Object[] t : new Object[][]{SpotNames.spotNames, Technologies.technologies, SpotSources.sourceNames,
				Regions.regions, Icons.iconNames, Locations.locations, SiteLinks.links, WebCams.urls})
			assertEquals(Urls.stationUrls.length, t.length);
		assertEquals(Urls.stationUrls.length, Auths.l.length);
		for (int i = 0; i < Urls.stationUrls.length; i++) {
			// The expected class comes from the URL's form, checked in this order, and the first
			// match wins. The two key suffixes are matched case-sensitively before the scheme
			// check. Keys with no http scheme map to ProtezioneCivileFVG, URLs ending in / map to
			// WDL, and anything else to a class named after the spot with its spaces removed.
			String u = Urls.stationUrls[i], l = u.toLowerCase(Locale.ROOT), c;
			if (l.contains("meteoam.it")) c = "AeronauticaMilitare";
			else if (l.endsWith("realtime.txt")) c = "Cumulus";
			else if (l.endsWith("client.txt")) c = "Wview";
			else if (l.endsWith("daily.txt")) c = "Daily";
			else if (l.endsWith("/swpi/meteo.txt")) c = "SintWindPI";
			else if (l.contains("meteosystem.com")) c = "MeteoSystem";
			else if (u.endsWith("_URL_FITTIZIO")) c = "WebcamOnly";
			else if (u.endsWith("_SARDEGNACLIMA")) c = "SardegnaClima";
			else if (!l.startsWith("http")) c = "ProtezioneCivileFVG";
			else if (l.endsWith("/")) c = "WDL";
			else c = SpotNames.spotNames[i].replaceAll("\\s", "");
			// A null station compares as null, so a failure reports the index and URL.
			Station s = Station.buildSpot(u.hashCode());
			assertEquals(i + " " + u, c, s == null ? null : s.getClass().getSimpleName());
			String src = c.equals("AeronauticaMilitare") ? "Aeronautica Militare" : c.equals("ProtezioneCivileFVG") ? "Rete Regionale Protezione Civile FVG" : null;
			if (src != null) assertEquals(i + " " + u, src, SpotSources.sourceNames[i]);
			if (c.equals("AeronauticaMilitare")) assertEquals(i + " " + u, "icon_aeronautica", Icons.iconNames[i]);
			if (c.equals("ProtezioneCivileFVG")) assertEquals(i + " " + u, Const.REGION.FRIULIVENEZIAGIULIA, Regions.regions[i]);
			if (c.equals("SardegnaClima")) assertEquals(i + " " + u, Const.REGION.SARDEGNA, Regions.regions[i]);
		}
	}

	@Test
	public void positionsKeepTheirSignAndEveryDigit() {
		Station s = Station.buildSpot(Urls.stationUrls[SPOT].hashCode());
		// A southern, eastern position: both the minus sign and every decimal must survive.
		s.recoverMainData(clientraw(new Date(), "160", "-33.75", "161", "151.25"));
		assertTrue(s.getLocationLink(), s.getLocationLink().contains("loc:-33.750000,151.250000"));
	}

	@Test
	public void theLightAndTheLagFollowTheClockEachMinute() {
		// The loopback port is refused at once, so the loads end quickly and the readings are then
		// set by hand.
		Urls.stationUrls[SPOT] = "http://127.0.0.1:1/x/"; // refused at once: the loads end with no data
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.getDataManager().setStation(Urls.stationUrls[SPOT].hashCode());
		main.launchStation(true);
		Station s = main.getDataManager().getStation();
		Harness.idleUntil(() -> s.getState() == 100);
		ImageView light = (ImageView) main.findViewById(R.id.semaphore);
		TextView lag = (TextView) main.findViewById(R.id.updateTimeLag);
		long now = System.currentTimeMillis();
		// minutes ago, whether [141] holds the year (else it is 0 and [74] ends with it), light, lag colour
		Object[][] cases = {{29, true, R.drawable.sp_green_light, R.color.green}, {31, false, R.drawable.sp_yellow_light, R.color.yellow},
				{59, true, R.drawable.sp_yellow_light, R.color.yellow}, {61, true, R.drawable.sp_red_light, R.color.darkred},
				{60 * 49, true, R.drawable.sp_red_light, R.color.darkred}};
		for (Object[] c : cases) {
			// The 5 s margin keeps the lag inside minute c[0]: 29 gives 29 min 5 s, read as 29.
			// The light turns yellow between 29 and 31 minutes and red between 59 and 61.
			Date t = new Date(now - (Integer) c[0] * 60000L - 5000L);
			String year = new SimpleDateFormat("yyyy").format(t);
			s.recoverMainData((Boolean) c[1] ? clientraw(t) : clientraw(t, "141", "0", "74", "x" + year));
			// The minute tick is what makes the screen redraw the light and the lag without a new
			// load.
			main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			Harness.idleUntil(() -> true);
			assertEquals(c[0] + "", c[2], shadowOf(light.getDrawable()).getCreatedFromResId());
			assertEquals(main.getResources().getColor((Integer) c[3]), lag.getCurrentTextColor());
		}
		// The last case, 49 hours, is 2940 minutes; 2940 / 1440 = 2, which reads as 2 days.
		assertEquals("2 days ago", lag.getText().toString());
		// 75 fields of 1: there is no field 141, and field 74 holds no year, so no date is found.
		// The light goes out, the lag is blank and the update time shows n/a.
		String[] noYear = new String[75];
		Arrays.fill(noYear, "1");
		s.recoverMainData(String.join(" ", noYear));
		main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Harness.idleUntil(() -> true);
		assertEquals(R.drawable.sp_nolights, shadowOf(light.getDrawable()).getCreatedFromResId());
		assertEquals("", lag.getText().toString());
		assertEquals(main.getString(R.string.na), ((TextView) main.findViewById(R.id.updateTimeValue)).getText().toString());
	}

	@Test
	public void theLastHourSeriesLoadOnlyWholeBlocks() {
		Station s = Station.buildSpot(Urls.stationUrls[SPOT].hashCode());
		s.setOnStationStateChangedListener(x -> { });
		StringBuilder line = new StringBuilder("0");
		for (int i = 1; i < 180; i++) line.append(' ').append(i);
		// In state 2, backgroundTaskDone takes the text as the hourly file.
		s.setState(2);
		s.backgroundTaskDone(line.toString()); // gusts only: wind and direction need field 180
		// Gusts come from fields 61-120, so entry 0 is 61 and entry 59 is 120.
		assertEquals(61f, s.getLastHourWindGustStats()[0].getStr(Wind.WUNIT.KNOTS), 0);
		assertEquals(120f, s.getLastHourWindGustStats()[59].getStr(Wind.WUNIT.KNOTS), 0);
		assertTrue(!s.hasLastHourWindStats());
		for (int i = 180; i <= 420; i++) line.append(' ').append(i);
		s.setState(2);
		s.backgroundTaskDone(line.toString());
		// Wind comes from fields 1-60 and loads only now that the direction block through field
		// 180 is present.
		assertEquals(60f, s.getLastHourWindStats()[59].getStr(Wind.WUNIT.KNOTS), 0);
		assertEquals("ESE", s.getLastHourWindStats()[0].getApproxDir()); // field 121: 121 degrees
		// The remaining blocks follow in order: temperature 181-240, humidity 241-300, pressure
		// 301-360, rain 361-420.
		assertEquals(181f, s.getLastHourTempStats()[0].getValue(Temp.TUNIT.CELSIUS), 0);
		assertEquals(300, s.getLastHourHumiStats()[59]);
		assertEquals(301f, s.getLastHourPressureStats()[0].getValue(it.fenreren.RealTimeWind.Units.Pressure.PUNIT.HPA), 0);
		assertEquals(420f, s.getLastHourRainStats()[59].getValue(it.fenreren.RealTimeWind.Units.Rain.RUNIT.MM), 0);
	}
}
