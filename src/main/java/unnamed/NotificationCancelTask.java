/*
 * Runnable that cancels one notification by id on the given manager each time it runs.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Build;

public final class NotificationCancelTask implements Runnable {
    public final NotificationManager notificationManager;
    public final int notificationId;

    @Override
    public final void run() {
        // cancel(int) matches only a notification posted with this id and no tag; an id that is
        // not showing is left alone.
        notificationManager.cancel(this.notificationId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public NotificationCancelTask(NotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }
}
