/*
 * Runs a five-second Android CountDownTimer that reports to a TickCallback every 500 ms. The
 * static start method builds the ticker, which begins counting inside its constructor, and returns
 * it.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.TickCallback;

/**
 * 超时计时器
 *
 */
public class TimeoutTicker {
    private CountDownTimer timer;
    /**
     * Five seconds, that is 5000 ms.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);


    /**
     * CountDownTimer posts its callbacks through a Handler on the creating thread, so construct
     * this on a thread with a Looper, such as the main thread.
     */
    private TimeoutTicker(final TickCallback ticker) {
        timer = new CountDownTimer(TIMEOUT_MS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Passes 0 on every tick rather than the remaining time, so the callback learns
                // only that an interval elapsed.
                ticker.onTick(0);
                if (Build.BRAND.equals("")) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            @Override
            public void onFinish() {
                for(int i = 0; i < 10; i++){
                }
            }
        };
        timer.start();
    }

    public static TimeoutTicker start(TickCallback ticker) {
        TimeoutTicker TimeoutTicker = new TimeoutTicker(ticker);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return TimeoutTicker;
    }
}
