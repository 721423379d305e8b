/*
 * Applies StatusBarHelper's style after BaseActivity's onCreate, so it follows the full-screen
 * setup done there.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import unnamed.StatusBarHelper;

/**
 * 具有背景透明属性Activity
 */

public abstract class BaseTransparentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarStyle(this, true, 0, 0);
    }
}
