/*
 * Shows an ImageNotification built from a PushConfig and checks the posted notification through
 * the NotificationManager shadow. The config's style picks the custom layout. Inflating the
 * content view and clicking its close button must then remove the notification.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.push.R;
import com.xm.push.bean.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The image push: posted with the custom layout that its config's style names; its close button removes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageNotificationTest {

    @Test
    public void postedWithTheLayoutOfItsStyleAndClosedByItsCloseButton() {
        Application context = RuntimeEnvironment.getApplication();
        PushConfig config = new PushConfig();
        config.id = 7;
        config.title = "title";
        config.style = "height88";
        new ImageNotification(config).show(context);

        ShadowNotificationManager manager = shadowOf(context.getSystemService(NotificationManager.class));
        // Read back under id 6666, not under config.id 7.
        Notification notification = manager.getNotification(6666);
        assertEquals(R.layout.layout_notify_image_push_height88, notification.contentView.getLayoutId());

        // Applying the RemoteViews inflates real views, so their click handlers can be fired.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        view.findViewById(R.id.iv_close).performClick();
        // Lets the close click's work run on the main looper before the notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // A size of 0 means no notification is left posted.
        assertEquals(0, manager.size());
    }
}
