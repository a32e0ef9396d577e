package it.fenreren.RealTimeWind;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: a loopback HTTP server serving what the test puts in it, a main-looper driver that
 * runs the app's AsyncTasks to their end, and readers of what a screen shows.
 */
public class Harness {
	public final Map<String, byte[]> pages = new ConcurrentHashMap<String, byte[]>();
	public final List<String> requests = new ArrayList<String>();
	/** Paths whose reply stops short of the length it declares, as a dropped connection does. */
	public final Set<String> cut = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	/** A server on a free port of 127.0.0.1. */
	public Harness() throws Exception {
		this("127.0.0.1", 0);
	}

	/** The host names fixed in code need their address and port 80 (see src/test/resources/hosts). */
	public Harness(String address, int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(address, port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) path += "?" + query;
			synchronized (requests) { requests.add(path); }
			byte[] body = pages.get(path);
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length + (cut.contains(path) ? 1 : 0));
			if (body != null) try (OutputStream os = exchange.getResponseBody()) { os.write(body); }
			exchange.close();
		});
		server.start();
	}

	public Harness put(String path, String text) {
		pages.put(path, text.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	public String url(String path) {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
	}

	public int count(String path) {
		synchronized (requests) {
			int n = 0;
			for (String r : requests) if (r.equals(path)) n++;
			return n;
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper, where the tasks post their results, until cond holds (10 s at most). */
	public static void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting");
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	/** The texts of every shown TextView below v, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (!v.isShown()) return out;
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
