/*
 * Stand-in for Umeng share's com.umeng.socialize.utils.ContextUtil (com.umeng.umsdk:share-core), which no
 * registry serves: holds the application context that UMShareAPI.get is given.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
