package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.RemoteConfigLoader;
import com.quavafen.stepaward.business.utils.TabVisibility;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.main.MainStaticInvoker;
import com.quavafen.stepaward.module.notify.StepNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import unnamed.UsagePrefs;

import static com.quavafen.stepaward.HomeScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new user's red packet: the home screen's start asks the backend (MockWebServer) for the app's status; "false"
 * runs the launch callback, and a guide not yet finished shows the red packet dialog; opening it claims the reward
 * from the backend, and taking it finishes the guide. "true" shows no red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    @Rule
    public final HomeScreen backend = new HomeScreen();

    /**
     * Starts the home screen with this status answer (a GET; its data under the key that the code reads), which is
     * held until the tabs show. The launch callback then reloads the tabs and asks for the guide reward, in this
     * order; every POST after them gets the reward.
     */
    private Application startHome(boolean status) {
        backend.answer = "{\"\":true,\"VVJMUQ==\":" + status + "}";
        backend.getsHeld = new CountDownLatch(1);
        backend.open();
        backend.postAnswers.add(backend.postAnswer);
        backend.postAnswer = "{\"\":true,\"VVJMUQ==\":{\"reward\":\"0.30\"}}";
        backend.getsHeld.countDown();
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void statusFalseShowsTheRedPacketWhichIsClaimedAndFinishesTheGuide() throws Exception {
        Application app = startHome(false);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRedPacketDialog.class.getName(), started.getComponent().getClassName());
        assertFalse(UsagePrefs.isEnabled());
        Activity dialog = Robolectric.buildActivity(NewRedPacketDialog.class, started).setup().get();

        TextView reward = dialog.findViewById(R.id.red_packet_reward);
        dialog.findViewById(R.id.red_packet_open).performClick();
        await(() -> reward.getText().toString().contains("0.30"));
        assertEquals(dialog.getString(R.string.red_packet_reward, "0.30"), reward.getText().toString());
        assertFalse(GuideRewardUtils.isFinishGuide());

        dialog.findViewById(R.id.red_packet_claim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertTrue(GuideRewardUtils.isFinishGuide());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(StepNotification.NOTIFICATION_ID));
    }

    @Test
    public void statusTrueShowsNoRedPacket() throws Exception {
        // a fresh start's flag (the other test leaves it off)
        UsagePrefs.setEnabled(true);
        TabVisibility.visible = false;
        Application app = startHome(true);
        // the answer runs the other callback: the tab bar shows
        await(() -> TabVisibility.visible);
        assertTrue(UsagePrefs.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aLoadAfterAFalseStatusAsksTheBackendAgain() throws Exception {
        // an earlier answer was "false"; the home screen's threshold (0) has run out since
        UsagePrefs.setEnabled(false);
        TabVisibility.visible = false;
        backend.answer = "{\"\":true,\"VVJMUQ==\":true}";
        RemoteConfigLoader.INSTANCE.loadWithThrottle(null, MainStaticInvoker.instance, "", "", 0L);
        await(() -> TabVisibility.visible);
        assertTrue(UsagePrefs.isEnabled());
    }
}
