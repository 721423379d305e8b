/*
 * Screen that shows the user's coin total, today's reward and the withdrawable amount, and starts
 * a withdrawal. onCreate builds the views, registers with EventBus and asks IUserService for user
 * info. UserEvent and WithdrawEvent messages then arrive on the main thread and update coinBalance
 * and the text views. The withdraw button needs a logged-in user and at least 10000 coins. Without
 * a login it sends the user to log in, and onResume starts the withdrawal once login succeeds.
 * Each request shows a progress dialog that the event handlers hide.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String prefKey = StringDecoder.decode("");

    private TextView totalCoinView;
    private TextView todayRewardView;
    private TextView canWithdrawView;
    private View withdrawButton;

    /**
     * Latest coin count from a UserEvent or WithdrawEvent. It starts at 0, so the 10000 check
     * fails until data arrives.
     */
    private int coinBalance;
    /**
     * Login state captured at construction and refreshed on each withdraw click. onResume compares
     * it with the live state to detect a completed login.
     */
    private boolean loggedIn = AdCoreManager.hasUserIdentify();
    /**
     * Keeps onResume from treating the first resume after onCreate as a return from login.
     */
    private boolean firstResume = true;

    private void initView() {
        TextView tvTitle = findViewById(R.id.withdraw_dialog_my_coin_title);
        // Replaces placeholders in the title with the reward wording from RewardTextUtils.
        RewardTextUtils.replacePlaceholders(tvTitle);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);

        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        Typeface medium = Typeface.DEFAULT_BOLD;
        totalCoinView = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinView.setTypeface(medium);
        todayRewardView = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows 0 until a UserEvent brings the real figure.
        setTodayRewardText(0);
        canWithdrawView = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawView.setTypeface(medium);
        setCanWithdrawText(StringDecoder.decode(""));
    }

    private void startWithdraw() {
        // The dialog stays up until handleEvent(WithdrawEvent) receives what 2 or 3; any other
        // code leaves it showing.
        showDialog();
        WithdrawController.getIns(WithdrawActivity.this).withdraw();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void setCanWithdrawText(String totalAmount) {
        if (canWithdrawView != null) {
            // The string resource is used as a format pattern, with the amount as its one
            // argument.
            String fullText = String.format(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text), totalAmount);
            SpannableString ss = new SpannableString(fullText);
            // Only the first character (index 0 up to 1) is drawn at 24, and the true flag makes
            // that size dp rather than px; the rest of the text keeps the view's own size.
            ss.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawView.setText(ss);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void requestUserInfo() {
        // Shows the dialog first; handleEvent(UserEvent) hides it on what 2 or 3.
        showDialog();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void onWithdrawClicked() {
        // Login state is re-read on every click. If the user is still not logged in, loggedIn
        // stays false, which lets onResume start the withdrawal after gotoLogin leads to a login.
        loggedIn = AdCoreManager.hasUserIdentify();
        if (loggedIn) {
            // Threshold in coins. A balance of 9999 shows a toast built from the reward unit and
            // 10000, while 10000 or more starts the withdrawal.
            if (coinBalance >= 10000) {
                startWithdraw();
            } else {
                ToastUtils.makeText(this, String.format(StringDecoder.decode(""), RewardTextUtils.resolveRewardUnit(), 10000), Toast.LENGTH_SHORT).show();
            }
        } else {
            AdCoreManager.gotoLogin();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setTodayRewardText(int rewardAmount) {
        if (todayRewardView != null) {
            String baseText = RewardTextUtils.replaceInText(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text));
            String fullText = String.format(baseText, rewardAmount);
            todayRewardView.setText(fullText);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void setCoinText(int coinBalance) {
        if (totalCoinView != null) {
            totalCoinView.setText(String.valueOf(coinBalance));
        }
        if (withdrawButton != null) {
            // Reads the field, not the parameter. Callers assign the field first, so both hold the
            // same value; for example, a remainder of 3000 selects the disabled background.
            if (this.coinBalance >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Zero animation ids turn off the exit transition, so the screen closes without animating.
        overridePendingTransition(0, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            onWithdrawClicked();
        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        // Views are looked up before registering, so events arrive only after the view fields are
        // set.
        initView();

        // Paired with unregister in onDestroy; after that no events are delivered to this screen.
        EventBus.getDefault().register(this);

        requestUserInfo();
        for (int room = 0; room < 10; room++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // returning from login: start the withdrawal that was waiting for it
        if (!firstResume && AdCoreManager.hasUserIdentify() && !loggedIn) {
            // Set before startWithdraw so a later resume does not start a second withdrawal.
            loggedIn = true;
            startWithdraw();
        }
        firstResume = false;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events are ignored once isDestory() reports true, so no view is touched after teardown.
        if (event != null && !isDestory()) {
            switch (event.getWhat()) {
                // what 3 only hides the dialog, leaving the shown numbers unchanged.
                case 3:
                    hideDialog();
                    break;
                case 2: {
                    hideDialog();
                    UserInfoBean data = (UserInfoBean) event.getData();
                    if (data != null) {
                        CoinBean userCoin = data.getUserCoin();
                        // With no coin data, the coin and today texts keep their old values, yet
                        // the balance text below is still updated.
                        if (userCoin != null) {
                            coinBalance = userCoin.getCoin();
                            setCoinText(coinBalance);
                            int todayCoin = userCoin.getTodayCoin();
                            setTodayRewardText(todayCoin);
                        }
                        setCanWithdrawText(String.valueOf(data.getBalance()));
                    }
                    break;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        if (event != null && !isDestory()) {
            int code = event.getWhat();
            // The cast runs for every code before the switch; only case 2 uses the data.
            WithdrawBean data = (WithdrawBean) event.getData();
            switch (code) {
                case 2:
                    hideDialog();
                    if (data != null) {
                        // The remainder replaces coinBalance, so the button background and the
                        // 10000 check follow the balance left after the withdrawal.
                        int remainder = data.getRemainderCoin();
                        coinBalance = remainder;
                        setCoinText(remainder);
                        setCanWithdrawText(String.valueOf(data.getExtractableMoney()));
                    }
                    break;
                case 3:
                    hideDialog();
                    break;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
