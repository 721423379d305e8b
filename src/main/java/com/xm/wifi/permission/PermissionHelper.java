/*
 * Maps each PermissionGroup constant to a PermissionConstants group name and asks PermissionUtils
 * for that group; requestPermission attaches the caller's callback and starts the request in one
 * chain.
 */
package com.xm.wifi.permission;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * WiFi 页面的权限申请：按权限组申请
 */
public final class PermissionHelper {

    public enum PermissionGroup {
        LOCATION(PermissionConstants.LOCATION);

        private final String group;

        PermissionGroup(String group) {
            this.group = group;
        }
    }

    /**
     * @param callback 结果回调，可为空
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, PermissionGroup group) {
        PermissionUtils.permissionGroup(group.group).callback(callback).request();
    }
}
