/*
 * Process-wide holder of the sign tab's foreground flag, created lazily on the first getInstance
 * call.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * 签到计时：记录签到选项卡是否在前台
 */
public class SignTimerController {

    private static volatile SignTimerController instance;

    private boolean signTabVisible;

    private SignTimerController() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the
     * synchronized block create only one instance even when threads race.
     */
    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController();
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
