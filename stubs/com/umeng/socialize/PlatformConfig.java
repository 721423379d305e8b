/*
 * Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (com.umeng.umsdk:share-core), which no registry
 * serves. It keeps the WeChat app id, secret and file provider authority that the app configures; nothing is shared
 * through it.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
