/*
 * Sign-in award dialog that acts as the SignAwardView for a SignAwardPresenter. Its buttons invoke
 * callback objects, and onCreate ends by invoking the start callback; the public on…Callback
 * methods turn these into presenter calls or finish. The presenter reports back through
 * onSignAdReady, which sets the text and the ad hint, and through onDoubleAwardReady, which shows
 * the double button.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到领奖弹窗：签到广告与翻倍领奖
 */
public class SignAwardDialogActivity extends AppCompatActivity implements SignAwardView {

    private SignAwardPresenter presenter;
    private TextView awardText;
    private View adHint;
    private View doubleButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_award_dialog);
        awardText = findViewById(R.id.sign_award_text);
        doubleButton = findViewById(R.id.sign_award_double);
        adHint = findViewById(R.id.sign_award_ad);
        // The presenter receives this activity in both arguments; it is created after the views
        // are found and before any callback is invoked.
        presenter = new SignAwardPresenter(this, this);

        doubleButton.setOnClickListener(v -> new SignAwardShowCallback(this).invoke());
        findViewById(R.id.sign_award_refresh).setOnClickListener(v -> new SignAwardRefreshCallback(this).invoke());
        findViewById(R.id.sign_award_close).setOnClickListener(v -> new SignAwardDialogCallback(this).invoke());
        // Invoked last, once the views, presenter and listeners are in place.
        new SignAwardStartCallback(this).invoke();
    }

    /** 打开弹窗：取签到广告 */
    public void onStartCallback() {
        // Passing false here and true in onShowCallback is the only difference between opening the
        // dialog and asking to double.
        presenter.loadSignAd(false);
    }

    /** 翻倍领取：取激励广告 */
    public void onShowCallback() {
        presenter.loadSignAd(true);
    }

    /** 重新取翻倍信息 */
    public void onRefreshCallback() {
        presenter.loadDoubleAwardInfo();
    }

    /** 关闭弹窗 */
    public void onDialogCallback() {
        finish();
    }

    @Override
    public void onSignAdReady(SignInShowAdBean mData, boolean isResultDialog) {
        // isResultDialog true picks home_sign_award_result; false picks home_sign_award.
        awardText.setText(isResultDialog ? R.string.home_sign_award_result : R.string.home_sign_award);
        // 关闭弹窗时是否有广告
        adHint.setVisibility(mData.getIsShow() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDoubleAwardReady() {
        doubleButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
