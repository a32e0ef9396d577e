/*
 * Runs the favourites feature end to end through Main under Robolectric. Spot 4's URL is swapped
 * for a loopback Harness page holding one realtime line, so the station loads with no outside
 * network. The three stored favourite slots are written straight into the preferences file Main
 * reads. The test clicks the star, opens the favourites list from the menu, removes an entry and
 * adds another, and checks the preferences, toasts and shown texts after each step. tearDown puts
 * the swapped URL back, since Urls.stationUrls is a static array shared by every test in the run.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Constants.Urls;

/** Favourites (the Title tab's star, the 3-station limit, menu Favourites), driven from Main. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private Harness server;
	/**
	 * Read when the test object is built, before the test swaps in the loopback URL, so tearDown
	 * can restore the shared static entry.
	 */
	private final String saved = Urls.stationUrls[4];

	@After
	public void tearDown() {
		Urls.stationUrls[4] = saved;
		if (server != null) server.stop();
	}

	/**
	 * The file name is the package name plus _preferences, the default preferences file, so the
	 * seeded keys are the ones the app reads.
	 */
	static SharedPreferences prefs() {
		Context c = RuntimeEnvironment.getApplication();
		return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	@Test
	public void starAddsUpToThreeRefusesTheFourthAndTheListOpensAndRemoves() throws Exception {
		server = new Harness().put("/realtime.txt", "18/10/14 14:05:09 20.5 60 0 10 15 45 0 1 1013 0 0 kts C hPa mm");
		Urls.stationUrls[4] = server.url("/realtime.txt");
		// Stations are keyed by the hash of their URL, so the key must be taken after the swap.
		int station = Urls.stationUrls[4].hashCode();
		// Three favourites already stored; the app resumes on station 4, served on loopback.
		prefs().edit().putInt("favSpot0", Urls.stationUrls[0].hashCode()).putInt("favSpot1", Urls.stationUrls[1].hashCode())
				.putInt("favSpot2", Urls.stationUrls[5].hashCode()).putString("lastUsedFragment", "STATION")
				.putInt("lastUsedHashcode", station).commit();
		// setup runs create, start and resume, and the seeded lastUsedFragment and
		// lastUsedHashcode keys bring the app back on station 4.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// State 100 marks a finished load, the same condition every test here waits for.
		Harness.idleUntil(() -> main.getDataManager().getStation().getState() == 100);

		// A fourth favourite is refused with the switch_pro dialog.
		main.findViewById(R.id.ibFavourite).performClick();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.switch_pro), shadowOf(refused).getMessage().toString());
		assertFalse(prefs().contains("favSpot3"));
		refused.dismiss();

		// The list shows the three; a long press on the first offers "remove".
		ListView list = favourites(main);
		assertEquals(3, list.getChildCount());
		assertEquals("[Tortoreto Lido, Tortoreto Meteo]", Harness.texts(list.getChildAt(0)).toString());
		list.showContextMenuForChild(list.getChildAt(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(main.getString(R.string.station_deleted), ShadowToast.getTextOfLatestToast());
		// Removing slot 0 shifts the rest down: station 1 moves into favSpot0 and favSpot2 is
		// cleared, so the stored slots stay packed with no gap.
		assertEquals(Urls.stationUrls[1].hashCode(), prefs().getInt("favSpot0", 0));
		assertFalse(prefs().contains("favSpot2"));

		// Back on the station, the star now adds it.
		main.onBackPressed();
		Harness.idleUntil(() -> main.findViewById(R.id.ibFavourite) != null && main.findViewById(R.id.ibFavourite).isShown());
		main.findViewById(R.id.ibFavourite).performClick();
		assertEquals(main.getString(R.string.station_added), ShadowToast.getTextOfLatestToast());
		// The freed third slot takes the new favourite.
		assertEquals(station, prefs().getInt("favSpot2", 0));
		// Every Title copy the looping pager keeps now tells it is a favourite.
		List<String> pager = Harness.texts(main.findViewById(R.id.pager));
		assertTrue(Collections.frequency(pager, main.getString(R.string.station_added_as_fav)) > 1);
		assertFalse(pager.contains(main.getString(R.string.set_as_fav_title)));

		// A tap on its row opens it again.
		main.getDataManager().setStation(Urls.stationUrls[1].hashCode());
		// Station 1 was made current just before, so the tap on row 2 must switch back to station
		// 4 and load it again.
		list = favourites(main);
		assertEquals(3, list.getChildCount());
		shadowOf(list).performItemClick(2);
		Harness.idleUntil(() -> main.getDataManager().getStation().getState() == 100);
		assertEquals(station, main.getDataManager().getStation().hashCode());
		assertEquals(SpotNames.spotNames[4], ((TextView) main.findViewById(R.id.stationName)).getText().toString());
		// Two fetches: the first open and the reopen from the list. The star clicks and the back
		// press fetch nothing.
		assertEquals(2, server.count("/realtime.txt"));
	}

	/**
	 * populateItems makes the ListView create its rows without a real layout pass, so
	 * getChildCount and getChildAt see them.
	 */
	private static ListView favourites(Main main) {
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_favourites));
		Harness.idleUntil(() -> main.findViewById(android.R.id.list) != null);
		ListView list = (ListView) main.findViewById(android.R.id.list);
		shadowOf(list).populateItems();
		return list;
	}
}
