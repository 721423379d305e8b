/*
 * Base for push notifications. A subclass supplies the notification id, type name and shortcut
 * type, and optionally a custom RemoteViews layout. show creates the "push" channel on Android 8.0
 * and later and points the tap action at a ShortcutHelper pending intent that carries the shortcut
 * type, the type name and the config id. It replaces the content view only when hasCustomLayout is
 * true, and then posts the notification under getNotificationId. CloseReceiver, targeted by
 * getCloseIntent, passes the id from the close broadcast to a NotificationCancelTask.
 */
package com.xm.push.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.AppUtils;
import com.quavafen.stepaward.business.shortcut.ShortcutHelper;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.xm.push.bean.PushConfig;

import unnamed.NotificationCancelTask;

/**
 * 推送通知：按推送配置建通知（可带自定义布局）并发出；点击经快捷入口打开应用，关闭按钮移除通知
 */
public abstract class BaseNotification {

    private static final String CHANNEL_ID = "push";
    private static final String EXTRA_NOTIFICATION_ID = "notification_id";

    /**
     * Subclasses share this config; show reads its id, title and content.
     */
    protected final PushConfig mPushConfig;

    public BaseNotification(PushConfig pushConfig) {
        mPushConfig = pushConfig;
    }

    /** 自定义布局（hasCustomLayout 为 true 时）；可能加载图片，在工作线程调用 show */
    public RemoteViews createRemoteViews(Context context) {
        return null;
    }

    public boolean hasCustomLayout() {
        return false;
    }

    public abstract String getTypeName();

    public abstract int getNotificationId();

    public abstract ShortcutType getShortcutType();

    /** 关闭按钮：移除这条通知 */
    protected PendingIntent getCloseIntent(Context context) {
        // The notification id travels as an extra, so the receiver knows which notification the
        // close button belongs to.
        Intent intent = new Intent(context, CloseReceiver.class).putExtra(EXTRA_NOTIFICATION_ID, getNotificationId());
        // Using the notification id as the request code keeps the close intents of different
        // notifications apart; FLAG_UPDATE_CURRENT refreshes the extra on an existing matching
        // intent.
        return PendingIntent.getBroadcast(context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** 发出通知 */
    public void show(Context context) {
        NotificationManager manager = ContextCompat.getSystemService(context, NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so show can do this on every
            // call; the app name is the channel name users see in settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, AppUtils.getAppName(),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The config id goes into the parcel so that a tap reports which push config was opened.
        ShortcutParcel parcel = new ShortcutParcel(getShortcutType(), getTypeName(), "", "", mPushConfig.id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(mPushConfig.title)
                .setContentText(mPushConfig.content)
                .setContentIntent(ShortcutHelper.createPendingIntent(context, parcel))
                .setAutoCancel(true);
        if (hasCustomLayout()) {
            // createRemoteViews is called only when hasCustomLayout is true; the base version
            // returns null and hasCustomLayout returns false, so subclasses override both
            // together.
            builder.setCustomContentView(createRemoteViews(context));
        }
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        manager.notify(getNotificationId(), builder.build());
    }

    /** 通知的关闭按钮发来的广播 */
    public static class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives id 0.
            new NotificationCancelTask(ContextCompat.getSystemService(context, NotificationManager.class),
                    intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)).run();
        }
    }
}
