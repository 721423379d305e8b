package com.quavafen.stepaward.module.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.router.ProviderRouter;
import com.quavafen.stepaward.R;

import unnamed.ChannelUtils;
import unnamed.LoginView;

/**
 * 登录页：手机号登录，登录成功后关闭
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

        findViewById(R.id.login_submit).setOnClickListener(v -> presenter.submitLogin(
                ProviderRouter.getInstance().getMnProvider().getPrdId(),
                ProviderRouter.getInstance().getMnProvider().getOaid(),
                phoneInput.getText().toString(), ChannelUtils.getChannelName(this), null));
    }

    @Override
    public void showError(String message) {
        errorText.setText(message);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
