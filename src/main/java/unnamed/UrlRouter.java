/*
 * Opens pages by URI through ARouter, navigating from the current top activity; openUrl parses a
 * string and navigates without a callback.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 按地址打开页面：地址的路径是 ARouter 的路由，查询参数作为页面参数
 */
public class UrlRouter {

    public static void openUrl(String url) {
        navigateTo(Uri.parse(url), null);
    }

    public static void navigateTo(Uri uri, NavCallback callback) {
        // The result of navigation, found or lost, reaches only the callback, which may be null.
        ARouter.getInstance().build(uri).navigation(ActivityUtils.getTopActivity(), callback);
    }
}
