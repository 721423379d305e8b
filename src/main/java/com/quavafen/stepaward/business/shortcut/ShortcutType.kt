/*
 * Kinds of entry point: the WIDGET_ constants, the SHORTCUT_ constants and NOTIFY_IMAGE.
 * Reordering the constants changes their ordinal values, and renaming one breaks valueOf lookups
 * by name.
 */
package com.quavafen.stepaward.business.shortcut

/**
 * 桌面入口的种类：桌面小组件、快捷方式、通知
 */
enum class ShortcutType {
    WIDGET_WIFI,
    WIDGET_SCANNER,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER,
    SHORTCUT_RED_PACKET,
    NOTIFY_IMAGE
}
