/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (com.umeng.umsdk:share-core), which no registry
 * serves: one instance per process that holds the share settings it is given.
 */
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;
    private UMShareConfig shareConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            ContextUtil.setContext(context);
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }
}
