/*
 * Sign-in result dialog with two buttons, each invoking its own callback object: close uses
 * SignInResultDialogCallback and OK uses SignInResultFinishCallback. onDialogCallback and
 * onFinishCallback both finish the activity, so either path closes the dialog.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 签到结果弹窗
 */
public class SignInResultDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_result_dialog);
        findViewById(R.id.sign_in_result_close).setOnClickListener(v -> new SignInResultDialogCallback(this).invoke());
        findViewById(R.id.sign_in_result_ok).setOnClickListener(v -> new SignInResultFinishCallback(this).invoke());
    }

    /** 关闭弹窗 */
    public void onDialogCallback() {
        finish();
    }

    /** 收下奖励，关闭弹窗 */
    public void onFinishCallback() {
        finish();
    }
}
