/*
 * Repeating CountDownTimer. Each time a round ends, onFinish reports Integer.MAX_VALUE to the
 * subclass and restarts the same duration, so the timer keeps running until it is cancelled.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.CountDownTimer;

/**
 * 按轮倒计时：每轮结束回调剩余轮数后开始下一轮，不限轮数时剩余轮数为 {@link Integer#MAX_VALUE}
 */
public abstract class LimitedCountDownTimer extends CountDownTimer {

    public LimitedCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        onRemainingChanged(Integer.MAX_VALUE);
        start();
    }

    protected abstract void onRemainingChanged(int remaining);
}
