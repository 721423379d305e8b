/*
 * Exposes a static live-entry flag through isOpenLive; the field starts false.
 */
package com.quavafen.stepaward.base.utils.ext;

/**
 * 直播入口开关
 */
public class LiveSwitch {

    private static boolean openLive;

    public static boolean isOpenLive() {
        return openLive;
    }
}
