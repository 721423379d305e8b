/*
 * Thin wrappers over android.util.Log: log writes at INFO level and logError writes at ERROR
 * level, both under the caller's tag.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 业务日志
 */
public class EventLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
