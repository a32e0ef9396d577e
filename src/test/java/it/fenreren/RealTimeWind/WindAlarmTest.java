/*
 * Tests the wind-alarm feature under Robolectric, with a local Harness server standing in for the
 * station page. serve puts a Cumulus realtime.txt page on that server and points station slot 4 of
 * the static Urls.stationUrls at it. storeAlarm then writes an alarm into preferences under keys
 * built from the hash of that URL, so serve (or an equivalent URL swap) must come first. Each test
 * either runs WindGuardService and checks notifications, alarm rescheduling and page fetch counts,
 * or drives the Main alarm editor and checks the preferences it writes back.
 */
package it.fenreren.RealTimeWind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import it.fenreren.RealTimeWind.Alarm.WindGuardService;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Constants.SpotSources;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.Units.Wind.WUNIT;

/** Wind alarms: the editor behind the Title tab, and WindGuardService with an alarm already stored. */
@RunWith(RobolectricTestRunner.class)
public class WindAlarmTest {
	/**
	 * Created lazily by the first serve call and reused by later ones; it stays null in a test
	 * that never serves a page.
	 */
	private Harness server;
	/**
	 * Captured per test instance, before any test swaps the slots, so tearDown can put the
	 * original URLs back.
	 */
	private final String saved = Urls.stationUrls[4], savedDaily = Urls.stationUrls[WidgetTest.DAILY];
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Hash of the served URL; every alarm preference key written by storeAlarm is prefixed with
	 * it.
	 */
	private int station;

	@After
	public void tearDown() {
		// Urls.stationUrls is static, so a swapped URL would otherwise leak into later tests in
		// the same JVM.
		Urls.stationUrls[4] = saved;
		Urls.stationUrls[WidgetTest.DAILY] = savedDaily;
		if (server != null) server.stop();
	}

	/** Cumulus realtime.txt for station 4: mean 5 and power in knots, from the given degrees. */
	private void serve(String knots, String degrees) throws Exception {
		// The mean is fixed at 5 and the given strength and direction follow it: serve("15", "45")
		// sends the wind fields "5 15 45".
		serve("5 " + knots + " " + degrees);
	}

	private void serve(String wind) throws Exception {
		if (server == null) server = new Harness();
		// The page ends with kts, so the served speeds are read in knots.
		server.put("/realtime.txt", "18/10/14 14:05:09 20.5 60 0 " + wind + " 0 1 1013 0 0 kts C hPa mm");
		// Each call replaces the page at the same path on the same server, so request counts keep
		// adding up across calls.
		Urls.stationUrls[4] = server.url("/realtime.txt");
		station = Urls.stationUrls[4].hashCode();
	}

	/** An active alarm with one trigger, NE from 20 km/h, stored as DataManager stores it. */
	private void storeAlarm() {
		// alarm0 holds the station hash; WD0, WP0 and WU0 hold trigger 0's direction, strength and
		// unit, the unit stored as the hash of its enum name. commit writes synchronously, so the
		// service sees the alarm at once.
		FavouritesTest.prefs().edit().putInt("alarm0", station).putString(station + "WD0", "NE")
				.putFloat(station + "WP0", 20f).putInt(station + "WU0", WUNIT.KMH.name().hashCode()).commit();
	}

	@Test
	public void bootStartsTheGuardWhichNotifiesOnAMetTriggerCancelsOtherwiseAndOpensTheAlarmList() throws Exception {
		serve("15", "45"); // 15 kts NE = 27.8 km/h
		storeAlarm();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(WindGuardService.class.getName(), started.getComponent().getClassName());

		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
		Robolectric.buildService(WindGuardService.class, started).create().startCommand(0, 1);
		// It notifies, then schedules its next run.
		Harness.idleUntil(() -> am.getNextScheduledAlarm() != null);
		// A single notification, keyed by NOTIFICATION_ID.
		assertEquals(1, nm.size());
		Notification n = nm.getNotification(WindGuardService.NOTIFICATION_ID);
		assertEquals("1 station in alarm", shadowOf(n).getContentTitle().toString());
		assertEquals("Active alarm: " + SpotNames.spotNames[4] + "(" + SpotSources.sourceNames[4] + ")", shadowOf(n).getContentText().toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		// 10 kts = 18.5 km/h is under the trigger: the next run takes the notification away.
		serve("10", "45");
		// 10 kts is about 18.5 km/h, which is below the 20 km/h trigger.
		Robolectric.buildService(WindGuardService.class, started).create().startCommand(0, 1);
		Harness.idleUntil(() -> nm.size() == 0);
		// Two fetches prove the second run read the new page rather than reusing the first
		// reading.
		assertEquals(2, server.count("/realtime.txt"));

		// Its tap opens Main on the alarm list, where a long press deactivates the alarm.
		Main main = Robolectric.buildActivity(Main.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		Harness.idleUntil(() -> main.findViewById(android.R.id.list) != null);
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Robolectric performs no layout, so the list's child rows exist only after populateItems.
		shadowOf(list).populateItems();
		assertEquals(SpotNames.spotNames[4], Harness.texts(list.getChildAt(0)).get(0));
		list.showContextMenuForChild(list.getChildAt(0));
		// The context menu appears as an alert dialog; its first item deactivates the alarm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(main.getString(R.string.alarm_deactivated), ShadowToast.getTextOfLatestToast());
		assertFalse(FavouritesTest.prefs().contains("alarm0"));
	}

	@Test
	public void alarmButtonOpensTheEditorActivateStaysPaidDeactivateStartsTheGuard() throws Exception {
		serve("15", "45");
		storeAlarm();
		// Makes Main reopen the STATION fragment on the served station.
		FavouritesTest.prefs().edit().putString("lastUsedFragment", "STATION").putInt("lastUsedHashcode", station).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The alarm button is pressed only after the station's state reaches 100.
		Harness.idleUntil(() -> main.getDataManager().getStation().getState() == 100);
		main.findViewById(R.id.ibAlarm).performClick();
		Harness.idleUntil(() -> main.findViewById(R.id.tableGrid) != null);
		View table = main.findViewById(R.id.tableGrid);
		// The two header cells come first, then one direction and strength pair for each trigger.
		assertEquals("[Direction, Speed , NE, 20 km/h]", Harness.texts(table).toString());
		View activate = main.findViewById(R.id.activateButton);
		assertFalse(activate.isEnabled());

		main.findViewById(R.id.deactivateButton).performClick();
		assertFalse(FavouritesTest.prefs().contains("alarm0"));
		// Deactivating also starts the guard service.
		assertEquals(WindGuardService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Activate shows the switch_pro2 dialog and stores nothing.
		activate.performClick();
		assertEquals(main.getString(R.string.switch_pro2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(FavouritesTest.prefs().contains("alarm0"));

		// Add replaces NE and adds N, in mph; a row's remove button takes N away and saves.
		((Spinner) main.findViewById(R.id.unitSpinner)).setSelection(3);
		((EditText) main.findViewById(R.id.powerText)).setText("25");
		((CheckBox) main.findViewById(R.id.ckN)).setChecked(true);
		((CheckBox) main.findViewById(R.id.ckNE)).setChecked(true);
		main.findViewById(R.id.addButton).performClick();
		// The existing NE trigger takes the new 25 mph strength, and N is appended as trigger 1.
		assertEquals("[Direction, Speed , NE, 25 mph, N, 25 mph]", Harness.texts(table).toString());
		assertEquals("N", FavouritesTest.prefs().getString(station + "WD1", ""));
		// Each row's remove button uses the hash of its direction as its view id.
		main.findViewById("N".hashCode()).performClick();
		assertEquals("[Direction, Speed , NE, 25 mph]", Harness.texts(table).toString());
		assertEquals("NE", FavouritesTest.prefs().getString(station + "WD0", ""));
		assertEquals(25f, FavouritesTest.prefs().getFloat(station + "WP0", 0), 0);
		// After N is removed, NE stays at index 0 and no index 1 keys remain.
		assertFalse(FavouritesTest.prefs().contains(station + "WD1"));
	}

	@Test
	public void withoutAStrengthTheDirectionAloneTriggersAndOfflineTheNotificationStays() throws Exception {
		// Both mean and strength are "-", so only the direction can match NE.
		serve("- - 45");
		storeAlarm();
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		guard();
		assertEquals(1, nm.size());

		// Offline, the page is not read and the notification is left as it was; the check is rescheduled.
		serve("5 5 180");
		// A null active network makes the service see the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		guard();
		assertEquals(1, nm.size());
		// The count stays at 1 because the 180° page was never read. Had it been read, the
		// notification would not match NE and would go.
		assertEquals(1, server.count("/realtime.txt"));
		assertTrue(shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null);
	}

	@Test
	public void aDailyStationTriggersItsAlarm() throws Exception {
		// A daily page in place of realtime.txt; the station hash now comes from the daily slot's
		// URL.
		server = new Harness().put("/daily.txt", WidgetTest.DAILY_PAGE); // NE, 25 km/h
		Urls.stationUrls[WidgetTest.DAILY] = server.url("/daily.txt");
		station = Urls.stationUrls[WidgetTest.DAILY].hashCode();
		storeAlarm();
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		guard();
		assertEquals(1, nm.size());
		assertEquals("Active alarm: " + SpotNames.spotNames[WidgetTest.DAILY] + "(" + SpotSources.sourceNames[WidgetTest.DAILY] + ")",
				shadowOf(nm.getNotification(WindGuardService.NOTIFICATION_ID)).getContentText().toString());
	}

	private void guard() {
		WindGuardService s = Robolectric.buildService(WindGuardService.class).create().startCommand(0, 1).get();
		// Waiting until the service stops itself ensures that its fetch, its notification and its
		// rescheduling have all finished.
		Harness.idleUntil(() -> shadowOf(s).isStoppedBySelf());
	}
}
