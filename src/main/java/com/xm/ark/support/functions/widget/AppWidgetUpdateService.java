/*
 * Background service for the app widgets. A Handler redraws every widget through
 * NewAppWidget.updateAllWidgets. onStartCommand reads the click extras and reports a 1x1 or 3x1
 * widget tap to StatisticsReporter. The EXTRA_* keys and TYPE_* values at the bottom are what
 * senders must put in the Intent. onDestroy removes pending refresh messages, so the loop ends
 * with the service.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {

    /**
     * 定时刷新小部件显示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only messages with what 1 are handled. Each one redraws all widgets and posts the
            // next one 3000 ms later, so one message keeps the loop going until removeMessages(1).
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    /**
     * 上报点击1x1小部件统计
     * @param targetActivityFullName 目标Activity全类名
     * @param startDefault 是否启动默认激励
     */
    private void reportClick1x1(String targetActivityFullName, boolean startDefault) {
        StatisticsReporter.getInstance(this)
                .reportKeyValue(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                );
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    /**
     * 上报点击3x1小部件统计
     * @param targetActivityFullName 目标Activity全类名
     * @param startDefault 是否启动默认激励
     */
    private void reportClick3x1(String targetActivityFullName, boolean startDefault) {
        StatisticsReporter.getInstance(this)
                .reportKeyValue(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                );
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Removing the queued message stops the handler from redrawing widgets after the service
        // is gone.
        handler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId);
        StringDecoder.decode("");
        // The intent is null when the system restarts the sticky service, and it may have no
        // extras; in both cases nothing is reported.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String type = extras.getString(EXTRA_TYPE);
                String targetActivityFullName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
                // A missing flag reads as false.
                boolean startDefault = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
                // The constant is on the left, so a missing type matches neither branch and
                // nothing is reported.
                if (TYPE_1X1_CLICK.equals(type)) {
                    reportClick1x1(targetActivityFullName, startDefault);
                } else if (TYPE_3X1_CLICK.equals(type)) {
                    reportClick3x1(targetActivityFullName, startDefault);
                }
            }
        }
        // The base Service returns START_STICKY, so a killed service may be restarted with a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

}
