/*
 * Caches the device's display metrics in static fields so other code can read sizes and convert
 * between dp and px without a Context. init fills density, screen size and touch slop from the
 * resources, then updateRealSize reads the full physical size through reflection to derive the
 * navigation bar size and the orientation. Until init succeeds the fields keep their defaults,
 * such as density 1, touch slop 15 and sizes 0; initIfNeeded runs init only once.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * 参考 ScreenUtils 类
 * 实现包括宽高、密度等等
 */
public class ScreenUtils2 {

    /**
     * 当前设备的屏幕密度
     */
    public static float density = 1;
    /**
     * 当前设备的ScaledDensity
     */
    public static float scaledDensity;
    /**
     * 当前设备的densityDpi
     */
    public static int densityDpi;
    /**
     * 当前设备的屏幕宽度,单位为px
     */
    public static int screenWidth;
    /**
     * 当前设备的屏幕高度, 单位为px
     */
    public static int screenHeight;

    /**
     * 根据 480x800 缩放的比例宽
     */
    private static float scaleWidth = 1;

    /**
     * 根据 480x800 缩放的比例高
     */
    private static float scaleHeight = 1;

    /**
     * 当前设备的 touch slop
     */
    public static int touchSlop = 15;

    /**
     * 实际的物理宽度
     */
    private static int realWidth;

    /**
     * 实际的物理高度
     */
    private static int realHeight;

    /**
     * navigation 的宽度
     */
    private static int navigationBarWidth;
    /**
     * navigation 的高度
     */
    private static int navigationBarHeight;

    /**
     * 方向：实际宽度大于屏幕宽度时为 1，否则为 2
     */
    public static int orientation;

    private static Class displayClass;

    /**
     * Returns early without setting initialized when the context or its resources are null, so a
     * later initIfNeeded call can try again.
     */
    public static void init(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }

        initialized = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;

        // Landscape swaps the 480x800 reference so that the longer screen side is always measured
        // against 800.
        boolean isLand = screenWidth > screenHeight;
        int y = isLand ? 480 : 800;
        int x = isLand ? 800 : 480;

        scaleWidth = screenWidth / x;
        scaleHeight = screenHeight / y;
        try {
            // Errors from ViewConfiguration are swallowed, leaving touchSlop at 15 or at its
            // previous value.
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Error e) {
            //do nothing
        }
        updateRealSize(context);

    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 10dp is 27.5,
        // which becomes 28px.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dp(float px) {
        // Uses the same rounding in reverse: 28px at density 2.75 is about 10.18, which becomes
        // 10dp.
        return (int) (px / density + 0.5f);
    }

    private static boolean initialized;

    /**
     * 获取 实际-屏幕 的大小
     */
    private static void updateRealSize(Context context) {

        if (context != null) {
            WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
            Display display = wm.getDefaultDisplay();

            int w = 0;
            int h = 0;
            try {
                // The class is looked up once and kept in displayClass for later calls.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }
                Point point = new Point();
                // The decoded method fills the Point with the full display size; subtracting the
                // metrics size gives the navigation bar size, so a real height of 2340 against
                // 2210 in metrics stores 130.
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);
                method.invoke(display, point);
                w = point.x;
                h = point.y;
                realWidth = w;
                realHeight = h;
                navigationBarWidth = w - screenWidth;
                navigationBarHeight = h - screenHeight;
            } catch (Exception e) {
                // On any reflection failure the real size falls back to the metrics size and the
                // navigation bar height to 0.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navigationBarHeight = 0;
            }
        }
        // Runs even when context is null, using whatever real width is already cached.
        orientation = getOrientation();
    }

    /**
     * 获取当前屏幕 方向
     */
    public static int getOrientation() {
        // Returns 1 when the real width exceeds the metrics width, as with 2340 real against 2210
        // in metrics; equal widths give 2.
        if (realWidth > screenWidth) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 初始化必要参数
     */
    public static void initIfNeeded(Context context) {
        // After one successful init, later calls do nothing, so the cached metrics are not
        // refreshed if the screen size changes.
        if (initialized) {
            return;
        } else {
            init(context);
        }
    }

}
