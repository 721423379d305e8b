/*
 * Holds at most one activity to finish later: prepare stores it weakly, and finishPrepared
 * finishes it if it is still alive and not already finishing, then forgets it.
 */
package com.app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 启动页进入首页前记下启动页，首页打开后由它结束
 */
public class ActivityUtils {

    private static WeakReference<Activity> prepared;

    public static void prepare(Activity activity) {
        prepared = new WeakReference<>(activity);
    }

    public static void finishPrepared() {
        Activity activity = prepared != null ? prepared.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        prepared = null;
    }
}
