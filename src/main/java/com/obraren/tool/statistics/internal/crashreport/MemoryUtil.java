/*
 * Uses reflection on InputMethodManager's private view fields and sets each one to null when it
 * holds a view created from the given activity, so the activity can be garbage-collected.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时清除输入法管理器对其视图的引用，避免 Activity 泄漏
 */
public class MemoryUtil {

    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void clearActivityReferences(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                // Only views whose context is this exact activity are cleared; views of another
                // activity stay, such as a focused view on the next page.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(manager, null);
                }
            } catch (Throwable ignored) {
                // 该系统版本没有此字段
            }
        }
    }
}
