/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.MobadsPermissionSettings (Baidu mobads aar), which no
 * registry serves: which device data the app lets the SDK read; the stand-in reads none.
 */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {

    private static boolean readDeviceID;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
