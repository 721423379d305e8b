/*
 * Keeps one timestamp per key: record stores the current time, and isDue stays true until a record
 * falls on today's date.
 */
package com.app.utils;

import android.text.format.DateUtils;

import com.obraren.tool.utils.MmkvStore;

/**
 * 按天提醒：记下上次的时间，今天记过的就不再到期
 */
public class TimestampStore {

    public static boolean isDue(String key) {
        long last = MmkvStore.getLong(key, 0L);
        // 0 means the key was never recorded; for example, a record from yesterday at 23:00 makes
        // the key due again today.
        return last == 0L || !DateUtils.isToday(last);
    }

    public static void record(String key) {
        MmkvStore.putLong(key, System.currentTimeMillis());
    }
}
