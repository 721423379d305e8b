/*
 * Static tab-state flags shared across the app. signTabVisible and homeTabVisible start false,
 * visible starts true, and show only sets visible back to true.
 */
package com.quavafen.stepaward.business.utils;

/**
 * 主页选项卡的可见状态
 */
public class TabVisibility {

    /** 签到（福利）选项卡是否在前台 */
    public static boolean signTabVisible;

    /** 首页选项卡是否在前台 */
    public static boolean homeTabVisible;

    /** 底部选项卡栏是否可见 */
    public static boolean visible = true;

    public static void show() {
        visible = true;
    }
}
