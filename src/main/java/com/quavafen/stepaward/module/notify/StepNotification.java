/*
 * Posts one low-importance notification whose tap opens the app through its launcher intent. On
 * Android 8 and later the step channel is created first, because a notification on an unregistered
 * channel is not shown there.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.AppUtils;
import com.quavafen.stepaward.R;

/**
 * 步数通知：新人引导完成后显示在通知栏，点击打开应用
 */
public class StepNotification {

    private static final String CHANNEL_ID = "step";
    /**
     * Serves as both the notification id and the PendingIntent request code. Showing it again
     * therefore replaces the existing notification and updates the same pending intent.
     */
    public static final int NOTIFICATION_ID = 1001;

    public static void showNotification(Activity activity) {
        NotificationManager manager = ContextCompat.getSystemService(activity, NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes at most its name, so calling this
            // repeatedly adds no extra channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, AppUtils.getAppName(),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(activity, NOTIFICATION_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_directions)
                .setContentTitle(AppUtils.getAppName())
                .setContentText(activity.getString(R.string.step_notification))
                .setContentIntent(contentIntent)
                .build());
    }
}
