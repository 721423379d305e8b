/*
 * Video reward dialog: the open button loads a rewarded video through an AdWorkerExt and shows it
 * once it has loaded. Only after onStimulateSuccess does the presenter request the reward, using
 * the ad id, position style and coin taken from the intent. The presenter reports success through
 * onRewardGranted, which updates the text, and onDestroy releases the worker and the presenter.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.R;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;

import unnamed.AdWorkerFactory;

/**
 * 看视频领奖励的弹窗：激励视频的奖励验证后领取奖励，领取后显示奖励已到账（有奖励金币时显示金币数）
 */
public class VideoDialogRewardActivity extends AppCompatActivity implements RewardDialogView {

    /**
     * Intent extra keys, read when the reward is requested and when the granted text is chosen.
     */
    public static final String EXTRA_AD_ID = "ad_id";
    public static final String EXTRA_AD_POSITION_STYLE = "ad_position_style";
    public static final String EXTRA_REWARD_COIN = "reward_coin";

    private VideoRewardPresenter presenter;
    private TextView rewardText;
    private AdWorkerExt adWorker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_reward_dialog);
        rewardText = findViewById(R.id.video_reward_text);
        presenter = new VideoRewardPresenter(this, this);

        findViewById(R.id.video_reward_open).setOnClickListener(v -> new RewardOpenCallback(this).invoke());
        findViewById(R.id.video_reward_close).setOnClickListener(v -> new RewardCloseCallback(this).invoke());
    }

    public void onRewardOpen() {
        // Destroying the previous worker first means a second tap does not leave an earlier ad
        // worker alive.
        if (adWorker != null) adWorker.destroy();
        (adWorker = AdWorkerFactory.createAdWorker(this, StringDecoder.decode("")))
                .setAdListener(new SimpleAdListenerExt() {
                    @Override
                    public void onAdLoaded() {
                        adWorker.show(VideoDialogRewardActivity.this);
                    }

                    @Override
                    public void onStimulateSuccess() {
                        super.onStimulateSuccess();
                        // 激励视频奖励验证后才领取奖励（未得奖励就关闭视频时不领取）
                        presenter.loadRewardVideo(getIntent().getIntExtra(EXTRA_AD_ID, 0),
                                getIntent().getIntExtra(EXTRA_AD_POSITION_STYLE, 0),
                                getIntent().getIntExtra(EXTRA_REWARD_COIN, 0));
                    }
                });
        adWorker.load();
    }

    public void onRewardClose() {
        finish();
    }

    @Override
    public void onRewardGranted() {
        // hasExtra decides, not the value: an extra of 0 still shows the coin text with 0, while a
        // missing extra shows the credited text.
        rewardText.setText(getIntent().hasExtra(EXTRA_REWARD_COIN)
                ? getString(R.string.home_video_reward_granted, getIntent().getIntExtra(EXTRA_REWARD_COIN, 0))
                : getString(R.string.home_video_reward_credited));
    }

    @Override
    protected void onDestroy() {
        // The worker and the presenter are released before super.onDestroy; the null check covers
        // a dialog that was closed without ever tapping open.
        if (adWorker != null) adWorker.destroy();
        presenter.destroy();
        super.onDestroy();
    }
}
