// Stand-in for the GDT ad SDK's GDTAdSdk (com.qq.e.comm.managers), which no registry serves: keeps the app id given
// at init for the ad manager.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        MANAGER.appId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
