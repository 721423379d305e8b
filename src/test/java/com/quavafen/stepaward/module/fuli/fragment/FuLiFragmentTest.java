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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The welfare tab of the home screen and the pages it opens: the daily sign-in (with its award dialog) and the
 * video reward. MockWebServer is the backend (HomeScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class FuLiFragmentTest {

    private final HomeScreen home = new HomeScreen();

    @Before
    public void setUp() throws Exception {
        home.start();
    }

    @After
    public void tearDown() {
        home.stop();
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

    @Test
    public void openingTheVideoRewardGrantsIt() throws Exception {
        Activity reward = openFromWelfareTab(R.id.fuli_video_reward);
        assertTrue(reward instanceof VideoDialogRewardActivity);
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"coin\":10}}";

        reward.findViewById(R.id.video_reward_open).performClick();
        TextView text = reward.findViewById(R.id.video_reward_text);
        String granted = reward.getString(R.string.home_video_reward_granted, 0);
        HomeScreen.await(() -> granted.contentEquals(text.getText()));
    }
}
