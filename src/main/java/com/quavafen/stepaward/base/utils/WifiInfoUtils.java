package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 WiFi 名称
 */
public class WifiInfoUtils {

    public static String getWifiName(Context context) {
        WifiInfo info = context.getApplicationContext().getSystemService(WifiManager.class).getConnectionInfo();
        return info == null ? null : info.getSSID();
    }
}
