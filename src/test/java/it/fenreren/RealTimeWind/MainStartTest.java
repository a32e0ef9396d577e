/*
 * Starts Main with nothing stored and checks the first screen: the welcome page in the fragment
 * container, the station title panel hidden, and an 11-item options menu with item 1 disabled. It
 * also checks that the back stack holds one entry after a resume cycle and after a recreation.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@Test
	public void firstStartShowsTheWelcomePageAndTheMenu() {
		ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
		Main main = c.get();
		// A condition that is already true makes idleUntil run the main looper once, so posted
		// work ends before the screen is read.
		Harness.idleUntil(() -> true);

		List<String> shown = Harness.texts(main.findViewById(R.id.fragmentContainer));
		assertTrue(shown.contains(main.getString(R.string.welcome)));
		assertTrue(shown.contains(main.getString(R.string.this_is_search)));
		assertEquals(View.GONE, main.findViewById(R.id.titlePanel).getVisibility());

		Menu menu = Shadows.shadowOf(main).getOptionsMenu();
		assertEquals(11, menu.size());
		assertEquals(main.getString(R.string.rain_unit), menu.getItem(10).getTitle().toString());
		// Nothing is open that could be refreshed.
		assertTrue(!menu.getItem(1).isEnabled());

		// A later resume, and a recreated activity, keep the one welcome entry.
		c.pause().stop().restart().start().resume();
		Harness.idleUntil(() -> true);
		// The resume must not push the welcome page again, and the recreated activity restores the
		// same single entry.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		Main again = c.recreate().get();
		Harness.idleUntil(() -> true);
		assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
	}
}
