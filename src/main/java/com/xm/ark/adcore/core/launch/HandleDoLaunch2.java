/*
 * Forwards a launch scheme to one shared WebLaunchHandler and returns whether that handler reports
 * the scheme as launched.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.web.WebLaunchHandler;

import unnamed.BaseSchemeHandler;

class HandleDoLaunch2 {
    /**
     * 调起动作处理器
     */
    private static BaseSchemeHandler sLaunchHandle = new WebLaunchHandler();

    /**
     * The handler is a single static instance shared by every caller, created when the class
     * loads.
     */
    public static boolean launch(Context context, String launchScheme) {
        boolean result = sLaunchHandle.doLaunch(context, launchScheme);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
