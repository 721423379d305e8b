/*
 * Configures an activity's status bar, either with a color or transparent edge-to-edge, by Android
 * version, and reads the status bar height through a reflected resource id cached in a static
 * field. On Lollipop and later the window draws its own status bar background and content is laid
 * out beneath it; on KitKat only the translucent flag is set, and older versions are left
 * unchanged. setFullScreen consults DeviceInfo.getRomType and, for code 5, also calls
 * StatusBarUtils.setStatusBarDark.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 状态栏处理
 */
public class StatusBarUtils2 {

    /**
     * 0 means unread; a failed lookup leaves it 0, so readStatusBarHeight retries on the next
     * call.
     */
    private static int statusBarHeightCache = 0;

    /**
     * 设置状态栏的颜色
     *
     * @param activity
     * @param statusBarColor
     */
    public static void setStatusBarColor(final Activity activity, final int statusBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared so the color set below is drawn as given; the layout
            // flags let content extend under the status bar, and the light flag requests dark
            // status bar icons whatever color is chosen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int readStatusBarHeight(Resources resources) {
        // Same reflective lookup as DeviceInfo.getStatusBarHeight but with its own cache; null
        // resources return the cached value, which is 0 if nothing was read yet.
        if (statusBarHeightCache <= 0) {
            if (resources != null) {
                try {
                    Class<?> c = Class.forName(StringDecoder.decode(""));
                    Object obj = c.newInstance();
                    Field field = c.getField(StringDecoder.decode(""));
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeightCache = resources.getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return statusBarHeightCache;
    }

    /**
     * 获取状态栏高度
     *
     * @param resources
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        int statusBarHeight = 0;
        // Below KitKat the height is reported as 0 without reading resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = readStatusBarHeight(resources);
        }

        return statusBarHeight;
    }

    /**
     * 设置全屏
     *
     * @param activity
     * @param fullScreen true 全屏， false 非全屏
     */
    public static void setFullScreen(final Activity activity, final boolean fullScreen) {

        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (fullScreen) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // The non-fullscreen case keeps the same edge-to-edge layout and only adds the
                // light-status-bar flag for dark icons.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (DeviceInfo.getRomType() == 5) {
                    StatusBarUtils.setStatusBarDark(activity, true);
                }
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
