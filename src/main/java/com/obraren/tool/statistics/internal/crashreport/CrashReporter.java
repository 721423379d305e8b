/*
 * Installs itself as the default uncaught-exception handler between start and stop. On a crash it
 * posts the stack trace to serverUri from a helper thread and waits up to three seconds. It then
 * shows a notification when reportingMode is NOTIFICATION, and finally passes the crash to the
 * handler that was installed before start. init and the setters have to run first, since the crash
 * path reads context, serverUri, reportingMode and notificationConfig.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.obraren.tool.statistics.CrashReportSetup;
import com.xm.ark.base.net.ServerHost;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 捕获未处理的异常：把堆栈发到服务器，按设置的方式告知用户，再交给原来的处理器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String CHANNEL_ID = "crash_report";
    /**
     * The single instance is created eagerly, so getInstance needs no locking.
     */
    private static final CrashReporter instance = new CrashReporter();

    private Context context;
    private Uri serverUri;
    private ReportingInteractionMode reportingMode;
    private Bundle notificationConfig;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void setServerUri(Uri serverUri) {
        this.serverUri = serverUri;
    }

    public void setReportingMode(ReportingInteractionMode reportingMode) {
        this.reportingMode = reportingMode;
    }

    public void setNotificationConfig(Bundle notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * A second start is ignored, so previousHandler is not overwritten with this reporter itself.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        // Restores the handler saved by start; calling stop when the reporter is not started does
        // nothing.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Sending on a separate thread lets the join below cap the wait at 3000 ms, so a slow or
        // hung upload is left behind instead of holding up the crash.
        Thread sender = new Thread(() -> send(CrashLog.stackTraceToString(throwable)));
        sender.start();
        try {
            sender.join(3000);
        } catch (InterruptedException ignored) {
        }
        if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
            notifyCrash();
        }
        // Handing on to the saved handler means the earlier handler still runs after the report.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void send(String report) {
        try {
            // Any failure here, including an unset serverUri or a network error, is logged through
            // CrashLog and not rethrown into the crash path.
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve(serverUri.toString())).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code waits for the server's reply, so the request is complete
            // before disconnect.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            CrashLog.logError(CrashLog.LOG_TAG, e.toString(), e);
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(notificationConfig.getInt(CrashReportSetup.KEY_NOTIFICATION_TITLE));
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification has to name a channel, which is created here with
            // the title as its name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(notificationConfig.getInt(CrashReportSetup.KEY_SMALL_ICON))
                .setTicker(context.getString(notificationConfig.getInt(CrashReportSetup.KEY_TICKER_TEXT)))
                .setContentTitle(title)
                .setContentText(context.getString(notificationConfig.getInt(CrashReportSetup.KEY_NOTIFICATION_TEXT)))
                .setAutoCancel(true);
        // A fixed ID derived from CHANNEL_ID makes each new crash notification replace the
        // previous one.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }
}
