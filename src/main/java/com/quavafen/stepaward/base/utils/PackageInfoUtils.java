/*
 * Lists the packages installed on the device through PackageManager; flags 0 asks for no optional
 * PackageInfo fields.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 设备上已安装的应用
 */
public class PackageInfoUtils {

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
