package it.fenreren.RealTimeWind.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.fenreren.RealTimeWind.Const;

public class AutoStart extends BroadcastReceiver implements Const {

    /**
     * Starts WindGuardService on BOOT_COMPLETED, so the alarm checks resume after a reboot.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        context.startService(new Intent(context, WindGuardService.class));
    }
}
