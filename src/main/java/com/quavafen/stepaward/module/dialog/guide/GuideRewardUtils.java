/*
 * Stores whether the new-user guide reward is finished, as a boolean under one MmkvStore key that
 * reads false when nothing was saved. Changing the key string makes values saved earlier
 * unreadable.
 */
package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.MmkvStore;

/**
 * 新手引导奖励的状态
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    public static boolean isFinishGuide() {
        return MmkvStore.getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setIsFinishGuide(boolean finish) {
        MmkvStore.putBoolean(KEY_FINISH_GUIDE, finish);
    }
}
