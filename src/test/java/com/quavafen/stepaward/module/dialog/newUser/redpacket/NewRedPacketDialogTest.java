package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.notify.StepNotification;
import com.xm.ark.base.net.ServerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.MainTabPresenter;
import unnamed.UsagePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new user's red packet: back on the home screen from the launch, a guide not yet finished shows the red packet
 * dialog; opening it claims the reward from the backend (MockWebServer), and taking it finishes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests may still be on a connection
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theRedPacketIsClaimedAndFinishesTheGuide() throws Exception {
        // every POST gets the reward: the success flag and data are under the keys that the code reads
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Connection", "close").setBody("GET".equals(request.getMethod())
                        ? "<html>" : "{\"\":true,\"VVJMUQ==\":{\"reward\":\"0.30\"}}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());

        // the backend's status check said the app is not restricted (its default until then)
        UsagePrefs.setEnabled(false);
        // the home screen's presenter, back from the launch (MainActivity.onLaunchCallback), with a view in place of
        // the home screen (whose own tab requests would share the backend's one stripped path)
        Application app = RuntimeEnvironment.getApplication();
        new MainTabPresenter(app, new MainView() {
            @Override
            public void showTabs(List<MainTabBean> tabBeans, boolean fromCache) {
            }

            @Override
            public void selectTab(int id) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void setRefreshing(boolean refresh) {
            }

            @Override
            public void showFloatWindow(int times) {
            }
        }).checkGuideReward();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewRedPacketDialog.class.getName(), started[0].getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(NewRedPacketDialog.class, started[0]).setup().get();

        TextView reward = dialog.findViewById(R.id.red_packet_reward);
        dialog.findViewById(R.id.red_packet_open).performClick();
        idleUntil(() -> reward.getText().toString().contains("0.30"));
        assertEquals(dialog.getString(R.string.red_packet_reward, "0.30"), reward.getText().toString());
        assertFalse(GuideRewardUtils.isFinishGuide());

        dialog.findViewById(R.id.red_packet_claim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertTrue(GuideRewardUtils.isFinishGuide());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(StepNotification.NOTIFICATION_ID));
    }
}
