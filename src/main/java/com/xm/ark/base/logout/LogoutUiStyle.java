/*
 * The two styles of the logout prompt page.
 */
package com.xm.ark.base.logout;

/**
 * 注销提示页的样式
 */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
