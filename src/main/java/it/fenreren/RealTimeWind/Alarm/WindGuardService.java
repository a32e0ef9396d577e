package it.fenreren.RealTimeWind.Alarm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.Technologies;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.Main;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Wind;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Intent service that checks the wind alarms
 */
public class WindGuardService extends IntentService implements Const {

    /**
     * The same id is used for notify and cancel, so each run replaces or clears the previous run's
     * notification.
     */
    public static final int NOTIFICATION_ID = 666;
    private static final int INTENT_ID = 777;
    /**
     * 660000 ms is 11 minutes between checks.
     */
    private static final long CHECK_INTERVAL = 660000L;

    public WindGuardService() {
        // The name labels the worker thread that runs onHandleIntent.
        super("WindGuardService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Without a network the check is skipped and the notification is left as it was, but a new
        // check is always scheduled, even when no alarms remain.
        if (!isNetworkAvailable()) {
            //Try again later
            reschedule();
        } else {
            Context context = getApplicationContext();

            //Gets the list of alarm; for every spot read pages, and checks if
            //the alarm  with spot must be triggered or not
            final List<Integer> triggeredAlarms = new ArrayList<Integer>();
            DataManager dm = new DataManager(context);
            for (Integer hash : dm.getAlarms()) {
                Station s = Station.buildSpot(hash);
                if (s != null) {
                    String url = s.getUrl();
                    // WDL spots are read from clientraw.txt, appended directly to the spot url.
                    if (Technologies.technologies[s.getSpotIndex()] == Technologies.Tech.WDL)
                        url += "clientraw.txt";

                    // recoverPage returns an empty string on any exception and null when the
                    // response has no content; recoverMainData receives either as is. Daily spots
                    // get the page line by line instead, as in the app.
                    List<String> lines = new ArrayList<String>();
                    String page = recoverPage(url, lines);
                    if (Technologies.technologies[s.getSpotIndex()] == Technologies.Tech.DAILY)
                        s.recoverMainData(lines);
                    else
                        s.recoverMainData(page);

                    //Checks if the station's alarm triggers
                    List<Wind> windList = dm.loadAlarmTriggers(hash);
                    for (Wind w : windList) {
                        // Direction must match exactly. Strength then comes from the first
                        // available source: power, then gust, then mean power.
                        if (w.getApproxDir().equals(s.getWindDirection())) {
                            if (s.hasWindPower()) {
                                // A not-greater test, so a reading equal to the threshold
                                // triggers: threshold 15, reading 15 triggers.
                                if (!(w.getStr(w.getUnit()) > (s.getWindPower(w.getUnit())))) {
                                    triggeredAlarms.add(hash);
                                    // break keeps each spot in the list at most once, even when
                                    // several of its triggers match.
                                    break;
                                }
                            } else if (s.hasWindGust()) {
                                if (!(w.getStr(w.getUnit()) > (s.getWindGust(w.getUnit())))) {
                                    triggeredAlarms.add(hash);
                                    break;
                                }
                            } else if (!s.hasWindMeanPower()
                                    || !(w.getStr(w.getUnit()) > s.getMeanWindPower(w.getUnit()))) {
                                //Without any wind strength data the alarm triggers on direction alone
                                triggeredAlarms.add(hash);
                                break;
                            }
                        }
                    }
                }
            }

            //Shows notification
            NotificationManager nM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (triggeredAlarms.size() > 0) {
                nM.notify(NOTIFICATION_ID, createNotification(context, triggeredAlarms));
            } else {
                // Clears a notification left by an earlier run once no alarm is active.
                nM.cancel(WindGuardService.NOTIFICATION_ID);
            }

            // The check chain continues only while alarms exist; after the last alarm is removed,
            // no further check is scheduled.
            if (dm.hasAlarms())
                reschedule();
        }
    }

    //Creates the notification
    private Notification createNotification(final Context context, final List<Integer> triggeredAlarms) {
        //Creates notification
        NotificationCompat.Builder mNotifier = new NotificationCompat.Builder(context);

        //The ongoing notification icon
        int iconResource = R.drawable.notification_icon;
        mNotifier.setSmallIcon(iconResource);
        mNotifier.setOngoing(true);

        //Sets the pending intent
        Intent intent = new Intent(context, Main.class);
        intent.putExtra("GUARDSERVICE", true);
        // FLAG_UPDATE_CURRENT makes an existing pending intent take this intent's extras.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifier.setContentIntent(pi);

        //Builds notification's text
        LanguageManager lM = new LanguageManager(context, true);
        String title = lM.getLabel(R.plurals.in_alarm, triggeredAlarms.size());
        mNotifier.setContentTitle(title);
        String msg = lM.getLabel(R.plurals.in_active_alarms, triggeredAlarms.size());
        for (Integer hash : triggeredAlarms) {
            Station station = Station.buildSpot(hash);
            if (station != null)
                msg += " " + station.getSpotName() + "(" + station.getSource() + "),";
        }
        // Drops the final character, which is the trailing comma when at least one station was
        // listed.
        msg = msg.substring(0, msg.length() - 1);
        mNotifier.setContentText(msg);

        return mNotifier.build();
    }

    private void reschedule() {
        Intent i = new Intent();
        i.setClass(this, WindGuardService.class);
        PendingIntent pending = PendingIntent.getService(this, INTENT_ID, i, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The intent and INTENT_ID match the earlier pending intent, so cancel removes any pending
        // check and only one stays scheduled.
        am.cancel(pending);
        // RTC does not wake the device; a check due during sleep runs once the device is awake.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + CHECK_INTERVAL, pending);
    }

    //Recover the page with necessary weather data
    private String recoverPage(String link, List<String> lines) {
        // page stays empty if an exception is thrown and becomes null only when the entity content
        // is null.
        String page = "";
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpGet httpGet = new HttpGet(link);
            HttpResponse response = httpclient.execute(httpGet);
            InputStream webIS = response.getEntity().getContent();

            if (webIS != null) {
                String inputLine;
                BufferedReader br = new BufferedReader(new InputStreamReader(webIS));
                // readLine strips line endings and lines are joined without a separator, so "a\nb"
                // becomes "ab"; each line is also added to lines.
                while ((inputLine = br.readLine()) != null) {
                    page += inputLine;
                    lines.add(inputLine);
                }
                br.close();
            } else
                page = null;
        } catch (Exception e) {
            //Do nothing
        } finally {
            // Closes the connection and the stream read from it, read to the end or not.
            httpclient.getConnectionManager().shutdown();
        }
        return page;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means able to pass data, not merely connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
