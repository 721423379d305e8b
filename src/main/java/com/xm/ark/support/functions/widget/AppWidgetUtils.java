/*
 * Asks the launcher to pin an app widget on Android O and later. The one-argument overload uses
 * NewAppWidget. The other builds a ComponentName for the provider and, if the launcher supports
 * pin requests, passes a broadcast PendingIntent aimed at that same provider, which the system
 * fires once the widget is placed. On older versions, or without launcher support, no request is
 * made.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUtils {

    /**
     * 主动添加桌面上的小部件
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    public static void addAppWidgetShortCuts(Context context, Class providerClass) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, providerClass);
            // An empty bundle adds no extra options to the pin request.
            Bundle pinnedWidgetCallbackIntent = new Bundle();
            if (appManager != null && appManager.isRequestPinAppWidgetSupported()) {
                // This explicit intent targets the provider class, so the success callback arrives
                // as a broadcast to that AppWidgetProvider.
                Intent intent = new Intent(context, providerClass);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                // PendingIntent and update its intent.
                PendingIntent successPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successPendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                appManager.requestPinAppWidget(componentName, pinnedWidgetCallbackIntent, successPendingIntent);
            } else {
                StringDecoder.decode("");
            }
        }

    }

}
