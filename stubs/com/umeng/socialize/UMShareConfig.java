/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareConfig (com.umeng.umsdk:share-core), which no registry
 * serves: the share settings the app sets.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
