/*
 * Sets light or dark status-bar text, then the status-bar and navigation-bar colors, on an
 * activity's window.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import com.obraren.tool.utils.StatusBarUtils;

/**
 * 状态栏样式：文字深浅、状态栏与导航栏颜色
 */
public class StatusBarHelper {

    public static void setStatusBarStyle(Activity activity, boolean darkText, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        // Without a window, nothing changes: the text style is left untouched along with both
        // colors.
        if (window == null) {
            return;
        }
        StatusBarUtils.setStatusBarDark(activity, darkText);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
