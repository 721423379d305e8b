/*
 * Dialog-style screen offering a reward for granting a permission. Tapping close hands control to
 * a PermissionDialogInvoker built with this activity, and onPermissionCallback finishes the
 * screen.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 开启权限领奖励的弹窗
 */
public class PermissionAwardDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_award_dialog);
        findViewById(R.id.permission_award_close).setOnClickListener(v -> new PermissionDialogInvoker(this).invoke());
    }

    /** 关闭弹窗 */
    public void onPermissionCallback() {
        finish();
    }
}
