/*
 * Keeps the last Activity passed to track in a weak reference, so this holder does not stop that
 * Activity from being garbage collected.
 */
package com.xm.ark.standard;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录最近回到前台的 Activity
 */
public class ActivityResumeHelper {
    private static WeakReference<Activity> resumed;

    public static void track(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

}
