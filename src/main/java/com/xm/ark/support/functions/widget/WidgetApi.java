/*
 * Drives the desktop-widget guide dialog. prepare() registers the widget view generator and, on
 * Android O or later, fetches a remote config at most once per day into WidgetSpUtil, moving
 * initState through 0 or 1 to 2. checkAndShowGuideConfirmDialog() requires prepare() first. While
 * the fetch is still running, the show request is parked in pendingShowTask, which
 * onGuideConfigResult runs on the UI thread once the state reaches 2. doShowGuideDialog then reads
 * the stored flags and either reports a skip through the callback or shows WidgetGuideDialog and
 * records the day.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 桌面微件引导弹窗入口，需先调用prepare()，再调用checkAndShowGuideConfirmDialog()
 */
public class WidgetApi {

    /**
     * 弹窗事件回调
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 跳过显示弹窗回调
         */
        void onSkipShow();
    }

    /**
     * -1：未调用prepare；0、1：初始化中；2：初始化完成
     */
    private static int initState = -1;

    /**
     * 初始化完成前请求显示弹窗时，暂存的显示任务
     */
    private static Runnable pendingShowTask;


    /**
     * 初始化，需在checkAndShowGuideConfirmDialog之前调用
     */
    public static void prepare(final Context context,
                                 @Nullable IWidgetViewGenerator widgetViewGenerator) {
        // State 0 marks prepare as called, so a later check call no longer throws, even when this
        // method returns early below.
        initState = 0;
        setWidgetViewGenerator(widgetViewGenerator);

        // Below Android O no config is fetched and the state goes straight to 2. The check call
        // handles this version case itself by skipping the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
            return;
        }

        // The fetch happens only when isShownToday is false; state 1 means a request is in flight.
        // Both the success and the error listener end in onGuideConfigResult.
        if (!WidgetSpUtil.getInstance(context).isShownToday()) {
            initState = 1;
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            final WidgetNetController netController = new WidgetNetController(context);

            netController.fetchWidgetConfig(response -> onGuideConfigResult(context, true, response, null),
                    error -> onGuideConfigResult(context, false, null, error));
        } else {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
        }
    }

    /**
     * Finishes initialization whether the request succeeded or failed. Only success writes new
     * flags and the daily mark, so after a failure the previously stored flags stay and the next
     * prepare fetches again. optBoolean yields false for a missing key.
     */
    private static void onGuideConfigResult(Context context, boolean isSuccess, JSONObject response, VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.markShownToday();
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + response);
            boolean flag = response.optBoolean(StringDecoder.decode(""));
            boolean enabledFlag = response.optBoolean(StringDecoder.decode(""));
            spUtil.setFlag(flag);
            spUtil.setEnabledFlag(enabledFlag);
        } else {
            error.printStackTrace();
        }
        // Set before the pending task is posted, so a check call made in the meantime shows
        // directly instead of replacing pendingShowTask again.
        initState = 2;

        if (pendingShowTask != null) {

            // The field is cleared only after the task has run inside the posted block. Because
            // each deferred check call overwrites the field, only the latest request is shown.
            ThreadUtils.runInUIThread(() -> {
                pendingShowTask.run();
                pendingShowTask = null;
            });
        }
    }
    

    /**
     * 设置空位置点击转发的boardcase class
     */
    public static void setEmptyWidgetClickTarget(final Context context, final Class<?> boardcastClazz) {
        // A null class is ignored and leaves EmptyWidget unchanged.
        if (boardcastClazz != null) {
            EmptyWidget.refreshWithClass(context, boardcastClazz);
        }
    }

    /**
     * 检查并显示是否显示guide弹窗
     *
     * @param callback        弹窗消失回调
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager,
                                                      CheckCallback callback) {
        // Passes a null builder, which makes WidgetGuideDialog use an empty DialogBean and keep
        // the layout's default texts.
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
    }

    /**
     * 检查并显示是否显示guide弹窗
     *
     * @param callback        弹窗消失回调
     * @param builder         自定义弹窗，可为null
     */
    public static void checkAndShowGuideConfirmDialog(final Context context,
                                                      final FragmentManager fragmentManager,
                                                      final CheckCallback callback,
                                                      @Nullable WidgetGuideDialog.Builder builder) {
        // The version check comes before the state check, so below Android O the callback gets
        // onSkipShow even if prepare was never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            return;
        }
        if (initState == -1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // States 0 and 1 defer the show. A second call while deferred replaces the first task, so
        // at most one dialog results from the wait.
        if (initState != 2) {
            // 还在初始化状态
            pendingShowTask = () -> doShowGuideDialog(context, fragmentManager, callback, builder);
        } else {
            doShowGuideDialog(context, fragmentManager, callback, builder);
        }
    }


    /**
     * Any one of four stored conditions suppresses the dialog; only the first matching one, in the
     * order written, is logged. Each case makes one onSkipShow call, and a null callback is
     * allowed. getFlagDefaultTrue means a never-fetched config counts as enabled, so a failed
     * first fetch does not by itself block the dialog.
     */
    private static void doShowGuideDialog(final Context context,
                                          final FragmentManager fragmentManager,
                                          final CheckCallback callback,
                                          final WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        final boolean hasAdded = spUtil.hasFlag();
        final boolean enabledFlag = spUtil.getFlagDefaultTrue();
        final boolean alreadyShow = spUtil.readFlag();
        final boolean shownToday = spUtil.wasShownToday();
        if (hasAdded || !enabledFlag || alreadyShow || shownToday) {
            if (hasAdded) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!enabledFlag) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (alreadyShow) {
                Logger.logInfo(NewAppWidget.TAG,
                        StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (shownToday) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }

            return;
        }

        //call showed dialog.
        WidgetGuideDialog.show(fragmentManager, builder, callback);
        // After showing, a statistics event is reported and recordDayStamp is written;
        // wasShownToday then suppresses a second dialog the same day.
        StatisticsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        spUtil.recordDayStamp();
    }

    /**
     * A null generator is ignored and leaves any earlier listener in place. Otherwise NewAppWidget
     * gets an adapter that forwards each callback unchanged, and EmptyWidget receives the
     * generator directly.
     */
    public static void setWidgetViewGenerator(final IWidgetViewGenerator widgetViewGenerator) {
        if (widgetViewGenerator != null) {
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int launchRequestCode) {
                    widgetViewGenerator.onDisable(context, launchRequestCode);

                }

                @Override
                public void onEnable(Context context, int launchRequestCode) {
                    widgetViewGenerator.onEnable(context, launchRequestCode);
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    return widgetViewGenerator.generateWidgetView(context);
                }

                @Override
                public void onReceive(Context context, Intent intent, int appWidgetId) {
                    widgetViewGenerator.onReceive(context, intent, appWidgetId);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager manager, int[] ints, int launchRequestCode) {
                    widgetViewGenerator.onUpdate(context, manager, ints, launchRequestCode);
                }
            });

            EmptyWidget.setWidgetCallback(widgetViewGenerator);
        }
    }
}
