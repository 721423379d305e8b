/*
 * Reward pop-up for the red-packet rain. The close button delegates to a ShowAwardDialogCallback
 * built with this activity, and handleAwardDialogCallback finishes the screen.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 红包雨的领奖弹窗
 */
public class ShowAwardDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_award_dialog);
        findViewById(R.id.show_award_close).setOnClickListener(v -> new ShowAwardDialogCallback(this).invoke());
    }

    /** 关闭弹窗 */
    public void handleAwardDialogCallback() {
        finish();
    }
}
