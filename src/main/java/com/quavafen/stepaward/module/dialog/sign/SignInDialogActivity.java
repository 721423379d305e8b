/*
 * Sign-in dialog whose close button invokes a SignInDialogCallback. onDialogCallback finishes the
 * activity and is public, so code outside this class can close the dialog.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 签到弹窗
 */
public class SignInDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_dialog);
        findViewById(R.id.sign_in_dialog_close).setOnClickListener(v -> new SignInDialogCallback(this).invoke());
    }

    /** 关闭弹窗 */
    public void onDialogCallback() {
        finish();
    }
}
