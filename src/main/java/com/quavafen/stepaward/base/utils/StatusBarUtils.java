package com.quavafen.stepaward.base.utils;

import android.app.Activity;

/**
 * Status bar helpers of the step-award screens; the work is done by the tool module's StatusBarUtils.
 */
public class StatusBarUtils {

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        com.obraren.tool.utils.StatusBarUtils.setStatusBarDark(activity, dark);
    }
}
