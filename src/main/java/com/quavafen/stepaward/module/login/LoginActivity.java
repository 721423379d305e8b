/*
 * Phone-number login screen. The submit button hands LoginPresenter the product id and OAID from
 * the provider router, the typed number and the channel name, and errors come back through
 * showError. Finishing copies the stored user id into the ad SDK's user identity, and onDestroy
 * releases the presenter.
 */
package com.quavafen.stepaward.module.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.router.ProviderRouter;
import com.quavafen.stepaward.R;
import com.xm.ark.adcore.core.AdCoreManager;

import unnamed.ChannelUtils;
import unnamed.LoginView;
import unnamed.SessionStore;

/**
 * 登录页：手机号登录，登录成功后关闭（SDK 的 GotoLoginHandler 也打开它）
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    private LoginPresenter presenter;
    private EditText phoneInput;
    private TextView errorText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneInput = findViewById(R.id.login_phone);
        errorText = findViewById(R.id.login_error);
        presenter = new LoginPresenter(this, this);

        // The provider values are read at click time rather than cached in onCreate, and the last
        // argument is always passed as null.
        findViewById(R.id.login_submit).setOnClickListener(v -> presenter.submitLogin(
                ProviderRouter.getInstance().getMnProvider().getPrdId(),
                ProviderRouter.getInstance().getMnProvider().getOaid(),
                phoneInput.getText().toString(), ChannelUtils.getChannelName(this), null));
    }

    @Override
    public void showError(String message) {
        // Each error replaces the previous message in the same text view.
        errorText.setText(message);
    }

    @Override
    public void finish() {
        // 登录后关闭：SDK 的用户标识随 App 记下的用户（提现页据此继续）
        AdCoreManager.setUserIdentify(SessionStore.getUserId());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
