/*
 * Converts between dp and px with the system display density, rounding half up. For example, at
 * density 2.75, 10dp is 27.5, plus 0.5, giving 28 px.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算（按系统屏幕密度）
 */
public class PxUtils {
    public static int dip2px(float dip) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
