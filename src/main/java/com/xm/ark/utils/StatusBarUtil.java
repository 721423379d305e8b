package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.tool.utils.StatusBarUtils;
import com.obraren.tool.utils.StatusBarUtils2;

/**
 * 状态栏工具：透明状态栏、状态栏占位高度、深色字体
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(android.content.res.Resources resources) {
        return StatusBarUtils2.getStatusBarHeight(resources);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     *
     * @param darkText 状态栏字体是否用深色
     */
    public static void setTranslate(Activity activity, boolean darkText) {
        StatusBarUtils2.setFullScreen(activity, !darkText);
    }

    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtils.setStatusBarDark(activity, true);
    }

    /**
     * 状态栏占位 View 的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View statusBar) {
        if (statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight(context.getResources());
            statusBar.setLayoutParams(params);
        }
    }
}
