/*
 * Settings screen with one clear-cache action. The button asks SettingPresenter to clear, and the
 * presenter is given this activity as its SettingCallback. onCacheCleared sets the status text,
 * and onDestroy releases the presenter.
 */
package com.quavafen.stepaward.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/**
 * 设置页：清除缓存（退出登录）
 */
public class SettingActivity extends AppCompatActivity implements SettingCallback {

    private SettingPresenter presenter;
    private TextView cacheState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        cacheState = findViewById(R.id.setting_cache_state);
        presenter = new SettingPresenter(this, this);

        findViewById(R.id.setting_clear_cache).setOnClickListener(v -> presenter.clearCache());
    }

    @Override
    public void onCacheCleared() {
        cacheState.setText(R.string.mine_cache_cleared);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
