/*
 * Placeholder widget provider that renders a fixed empty layout whose only behaviour is a tap
 * target. A tap opens the activity named by widgetClass once refreshWithClass has set it, and
 * otherwise uses WidgetPendingIntentUtil's launch intent. Lifecycle broadcasts go to a static
 * IWidgetCallback, with code 2 for enable and disable and code 1 for receive and update. Enabling
 * also reports two statistics entries. State is static and shared by all instances.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 空白的Widget类
 *
 */
public class EmptyWidget extends AppWidgetProvider {


    /**
     * Set through setWidgetCallback; while null, lifecycle events are handled but not forwarded.
     */
    private static IWidgetCallback callback;
    /**
     * Rebuilds the layout for a single widget id; onUpdate calls it once per id.
     */
    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);

        bindClickIntent(context, views);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    /**
     * Read by bindClickIntent whenever the views are rebuilt, so a class set here also applies to
     * later onUpdate passes.
     */
    private static Class<?> widgetClass;

    /**
     * The class is stored before refreshAll so the rebuilt click intent already points at it.
     */
    static void refreshWithClass(Context context, Class<?> widgetClass_) {
        widgetClass = widgetClass_;
        refreshAll(context);
    }

    private static void bindClickIntent(Context context, RemoteViews views) {
        PendingIntent pendingIntent;
        // Example: after refreshWithClass(ctx, X.class), taps open X by its canonical name; before
        // any such call they use the launch intent.
        if (widgetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.getActivityPendingIntent(context,
                    StringDecoder.decode(""), widgetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.getLaunchPendingIntent(context,
                    StringDecoder.decode(""));
        }
        views.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    /**
     * Updates every instance of this provider at once through its ComponentName, unlike
     * updateSingleWidget, which targets one id.
     */
    static void refreshAll(Context context) {
        //创建 AppWidgetManager 来管理AppWidget
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        //创建需要更新的view, 通过包名和layout
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        //更新
        manager.updateAppWidget(new ComponentName(context, EmptyWidget.class), remoteViews);
    }

    public static void setWidgetCallback(IWidgetCallback callback_) {
        callback = callback_;
    }


    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            callback.onDisable(context, 2);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        StatisticsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches to onUpdate, onEnabled and the other lifecycle
        // methods, so the callback's onReceive runs after them.
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }

        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }
}
