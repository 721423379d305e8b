/*
 * register replaces any earlier receiver and registers on the application context, so the receiver
 * is not tied to one activity; onReceive runs the stored Runnable for each connectivity broadcast.
 */
package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络变化的广播：每次网络变化时回调；只保留最后一次登记的回调
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver registered;
    private final Runnable onChange;

    private NetworkStateReceiver(Runnable onChange) {
        this.onChange = onChange;
    }

    public static synchronized void register(Context context, Runnable onChange) {
        Context appContext = context.getApplicationContext();
        if (registered != null) {
            // Unregistering on the same application context it was registered on keeps only one
            // receiver alive.
            appContext.unregisterReceiver(registered);
        }
        registered = new NetworkStateReceiver(onChange);
        appContext.registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onChange.run();
    }
}
