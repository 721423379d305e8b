/*
 * hide removes the stored floating view from its window at once if it is still attached, then
 * always drops the reference.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 流量悬浮窗的窗口管理：收起当前显示的悬浮窗
 */
public class FloatWindowManager {

    private static View floatView;

    public static void hide() {
        // The attachment check avoids asking WindowManager to remove a view that is not in a
        // window.
        if (floatView != null && floatView.isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(floatView);
        }
        floatView = null;
    }
}
