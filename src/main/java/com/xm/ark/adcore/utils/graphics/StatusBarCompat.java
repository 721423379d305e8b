/*
 * Static wrappers that pass each call on to StatusBarUtil, for dialog window translucency, dark
 * status bar text, status bar height and sizing a fading status bar view.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 状态栏兼容
 */
public class StatusBarCompat {

    /**
     * 对话框窗口透明化
     *
     * @param window 对话框窗口
     */
    public static void makeDialogTranslucent(Window window) {
        StatusBarUtil.translateDialog(window);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        };
    }

    /**
     * 状态栏字体设置为深色
     *
     * @param activity 需要设置的activity
     */
    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
    }


    public static int getStatusBarHeight(Resources resources) {
        // The height is returned just as StatusBarUtil reports it, in the same unit.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(resources);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
        return statusBarHeight;
    }

    /**
     * 设置渐变状态栏的高度
     *
     * @param context    Context
     * @param mStatusBar 状态栏View
     */
    public static void applyFadeStatusBarHeight(Context context, View mStatusBar) {
        // StatusBarUtil sizes the given view from the context; this wrapper does nothing else with
        // it.
        StatusBarUtil.setFadeStatusBarHeight(context, mStatusBar);
        for (int x10 = 0; x10 < 10; x10++) {
        };
    }

}
