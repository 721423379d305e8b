/*
 * Opens PermissionStatementActivity on the main thread half a second after a request, passing the
 * requested path as an intent extra. scheduleLaunch cancels any queued launch first, so only the
 * last path in a quick series of calls is delivered. Every cancel also posts a PermissionEvent on
 * the default EventBus. The path is kept in a field and read only when the message fires, so a
 * later schedule overwrites it.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;

public class DelayedLauncher {

    private final int launchMessageWhat = 1;

    private Handler launchHandler;

    private String pendingPath;

    public DelayedLauncher() {
        // Bound to the main looper so the activity start runs on the UI thread, whichever thread
        // schedules it.
        launchHandler = new LaunchHandler(Looper.getMainLooper());
    }

    public void cancelLaunch() {
        launchHandler.removeMessages(launchMessageWhat);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
    }

    public void scheduleLaunch(String pendingPath) {
        // For example, calls at 0 ms and 300 ms start a single activity at about 800 ms, carrying
        // the second path.
        cancelLaunch();
        this.pendingPath = pendingPath;
        Message message = launchHandler.obtainMessage(launchMessageWhat);
        launchHandler.sendMessageDelayed(message, 500);
    }

    private class LaunchHandler extends Handler {

        LaunchHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == launchMessageWhat) {
                Context context = AdCoreManager.getAppContext();
                Intent intent = new Intent();
                // Required because the start is made from the application context rather than from
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(StringDecoder.decode(""), pendingPath);
                context.startActivity(intent);
            }
        }
    }
}
