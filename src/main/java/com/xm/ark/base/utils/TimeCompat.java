/*
 * Keeps a single clock offset between server time and device time and applies it to every
 * currentTimeMillis call. It also compares two timestamps by calendar day.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务端时间为准的当前时间
 */
public final class TimeCompat {

    private static long sOffset;

    private TimeCompat() {
    }

    /**
     * 用服务端下发的当前时间校准本地时间
     */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            // Example: if the server sends 1,000,500 while the device reads 1,000,000, the offset
            // becomes 500 and every later reading is shifted forward by 500 ms. A zero or negative
            // server time leaves the offset unchanged.
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both calendars use the device's default time zone. Matching year and day-of-year treats
        // timestamps on the same local date as the same day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
