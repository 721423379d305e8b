/*
 * Supplies a current time that can be anchored to a stored offset plus
 * SystemClock.elapsedRealtime, which counts from boot and does not move when the wall clock is
 * changed. One lazily created instance is shared. getCalibratedTime falls back to
 * System.currentTimeMillis until synced is true.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;
import android.os.SystemClock;

/**
 * <p>
 * 时间校准, 通过系统时间和系统开机至今的时间.
 * </p>
 */
public class TimeCalibrator {

    private long offsetMillis;

    private boolean synced;

    /**
     * volatile ensures that a thread seeing a non-null instance in getInstance also sees it fully
     * constructed.
     */
    private volatile static TimeCalibrator instance;

    private TimeCalibrator() {
        // Do Nothing
    }

    public static TimeCalibrator getInstance() {
        if (instance == null) {
            synchronized (TimeCalibrator.class) {
                if (instance == null) {
                    instance = new TimeCalibrator();
                }
            }
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString0 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString0);
        }
        return instance;
    }

    // 未校准时返回系统时间, 否则返回偏移量加开机时长
    public synchronized long getCalibratedTime() {
        if (!this.synced) {
            long noCodeLongTime2 = System.currentTimeMillis();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString2 = "i am a java";
                System.out.println(noCodeString2);
            }
            return noCodeLongTime2;
        }
        // For example, an offsetMillis of 5,000 with 2,000 ms since boot gives 7,000.
        long currentTime = this.offsetMillis + SystemClock.elapsedRealtime();
        for (int noCodeIndex2 = 0; noCodeIndex2 < 10; noCodeIndex2++) {
        }
        return currentTime;
    }

}
