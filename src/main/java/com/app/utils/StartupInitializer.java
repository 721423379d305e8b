/*
 * Starts the SDK's crash reporting, handing it the Application that owns the given activity.
 */
package com.app.utils;

import android.app.Activity;

import unnamed.SdkBootstrap;

/**
 * 同意隐私协议后才能初始化的部分
 */
public class StartupInitializer {

    public static void init(Activity activity) {
        SdkBootstrap.getManager().initCrashReport(activity.getApplication());
    }
}
