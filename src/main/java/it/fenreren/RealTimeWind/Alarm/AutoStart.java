package it.fenreren.RealTimeWind.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.fenreren.RealTimeWind.Const;

public class AutoStart extends BroadcastReceiver implements Const {

    /**
     * onReceive is empty, so receiving this broadcast has no effect.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
