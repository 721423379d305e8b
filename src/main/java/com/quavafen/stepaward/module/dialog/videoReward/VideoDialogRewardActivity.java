package com.quavafen.stepaward.module.dialog.videoReward;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 看视频领奖励的弹窗：领取后显示奖励已到账
 */
public class VideoDialogRewardActivity extends AppCompatActivity implements RewardDialogView {

    public static final String EXTRA_AD_ID = "ad_id";
    public static final String EXTRA_AD_POSITION_STYLE = "ad_position_style";
    public static final String EXTRA_REWARD_COIN = "reward_coin";

    private VideoRewardPresenter presenter;
    private TextView rewardText;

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
        presenter.loadRewardVideo(getIntent().getIntExtra(EXTRA_AD_ID, 0),
                getIntent().getIntExtra(EXTRA_AD_POSITION_STYLE, 0),
                getIntent().getIntExtra(EXTRA_REWARD_COIN, 0));
    }

    public void onRewardClose() {
        finish();
    }

    @Override
    public void onRewardGranted() {
        rewardText.setText(getString(R.string.home_video_reward_granted, getIntent().getIntExtra(EXTRA_REWARD_COIN, 0)));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
