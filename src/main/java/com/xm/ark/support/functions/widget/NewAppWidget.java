/*
 * Main home-screen widget provider that pushes views either to one widget id or, for NULL_ID, to
 * every instance. The views come from a static IWidgetUpdateListener, or else from a layout looked
 * up by name with a bundled fallback layout. The same listener receives enable, disable, receive
 * and update events, always with code 1. On enable it sets a stored flag, reports statistics and,
 * depending on two stored flags, adds EmptyWidget shortcuts; on disable it clears the flag.
 */
package com.xm.ark.support.functions.widget;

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
 * 桌面widget 类
 *
 */
public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = NewAppWidget.class.getSimpleName();
    /**
     * Sentinel id: updateWidgetViews treats it as "update every instance of this provider" instead
     * of a single id.
     */
    public static final int NULL_ID = -999;

    /**
     * Acts both as the view source and as the lifecycle callback; while null, the default layout
     * is used and events are not forwarded.
     */
    private static IWidgetUpdateListener widgetUpdateListener;

    /**
     * 是否更新当前只有一个
     *
     * @param context          上下文
     * @param appWidgetManager widget管理器
     * @param appWidgetId      widget id
     */
    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateWidgetViews(context, appWidgetManager, appWidgetId);
    }

    /**
     * Shortcuts are added only when getFlagDefaultTrue and isFlagOff are both true; otherwise a
     * warning is logged for the check that failed. An exception from addAppWidgetShortCuts is
     * printed and swallowed, and the statistics report still runs afterwards.
     */
    private void addShortcutsIfReady(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);

        if (spUtil.getFlagDefaultTrue() && spUtil.isFlagOff()) {
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsReporter.getInstance(context)
                    .reportKeyValue(StringDecoder.decode(""),
                            StringDecoder.decode(""));
        } else if (!spUtil.getFlagDefaultTrue()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        } else if (!spUtil.isFlagOff()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 获取当前包下的相应layout
     *
     * @param context {@link Context}
     * @return layout 的id
     */
    private static int getLayoutId(Context context) {
        String layoutName = StringDecoder.decode("");
        String layoutType = StringDecoder.decode("");
        // The resource name and type are decoded at runtime; getIdentifier returns 0 when the
        // package has no such resource.
        int res = context.getResources().getIdentifier(layoutName, layoutType, context.getPackageName());
        // Example: a missing named layout gives res = 0, so the bundled new_app_widget layout is
        // used instead.
        if (res <= 0) {
            //默认是0话，表示没有此layout资源
            res = R.layout.new_app_widget;
        }
        return res;
    }

    /**
     * 更新 view 的事件监听
     *
     * @param context          上下文
     * @param appWidgetManager widget管理器
     * @param appWidgetId      widget id
     */
    private static void updateWidgetViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A null manager arrives from updateAllWidgets, which has none to pass.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Construct the RemoteViews object 视图
        RemoteViews views;
        // Read into a local so the null check and the call use the same listener even if
        // setIWidgetUpdateListener runs in between.
        IWidgetUpdateListener listener = widgetUpdateListener;
        if (listener != null) {
            views = listener.onWidgetUpdate(context);
        } else {
            Logger.logWarning(TAG, StringDecoder.decode(""));
            views = new RemoteViews(context.getPackageName(), getLayoutId(context));
        }
        Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);
        // Any real id updates just that widget; NULL_ID updates all instances through the
        // provider's ComponentName.
        if (appWidgetId != NULL_ID) {
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), views);
        }
    }

    /**
     * Refreshes every instance with freshly built views by passing NULL_ID and letting
     * updateWidgetViews fetch the manager.
     */
    static void updateAllWidgets(Context context) {
        updateWidgetViews(context, null, NULL_ID);
    }

    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        widgetUpdateListener = listener;
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        StringDecoder.decode("");
        // The stored flag is cleared before the listener is told that the last widget was removed.
        WidgetSpUtil.getInstance(context).clearFlag();
        // IWidgetUpdateListener extends IWidgetCallback, so the view listener also receives
        // lifecycle events.
        IWidgetCallback callback = widgetUpdateListener;
        if (callback != null) {
            callback.onDisable(context, 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        StringDecoder.decode("");
        // The flag is set before the statistics report and before the shortcut check runs.
        WidgetSpUtil.getInstance(context).enableFlag();
        StatisticsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        addShortcutsIfReady(context);
        IWidgetCallback callback = widgetUpdateListener;
        if (callback != null) {
            callback.onEnable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the broadcast to the matching lifecycle method first, so the callback
        // sees the raw intent afterwards.
        super.onReceive(context, intent);
        IWidgetCallback callback = widgetUpdateListener;
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id is rebuilt separately, so a listener's onWidgetUpdate runs once per active
            // widget.
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }

        IWidgetCallback callback = widgetUpdateListener;
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    /**
     * The views that onWidgetUpdate returns are pushed as they are for every refresh, whether for
     * one id or for all instances.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        /**
         * 请提供要更新的view
         *
         * @param context 上下文空间
         * @return view
         */
        RemoteViews onWidgetUpdate(Context context);
    }

}
