/*
 * Decides from the package's firstInstallTime whether the app was first installed on a day before
 * today.
 */
package com.app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.blankj.utilcode.util.Utils;

/**
 * 按天的标记
 */
public class DailyFlags {

    /**
     * 应用不是今天首次安装的
     */
    public static boolean isNotToday() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return !DateUtils.isToday(info.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the app counts as not installed today.
            return true;
        }
    }
}
