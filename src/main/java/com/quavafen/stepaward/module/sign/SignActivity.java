/*
 * Daily sign-in screen. What each of the four clicks does lives in handleFirstAction to
 * handleFourthAction, while the clicks themselves go through separate action objects built with
 * this activity. Results arrive through the SignView methods: the sign count text, a failure
 * message, the red-packet switch state, and the reward, which also opens SignAwardDialogActivity.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.module.dialog.signAward.SignAwardDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每日签到页：签到、领取签到奖励（随后打开签到领奖弹窗）、红包开关
 */
public class SignActivity extends AppCompatActivity implements SignView {

    private SignPresenter presenter;

    private TextView signInfo;
    private TextView signReward;
    private CheckBox redPackSwitch;
    /**
     * Updated only by setRedPackEnabled, never by taps on the checkbox itself.
     */
    private boolean redPackEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signInfo = findViewById(R.id.sign_info);
        signReward = findViewById(R.id.sign_reward);
        redPackSwitch = findViewById(R.id.sign_red_pack);

        presenter = new SignPresenter(this, this);

        findViewById(R.id.sign_button).setOnClickListener(v -> new SignActivityFirstAction(this).invoke());
        redPackSwitch.setOnClickListener(v -> new SignActivitySecondAction(this).invoke());
        findViewById(R.id.sign_back).setOnClickListener(v -> new SignActivityThirdAction(this).invoke());
        signReward.setOnClickListener(v -> new SignActivityFourthAction(this).invoke());
    }

    /** 签到 */
    public void handleFirstAction() {
        // Formats the current date as year-month-day, using the device locale and default time
        // zone.
        presenter.requestSignIn(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    /** 开关红包 */
    public void handleSecondAction() {
        // Passes the stored flag as last set by setRedPackEnabled, not the checkbox's state after
        // this tap.
        presenter.updateRedPackSwitch(redPackEnabled);
    }

    /** 返回 */
    public void handleThirdAction() {
        finish();
    }

    /** 收起签到奖励 */
    public void handleFourthAction() {
        signReward.setVisibility(View.GONE);
    }

    @Override
    public void showSignInfo(SignResponseData info) {
        // A null response clears the text instead of showing a count.
        signInfo.setText(info == null ? "" : getString(R.string.home_sign_count, info.getSignCount()));
    }

    @Override
    public void showSignFailed() {
        signReward.setText(R.string.home_sign_failed);
        // The failure message reuses the reward view, so it replaces any reward text shown there.
        signReward.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRedPackEnabled(boolean redPackEnable) {
        redPackEnabled = redPackEnable;
        redPackSwitch.setChecked(redPackEnable);
    }

    @Override
    public void showSignReward(SignDialogRewardResData data) {
        // Formats the coin amount into the reward string before the dialog opens. data must not be
        // null.
        signReward.setText(getString(R.string.home_sign_reward, data.getSignInAwardCoin()));
        signReward.setVisibility(View.VISIBLE);
        startActivity(new Intent(this, SignAwardDialogActivity.class));
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
