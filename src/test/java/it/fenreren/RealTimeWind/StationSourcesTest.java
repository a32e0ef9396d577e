/*
 * Each test points station entries at local test servers, opens the stations one after another
 * from a single Main activity, and checks either the station screen's text or the Station's flags.
 * The first test feeds one well-formed page per kind of source. The second feeds error pages and
 * cut replies and expects nothing to be set. Urls.stationUrls is static and shared, so it is saved
 * when the test object is built and written back after each test. The web harness must exist
 * before open is called with a non-null path, because open registers pages on it.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Stations.Station;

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

/** Every other kind of source reaches its parser and its data shows on the station screen. */
@RunWith(RobolectricTestRunner.class)
public class StationSourcesTest {
	/**
	 * Taken when the test object is built, before the test body edits the static array, so restore
	 * can undo every change the test makes.
	 */
	final String[] saved = Urls.stationUrls.clone();
	/**
	 * Each test creates only the harnesses it needs; the others stay null, and restore skips them.
	 */
	Harness web, fvg, sardegna;

	@After
	public void restore() {
		// Writes the saved entries back into the same array object that the tests edited in place,
		// rather than swapping the reference.
		System.arraycopy(saved, 0, Urls.stationUrls, 0, saved.length);
		for (Harness h : new Harness[]{web, fvg, sardegna}) if (h != null) h.stop();
	}

	/**
	 * Builds one delimited record of n fields, all "0" except those set by index/value pairs; for
	 * example fields("|", 4, "1", "x") gives "0|x|0|0". An index at or past n, or a trailing index
	 * with no value, throws.
	 */
	static String fields(String sep, int n, String... pairs) {
		String[] f = new String[n];
		Arrays.fill(f, "0");
		for (int i = 0; i < pairs.length; i += 2) f[Integer.parseInt(pairs[i])] = pairs[i + 1];
		return String.join(sep, f);
	}

	/** Serves the case's body (k[2]) under its path (k[1]; null: a fixed host serves it) and opens its spot (k[0]) from Main. */
	Station open(Main main, Object[] k) {
		// The spot comes boxed in the Object[] row, so it is unboxed here.
		int spot = (Integer) k[0];
		if (k[1] != null) {
			// The path is prefixed with the spot number, so spot 4 with "/realtime.txt" is served
			// at "/4/realtime.txt", the path the second test cuts.
			web.put("/" + spot + k[1], (String) k[2]);
			Urls.stationUrls[spot] = web.url("/" + spot + k[1]);
		}
		// With a null path, nothing is served here and the spot keeps its own entry, which names a
		// station on one of the fixed hosts.
		return StationScreenTest.open(main, spot);
	}

	@Test
	public void eachSourceOpensFromMainAndShowsWhatItsParserRead() throws Exception {
		web = new Harness();
		// These two servers listen at fixed addresses rather than at a harness URL; the Gemona and
		// Guspini cases, whose path is null, are answered by them.
		fvg = new Harness("127.0.0.3", 80);
		sardegna = new Harness("127.0.0.4", 80);
		// Some sources report only a time of day, and their expected text is today's date in this
		// format followed by that time, as in the datimeteo.aspx and Gemona cases.
		String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(new Date());
		// Units follow a no-break space. tm is t with the seconds set to zero, for sources that
		// report only hours and minutes.
		String kn = "\u00A0" + RuntimeEnvironment.getApplication().getString(R.string.knots), c = "\u00A0° C", t = "18/10/2014 14:05:09", tm = "18/10/2014 14:05:00";
		// These spots are looked up by their entry text, because their entries hold a station name
		// rather than a URL.
		int gemona = Arrays.asList(Urls.stationUrls).indexOf("Gemona"), guspini = Arrays.asList(Urls.stationUrls).indexOf("Guspini_SARDEGNACLIMA");
		// The Faedis row comes before Gemona and holds other values, so the expected 14:05, 1.2
		// and 1013.5 can only be read from the Gemona row.
		fvg.put("/stazioni.php", "<table id=\"tab_compl\"><tr><th>Stazione</th></tr>"
				+ "<tr><td>Faedis</td><td>13:00</td><td></td><td>9</td><td>9</td><td>9</td><td>9 N</td><td></td><td>999</td></tr>\n"
				+ "<tr><td>Gemona del F.</td><td>14:05</td><td></td><td>1.2</td><td>21.5</td><td>65</td><td>18.52 NE</td><td></td><td>1013.5</td></tr></table>");
		// The expected date, 21.5 and 65 appear only in the third object, "Guspini 2", not in the
		// first object, "Guspini", which comes earlier.
		sardegna.put("/google_earth/mappe/stringastazioni.json", "[{\"id\":\"Guspini\",\"temp\":\"9\"},{\"id\":\"Arbus 1\",\"temp\":\"9\"},"
				+ "{\"id\":\"Guspini 2\",\"data\":\"2014-10-18 14:05:09\",\"temp\":\"21.5\",\"hum\":\"65\",\"wind\":\"NP\",\"dir\":\"NE\"}]");
		// spot, served path (null: fixed host), body, texts the screen must show
		Object[][] cases = {
				{4, "/realtime.txt", "18/10/14 14:05:09 21.5 65 10 8 12 225 0 1.2 1013.5 SW 3 kts C hPa mm", new String[]{t, "12" + kn, "8" + kn, "SW - 225°", "21.5" + c}},
				{36, "/client.txt", fields("|", 33, "2", "18/10/2014 14:05", "5", "21.5", "25", "NE", "26", "18.52"), new String[]{tm, "NE", "10" + kn, "21.5" + c}},
				{293, "/daily.txt", "18/10/14\nheader\nheader\n14:05 225 18.52 37.04 65 21.5 0 0 0 0 1013.5 1.2 0 0.4", new String[]{tm, "20" + kn, "1013.5\u00a0hPa", "0.4\u00a0mm"}},
				{171, "/portonovo.php", fields("|", 55, "0", "14.05.09", "1", "18/10/14", "2", "21.5", "44", "18.52", "45", "NNE", "47", "37.04"), new String[]{t, "NNE", "10" + kn, "20" + kn, "21.5" + c}},
				{295, "/meteo.txt", "{\"wind_speed_units\":\"knots\",\"last_measure_time\":\"[18/10/2014-14:05:09]\",\"wind_dir\":225,\"wind_ave\":11,\"temp_out\":21.5}", new String[]{t, "11" + kn, "SW - 225°", "21.5" + c}},
				{2, "/meteo.php", "<table><tr><td>Dati aggiornati al 18/10/2014 14:05</td></tr><tr><td>Velocit&agrave;</td><td>18.52 km/h NE</td></tr></table>", new String[]{tm, "10" + kn, "NE"}},
				{7, "/findforsurf.htm", "<time>14.05</time><date>18/10/14</date><windDir>NE</windDir><windSpeed>18.52</windSpeed><avgWind10Minutes>9.26</avgWind10Minutes>", new String[]{tm, "10" + kn, "5" + kn, "NE"}},
				{28, "/datimeteo.aspx", "<span id=ctl00_Col_sx_str_ore>14:05</span><span id=ctl00_Col_sx_str_Windir>NE</span><span id=ctl00_Col_sx_str_Winds>18.52</span>"
						+ "<span id=ctl00_Col_sx_str_TOut>21.5</span><span id=ctl00_Col_sx_str_HumOut>65</span><span id=ctl00_Col_sx_str_Prelative>1013.5</span>", new String[]{today + " 14:05:00", "10" + kn, "21.5" + c, "65%"}},
				{31, "/vento.html", "<p>Ultimo aggiornamento 18/10/14 14:05</p><p>225&deg;</p><p>media 10 nodi</p><p>12 nodi</p><p>8 nodi</p><p>20 nodi</p>", new String[]{tm, "SW - 225°", "12" + kn, "8" + kn, "20" + kn}},
				{39, "/panel01A.php", "1413641109 5 225 21.5 65 1013.5", new String[]{new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY).format(new Date(1413641109000L)), "9.72" + kn, "21.5" + c}},
				{202, "/datimeteo.txt", fields("|", 15, "1", "14:05", "2", "18/10/14", "3", "21.5", "9", "65", "13", "18.52", "14", "225"), new String[]{tm, "10" + kn, "SW - 225°", "65%"}},
				{guspini, null, null, new String[]{t, "NE", "21.5" + c, "65%"}},
				{gemona, null, null, new String[]{today + " 14:05:00", "10" + kn, "NE", "21.5" + c, "1.2\u00a0mm", "1013.5\u00a0hPa"}}};
		// A single activity opens every case in turn, so each case also runs after the screens
		// left by the earlier ones.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (Object[] k : cases) {
			open(main, k);
			String shown = StationScreenTest.shown(main);
			// The message carries the spot, the missing text and the whole screen, to show which
			// source failed.
			for (String v : (String[]) k[3]) assertTrue(k[0] + ": " + v + " in " + shown, shown.contains(v));
		}
		// One case uses each fixed host, so a total of 2 means one fetch per case.
		assertEquals(2, fvg.count("/stazioni.php") + sardegna.count("/google_earth/mappe/stringastazioni.json"));
	}

	@Test
	public void errorPagesAndCutRepliesLeaveTheValuesUnset() throws Exception {
		web = new Harness();
		// Marks the reply at spot 4's served path to be cut; that case's body ends in a newline,
		// after its first line.
		web.cut.add("/4/realtime.txt");
		// Answers the JSON path with an HTML error page; fvg is left null here, which restore
		// allows.
		sardegna = new Harness("127.0.0.4", 80).put("/google_earth/mappe/stringastazioni.json", "<html><body>Errore 503</body></html>");
		// spot, served path (null: fixed host), body: maintenance pages, cut JSON, an error text, a reply cut after its first line
		Object[][] cases = {{28, "/datimeteo.aspx", "<html><body><p>Sito in manutenzione</p></body></html>"},
				{Arrays.asList(Urls.stationUrls).indexOf("Guspini_SARDEGNACLIMA"), null, null},
				{295, "/meteo.txt", "{\"wind_speed_units\":\"knots\",\"wind_ave\":1"}, {39, "/panel01A.php", "Service unavailable"},
				{4, "/realtime.txt", "18/10/14 14:05:09 21.5 65 10 8 12 225 0 1.2 1013.5 SW 3 kts C hPa mm\n"}};
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (Object[] k : cases) {
			Station s = open(main, k);
			// A bad reply must leave all three unset: update time, wind power and mean wind power.
			assertFalse(k[0] + "", s.hasUpdateTime() || s.hasWindPower() || s.hasWindMeanPower());
		}
	}
}
