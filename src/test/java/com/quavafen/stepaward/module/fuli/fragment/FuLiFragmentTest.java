package com.quavafen.stepaward.module.fuli.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.signAward.SignAwardDialogActivity;
import com.quavafen.stepaward.module.dialog.videoReward.VideoDialogRewardActivity;
import com.quavafen.stepaward.module.sign.SignActivity;
import com.xm.ark.adcore.AdTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The welfare tab of the home screen and the pages it opens: the daily sign-in (with its award dialog) and the
 * video reward, which plays its reward video (the CSJ stand-in) and asks for the credit once the reward is verified.
 * MockWebServer is the backend (HomeScreen); the ad's position config answers the SDK's requests (POST).
 */
@RunWith(RobolectricTestRunner.class)
public class FuLiFragmentTest {

    private final HomeScreen home = new HomeScreen();
    private final AdTestBackend ads = new AdTestBackend();
    /** The GETs that the backend had before the video reward's click (the home's own). */
    private long gets;

    @Before
    public void setUp() throws Exception {
        // the ad networks' app ids (AdTestBackend); home's backend, started after it, answers every request
        ads.start();
        home.start();
    }

    @After
    public void tearDown() {
        home.stop();
        ads.stop();
    }

    private Activity openFromWelfareTab(int entry) throws Exception {
        Activity activity = home.open();
        activity.findViewById(entry).performClick();
        return AppStarter.follow(activity);
    }

    @Test
    public void signingInShowsTheDaysAndCoinsThenTheAwardDialog() throws Exception {
        Activity sign = openFromWelfareTab(R.id.fuli_sign);
        assertTrue(sign instanceof SignActivity);
        // one answer for both requests: the sign-in's (days, coin state) and the award's (coins)
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"signCount\":3,\"coinState\":1,\"signInAwardCoin\":88}}";

        sign.findViewById(R.id.sign_button).performClick();
        TextView reward = sign.findViewById(R.id.sign_reward);
        HomeScreen.await(() -> reward.getVisibility() == View.VISIBLE);

        assertEquals(sign.getString(R.string.home_sign_count, 3), ((TextView) sign.findViewById(R.id.sign_info)).getText().toString());
        assertEquals(sign.getString(R.string.home_sign_reward, 88), reward.getText().toString());

        // the award dialog asks the SDK's backend for its ad flag: data under the stripped key ""
        home.answer = "{\"\":{\"isShow\":1}}";
        Activity award = AppStarter.follow(sign);
        assertTrue(String.valueOf(award), award instanceof SignAwardDialogActivity);
        HomeScreen.await(() -> award.findViewById(R.id.sign_award_ad).getVisibility() == View.VISIBLE);
    }

    /** Opens the video reward from the welfare tab and clicks 看视频: its position's reward video (CSJ) plays. */
    private Activity playVideoReward(String codeId) throws Exception {
        Activity reward = openFromWelfareTab(R.id.fuli_video_reward);
        assertTrue(reward instanceof VideoDialogRewardActivity);
        home.postAnswer = "{\"\":" + config(item("CSJ", 2, codeId, 1)) + "}";
        gets = gets();
        reward.findViewById(R.id.video_reward_open).performClick();
        HomeScreen.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return reward;
    }

    private long gets() {
        return home.requests.stream().filter(r -> "GET".equals(r.getMethod())).count();
    }

    /** The GETs since the click: the credit requests. */
    private long credits() {
        return gets() - gets;
    }

    @Test
    public void theVideoRewardCreditsItOnceTheVideoIsWatched() throws Exception {
        Activity reward = playVideoReward("2401");
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"coin\":10}}";

        // the page was given no coin: the granted text names none
        TextView text = reward.findViewById(R.id.video_reward_text);
        String granted = reward.getString(R.string.home_video_reward_credited);
        HomeScreen.await(() -> granted.contentEquals(text.getText()), 100);
        assertEquals(1, credits());
    }

    @Test
    public void aVideoClosedBeforeItsRewardAsksNoCredit() throws Exception {
        Activity reward = playVideoReward("2402");

        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        // a credit request would be sent at once: wait a while (5 s) for one
        AdTestBackend.await(() -> credits() > 0);

        assertEquals(0, credits());
        TextView text = reward.findViewById(R.id.video_reward_text);
        assertEquals(reward.getString(R.string.home_video_reward), text.getText().toString());
    }
}
