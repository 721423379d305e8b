/*
 * Lifecycle hooks named after app widget provider events: update, receive, enable and disable.
 * Each hook also gets a widgetId, so one implementation can tell which widget the event concerns.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小部件生命周期回调
 */
public interface IWidgetCallback {

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetId);

    void onReceive(Context context, Intent intent, int widgetId);

    void onDisable(Context context, int widgetId);

    void onEnable(Context context, int widgetId);
}
