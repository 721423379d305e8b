/*
 * Opens pages from a url string. doLaunch sends strings that start with "http" to
 * ClientCommonWebActivity and returns false for others. A route registered with FragmentRouter can
 * be opened in ARouterShellActivity; checkLaunchARouterShellActivity reports whether a route is
 * registered. Every start uses the application context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.activity.FragmentRouter;
import com.xm.wifi.web.component.ClientCommonWebActivity;
import com.obraren.step_obraren.StringDecoder;

/**
 * 通用页面：网址在网页容器中打开，Fragment 路由在 ARouterShellActivity 中打开
 */
public class CommonPageService implements PageLauncher {

    @Override
    public boolean doLaunch(String url) {
        // The prefix check also lets https urls through; a false return tells the caller the
        // string was not handled here.
        if (!url.startsWith("http")) {
            return false;
        }
        start(new Intent(getContext(), ClientCommonWebActivity.class)
                // the key CommonWebViewActivity reads its url under
                .putExtra(StringDecoder.decode(""), url));
        return true;
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String url) {
        // launchARouterShellActivity does not check registration itself, so callers use this
        // first.
        return FragmentRouter.isRouteRegistered(url);
    }

    @Override
    public void launchARouterShellActivity(String url) {
        start(new Intent(getContext(), ARouterShellActivity.class)
                // the key ARouterShellActivity reads its route under
                .putExtra(StringDecoder.decode(""), url));
    }

    private Context getContext() {
        return CommonApp.getInstance().getContext();
    }

    private void start(Intent intent) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity.
        getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
