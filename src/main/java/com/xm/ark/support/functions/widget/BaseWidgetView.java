/*
 * Base class for widget layouts, implementing IWidgetViewGenerator and IWidgetUpdater.
 * generateWidgetView inflates getLayoutRes into a new RemoteViews and lets the subclass fill it
 * through bindViews. Helper methods build click PendingIntents through WidgetPendingIntentUtil and
 * ask NewAppWidget to redraw every widget. The four lifecycle callbacks do nothing, so a subclass
 * overrides only the ones it needs.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * 创建RemoteView
     *
     * @param context 上下文
     * @return RemoteViews
     */
    private RemoteViews createRemoteViews(Context context) {
        // Each call makes a new RemoteViews, so bindViews must set every view's state; nothing
        // carries over from an earlier build.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }


    /**
     * 绑定View内容
     *
     * @param remoteViews 小部件布局
     */
    protected abstract void bindViews(RemoteViews remoteViews);

    /**
     * 获取小部件布局id
     *
     * @return 小部件布局id
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return createRemoteViews(context);
    }


    /**
     * 生成点击后启动目标页面的事件
     *
     * @param targetActivityClass 目标Activity
     * @return PendingIntent
     */
    protected PendingIntent generateClickPendingIntent(Context context, String targetActivityClass) {
        // targetActivityClass is a class name string, passed on with a fixed decoded value.
        return WidgetPendingIntentUtil.getActivityPendingIntent(context, StringDecoder.decode(""), targetActivityClass);
    }


    /**
     * 生成点击后启动默认激励
     *
     * @return PendingIntent
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.getLaunchPendingIntent(context, StringDecoder.decode(""));
    }


    /**
     * 通知小部件数据变更
     *
     * @param context 上下文
     */
    protected void notifyWidgetDataChange(Context context) {
        // This redraws all widgets, not only the one backed by this view.
        NewAppWidget.updateAllWidgets(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int widgetId) {

    }

    @Override
    public void onDisable(Context context, int widgetId) {

    }

    @Override
    public void onEnable(Context context, int widgetId) {

    }
}
