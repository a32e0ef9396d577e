/*
 * Asserts nothing. It runs Main at a 360x640 dp screen with native graphics, so drawing is real,
 * and prints each non-empty shown text and the numbered menu titles. For the screenshot, the decor
 * view is measured and laid out by hand at the display's pixel size, drawn onto an ARGB bitmap and
 * written as a PNG. The target directory must exist before the write.
 */
package it.fenreren.RealTimeWind;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app: starts Main under Robolectric as a launcher would, prints
 * what the screen and the menu show, and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {

	@Test
	public void start() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Runs the main looper once so work posted during start ends before the screen is read.
		Harness.idleUntil(() -> true);

		View root = main.getWindow().getDecorView();
		System.out.println("== Screen ==");
		for (String t : Harness.texts(root)) if (t.length() > 0) System.out.println(t);
		System.out.println("== Menu ==");
		Menu menu = Shadows.shadowOf(main).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) System.out.println((i + 1) + ". " + menu.getItem(i).getTitle());

		int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
		// Exact specs force the window to the full display size, since nothing else lays it out
		// here.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
