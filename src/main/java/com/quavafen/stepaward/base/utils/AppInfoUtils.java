/*
 * Returns the app's user-visible name, loaded through PackageManager from the application's label.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;

/**
 * 本应用的信息：应用名
 */
public class AppInfoUtils {

    public static String getAppInfo(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
