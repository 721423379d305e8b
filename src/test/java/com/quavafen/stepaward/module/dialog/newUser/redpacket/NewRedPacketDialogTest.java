package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.notify.StepNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.MainTabPresenter;
import unnamed.UsagePrefs;

import static com.quavafen.stepaward.HomeScreen.await;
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

    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void theRedPacketIsClaimedAndFinishesTheGuide() throws Exception {
        // every POST gets the reward: the success flag and data are under the keys that the code reads
        backend.answer = "<html>";
        backend.postAnswer = "{\"\":true,\"VVJMUQ==\":{\"reward\":\"0.30\"}}";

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
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewRedPacketDialog.class.getName(), started.getComponent().getClassName());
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
}
