/*
 * Refreshes wind widgets in the background. Widget ids go into a shared static queue, and one
 * worker thread drains it. For each configured widget the worker fetches the station page, parses
 * it into a Station and pushes new views built by the matching provider. The queue and the
 * sThreadRunning flag are guarded by sLock, so onStart starts a thread only when none is draining
 * the queue. Once the queue is empty, the worker sets a one-shot alarm that restarts the service
 * with ACTION_UPDATE_ALL, and then stops the service.
 */
package it.fenreren.RealTimeWind.Widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.Technologies;
import it.fenreren.RealTimeWind.Stations.Station;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UpdateService extends Service implements Runnable, Const {

	public static final String ACTION_UPDATE_ALL = "UPDATE_ALL";
	/**
	 * 11 minutes in milliseconds: 11 * 60 * 1000 = 660000, added to the current time when the next
	 * alarm is set.
	 */
	private static final long UPDATE_INTERVAL = 11 * 60 * 1000;

	private static Object sLock = new Object();
	private static boolean sThreadRunning = false;

	/**
	 * Ids may repeat; a widget queued twice is simply updated twice.
	 */
	private static Queue<Integer> sAppWidgetIds = new LinkedList<Integer>();

	/**
	 * Only enqueues; the caller must still start the service so a worker drains the queue, as
	 * onStart and WidgetConfig do.
	 */
	public static void requestUpdate(int[] appWidgetIds) {
		synchronized (sLock) {
			for (int appWidgetId : appWidgetIds) {
				sAppWidgetIds.add(appWidgetId);
			}
		}
	}

	/**
	 * Checks for work and clears sThreadRunning in the same locked block, so an id added after
	 * this returns false finds the flag down and onStart starts a new worker instead of leaving
	 * the id queued with nobody to take it.
	 */
	private static boolean hasMoreUpdates() {
		boolean hasMore = false;
		synchronized (sLock) {
			if (!sAppWidgetIds.isEmpty())
				hasMore = true;
			if (!hasMore)
				sThreadRunning = false;
		}
		return hasMore;
	}

	/**
	 * Returns 0 on an empty queue rather than returning the null from poll, which would fail to
	 * unbox to int.
	 */
	private static int getNextUpdate() {
		synchronized (sLock) {
			if (sAppWidgetIds.peek() == null)
				return 0;
			else
				return sAppWidgetIds.poll();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		// A null intent does nothing, not even start a worker.
		if (intent != null) {
			// ACTION_UPDATE_ALL, which the alarm sends, queues every placed widget of both
			// providers; other intents only start draining ids already queued.
			if (ACTION_UPDATE_ALL.equals(intent.getAction())) {

				AppWidgetManager manager = AppWidgetManager.getInstance(this);
				requestUpdate(manager.getAppWidgetIds(new ComponentName(this,
						BigWidgetProvider.class)));
				requestUpdate(manager.getAppWidgetIds(new ComponentName(this,
						SmallWidgetProvider.class)));

			}

			synchronized (sLock) {
				if (!sThreadRunning) {
					sThreadRunning = true;
					new Thread(this).start();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void run() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		Context context = this.getApplicationContext();

		// Each pass takes one id; widgets with no saved station, and every widget while offline,
		// are skipped without a new view and keep what they showed.
		while (hasMoreUpdates()) {
			int appWidgetId = getNextUpdate();
			boolean isConfigured = false;
			// EMPTYINT marks a widget with no saved station under the key the config screen writes.
			int hashcode = sp.getInt(appWidgetId + "_SPOT", EMPTYINT);

			if (hashcode != EMPTYINT)
				isConfigured = true;

			if (!(isConfigured && isNetworkAvailable()))
				continue;

			// The saved value is the hash of the station URL string chosen in WidgetConfig; a null
			// station skips the widget.
			Station s = Station.buildSpot(hashcode);
			if (s==null) 
				continue;

			String url = s.getUrl();
			// WDL stations get a file name appended to their base URL before the fetch.
			if (Technologies.technologies[s.getSpotIndex()] == Technologies.Tech.WDL )
				url += "clientraw.txt"; 
			
			List<String> lines = new ArrayList<String>();
			// After a failed fetch, page is empty or partial and lines holds only what was read;
			// recoverMainData still runs on that input.
			String page = recoverPage(url, s.getEncoding(), lines);
			// Daily spots read the page line by line, as in the app.
			if (Technologies.technologies[s.getSpotIndex()] == Technologies.Tech.DAILY)
				s.recoverMainData(lines);
			else
				s.recoverMainData(page);

			AppWidgetProviderInfo info = appWidgetManager
					.getAppWidgetInfo(appWidgetId);
			// A widget removed while its update was queued has no info any more.
			if (info == null)
				continue;
			String providerName = info.provider.getClassName();
			RemoteViews updateViews = null;

			// The provider class name picks the layout builder; a provider other than these two
			// leaves updateViews null and the widget is not updated.
			if (providerName.equals(BigWidgetProvider.class.getName())) {
				updateViews = BigWidgetProvider.buildUpdate(context, s,
						appWidgetId);
			} else if (providerName.equals(SmallWidgetProvider.class.getName())) {
				updateViews = SmallWidgetProvider.buildUpdate(context, s,
						appWidgetId);
			}

			if (updateViews != null)
				appWidgetManager.updateAppWidget(appWidgetId, updateViews);

		}
		// Schedule the next update.
		Intent updateIntent = new Intent(ACTION_UPDATE_ALL);
		updateIntent.setClass(this, UpdateService.class);
		// Same action, class and request code each time give an equal PendingIntent, so set
		// replaces any earlier pending alarm instead of adding another; RTC does not wake a
		// sleeping device, so an alarm that falls due while asleep fires at the next wake.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				updateIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
				+ UPDATE_INTERVAL, pendingIntent);
		// Stops the service once the queue is drained; the alarm starts it again.
		stopSelf();

	} 

	/**
	 * Line breaks are dropped; each line is also added to lines. On a bad URL or I/O error it
	 * returns what was read so far. An empty encoding uses the platform default charset.
	 */
	private String recoverPage(String link, String encoding, List<String> lines) {
		URL url;
		String page = "";
		HttpURLConnection conn = null;
		try {
			
			url = new URL(link);
			conn = (HttpURLConnection) url.openConnection();
			conn.addRequestProperty("User-Agent", "Mozilla/4.76"); 
			
			BufferedReader br;
			InputStreamReader sr;
			
			if (!encoding.equals(EMPTY))
				sr = new InputStreamReader(conn.getInputStream(), encoding);
			else
				sr = new InputStreamReader(conn.getInputStream());
					
			br = new BufferedReader(sr);
			String inputLine;
			
			while ((inputLine = br.readLine()) != null) {
				page += inputLine;
				lines.add(inputLine);
			}
			br.close();
		}

		catch (MalformedURLException e) {
		} catch (IOException e) {
		} finally {
			// The connection is released whether the read succeeded or threw.
			if (conn != null)
				conn.disconnect();
		}

		return page;
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) 
		getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
}
