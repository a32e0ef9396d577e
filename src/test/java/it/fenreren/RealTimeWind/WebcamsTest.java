/*
 * Drives a webcam-only spot through Main's search menu, its region list and its station list, then
 * checks the loading bar and the tabs shown. It then checks that a failed image is hidden, that
 * refresh refetches only its own image, that pinch zoom works full screen, that the repeat loop
 * starts and stops, and that back returns to the station. One local harness serves a single PNG
 * under the first of the spot's two webcam URLs, and nothing under the second. The static
 * WebCams.urls entry for the spot is replaced by the test and put back in tearDown.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.fenreren.RealTimeWind.Adapters.StationPagerAdapter;
import it.fenreren.RealTimeWind.Constants.Regions;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Constants.WebCams;
import it.fenreren.RealTimeWind.Fragments.ImageFragment;
import it.fenreren.RealTimeWind.Fragments.TitleTabFragment;
import it.fenreren.RealTimeWind.Fragments.WebcamsTabFragment;
import it.fenreren.RealTimeWind.Stations.Station;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics give the bitmaps real pixel data, so a PNG's width survives encoding and
 * decoding. The qualifiers fix the screen at the 360×640 used for the manual layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WebcamsTest {
	static final int SPOT = 3; // OceanSurf, webcam only
	Harness h;
	/**
	 * Keeps the spot's original array reference, captured before the test replaces the entry.
	 */
	String[] saved = WebCams.urls[SPOT];

	@After
	public void tearDown() {
		WebCams.urls[SPOT] = saved;
		if (h != null) h.stop();
	}

	/**
	 * Only the size matters: a blank ARGB bitmap is PNG-encoded, so later widths (40, then 30)
	 * tell the two served versions apart.
	 */
	static byte[] png(int w, int hh) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(w, hh, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Only visible fragments count, so fragments that are hidden or detached after navigation are
	 * not returned.
	 */
	static <T> List<T> frags(Main main, Class<T> c) {
		List<T> out = new ArrayList<T>();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (c.isInstance(f) && f.isVisible()) out.add(c.cast(f));
		return out;
	}

	/**
	 * Idles before the click so the list fragment is attached and visible, and idles again after
	 * so the click's navigation finishes.
	 */
	static void click(Main main, int position) {
		Harness.idleUntil(() -> true);
		ListFragment lf = frags(main, ListFragment.class).get(0);
		shadowOf(lf.getListView()).performItemClick(position);
		Harness.idleUntil(() -> true);
	}

	/**
	 * Expects a BitmapDrawable; any other drawable, or none, makes this throw.
	 */
	static Bitmap shown(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/**
	 * Builds one event from x,y pairs, one finger per pair with ids 0, 1 and so on in order; an
	 * odd trailing value is dropped by the integer division.
	 */
	static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same; meta state, buttons, device, edge flags, source
		// and flags are 0, and the x/y precision is 1.
		return MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void webcamOnlySpotShowsRefreshesZoomsAndLoopsItsImages() throws Exception {
		h = new Harness();
		h.pages.put("/a.png", png(40, 30));
		WebCams.urls[SPOT] = new String[] {h.url("/a.png"), h.url("/b.png")};
		// The station is identified by the hash of its URL entry; the check after loading compares
		// it with the Station's hashCode.
		int hash = Urls.stationUrls[SPOT].hashCode();

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_search));
		// The region's position in the search list is its index among all regions.
		click(main, Arrays.asList(Const.REGION.getAll()).indexOf(Regions.regions[SPOT]));
		int[] spots = Station.getStations(Regions.regions[SPOT].hashCode());
		int pos = 0;
		while (spots[pos] != hash) pos++;
		click(main, pos);

		Station s = main.getDataManager().getStation();
		assertEquals(hash, s.hashCode());
		ProgressBar bar = (ProgressBar) main.findViewById(R.id.waitingBar);
		// Matches the two webcam URLs set above.
		assertEquals(2, bar.getMax());
		// State 100 is taken as the end of loading.
		Harness.idleUntil(() -> s.getState() == 100);
		assertEquals(View.GONE, main.findViewById(R.id.waitingLayout).getVisibility());
		assertEquals(1, h.count("/a.png"));
		// The unserved image is still requested once, so the load runs through both.
		assertEquals(1, h.count("/b.png"));
		// Only the Title and Webcams tabs.
		assertEquals(2, ((StationPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getRealCount());
		assertTrue(!frags(main, TitleTabFragment.class).isEmpty());

		WebcamsTabFragment tab = frags(main, WebcamsTabFragment.class).get(0);
		// An image that fails to load is hidden; the load still goes on to the end.
		View item = ((ViewGroup) tab.getView().findViewById(R.id.wcLayoutContainer)).getChildAt(1);
		assertEquals(View.INVISIBLE, item.findViewById(R.id.iWebcam).getVisibility());
		item = ((ViewGroup) tab.getView().findViewById(R.id.wcLayoutContainer)).getChildAt(0);
		assertEquals(40, shown((ImageView) item.findViewById(R.id.iWebcam)).getWidth());

		// Refresh reloads that one image, and the tab shows the new one.
		h.pages.put("/a.png", png(30, 30));
		item.findViewById(R.id.ibRefreshWC).performClick();
		Harness.idleUntil(() -> s.getState() == 100 && !s.isLoading());
		assertEquals(2, h.count("/a.png"));
		assertEquals(1, h.count("/b.png"));
		// The tab is looked up again rather than reusing the earlier reference.
		tab = frags(main, WebcamsTabFragment.class).get(0);
		item = ((ViewGroup) tab.getView().findViewById(R.id.wcLayoutContainer)).getChildAt(0);
		assertEquals(30, shown((ImageView) item.findViewById(R.id.iWebcam)).getWidth());

		// Full screen, pinch to zoom.
		item.findViewById(R.id.iWebcam).performClick();
		Harness.idleUntil(() -> !frags(main, ImageFragment.class).isEmpty());
		View root = main.getWindow().getDecorView();
		// Measures and lays out the window at the configured screen size by hand, so the
		// full-screen image has real bounds before the touch events.
		root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 360, 640);
		TouchImageView image = (TouchImageView) frags(main, ImageFragment.class).get(0).getView().findViewById(R.id.iWebcam);
		// The full-screen view shows the very Bitmap object the station holds for webcam 0.
		assertSame(s.getWebcam(0), shown(image));
		float[] before = new float[9], after = new float[9];
		image.getImageMatrix().getValues(before);
		// Shifting 1 into the action's pointer-index bits marks pointer 1 as the finger going down
		// or up.
		int pd = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 300));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << pd), 80, 300, 280, 300));
		for (int d = 10; d <= 80; d += 10)
			image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80 - d, 300, 280 + d, 300));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << pd), 0, 300, 360, 300));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 300));
		image.getImageMatrix().getValues(after);
		assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);

		// Loop: each finished load asks for the next until toggled off.
		main.findViewById(R.id.iFSRepeat).performClick();
		// At least five fetches of the one served image show the loop asking again after each
		// load.
		Harness.idleUntil(() -> h.count("/a.png") >= 5);
		main.findViewById(R.id.iFSRepeat).performClick();
		Harness.idleUntil(() -> !s.isLoading());
		int n = h.count("/a.png");
		Thread.sleep(300);
		Harness.idleUntil(() -> true);
		// After the loop is switched off and loading has ended, 300 ms more bring no new fetch.
		assertEquals(n, h.count("/a.png"));
		// The reloaded images have the same size: the zoom stays.
		image.getImageMatrix().getValues(after);
		assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);

		// Back returns to the station.
		main.onBackPressed();
		Harness.idleUntil(() -> true);
		// The station's title panel is visible again after back.
		assertEquals(View.VISIBLE, main.findViewById(R.id.titlePanel).getVisibility());
	}
}
