/*
 * Keeps one instance for the whole process. It decides whether the play-end reward dialog should
 * appear, and it stores in SharedPreferences the time the reward dialog was last shown
 * automatically for each ad position id. getIns builds the instance once with double-checked
 * locking; later calls reuse it whatever context they pass.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 额外奖励：播放结束奖励弹窗是否要弹，记录每个广告位最后一次自动弹出奖励弹窗的时间
 */
public class ExtraRewardController {

    /**
     * volatile makes other threads see a fully constructed instance once the double-checked read
     * finds it non-null.
     */
    private static volatile ExtraRewardController instance;
    private final SharePrefenceUtils sp;

    private ExtraRewardController(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity passed
        // by the first caller.
        sp = new SharePrefenceUtils(context.getApplicationContext(), StringDecoder.decode(""));
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 还有可领的奖励次数时弹
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationBean) {
        // A null bean, or a usable award count of zero or less, gives false.
        return excitationBean != null && excitationBean.getUsableAwardCount() > 0;
    }

    public void recordLastAutoShowRewardDialogTime(String posId) {
        // Each position id is its own key, so a new call overwrites that position's previous time
        // in epoch milliseconds.
        sp.putLong(posId, System.currentTimeMillis());
    }
}
