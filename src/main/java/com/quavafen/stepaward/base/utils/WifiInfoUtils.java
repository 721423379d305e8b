/*
 * Reads the SSID of the current Wi-Fi connection from a WifiManager looked up through the
 * application context. It returns null when there is no connection info, and otherwise returns the
 * SSID string unchanged.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import androidx.core.content.ContextCompat;

/**
 * 当前连接的 WiFi 名称
 */
public class WifiInfoUtils {

    public static String getWifiName(Context context) {
        WifiInfo info = ContextCompat.getSystemService(context.getApplicationContext(), WifiManager.class).getConnectionInfo();
        return info == null ? null : info.getSSID();
    }
}
