/*
 * One static flag, replaced by each setForeground call.
 */
package com.obraren.tool.utils;

/**
 * 应用是否在前台
 */
public class AppState {

    private static boolean foreground;

    public static void setForeground(boolean foreground) {
        AppState.foreground = foreground;
    }
}
