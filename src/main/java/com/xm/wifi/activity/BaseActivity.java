/*
 * Common base for activities. onCreate runs the preCreate hook before the platform onCreate, then
 * injects ARouter fields and sets full-screen mode from isNeedTranslateBar. onNewIntent replaces
 * the stored intent and injects again. The protected fragment, set by subclasses, gets first
 * refusal of back presses. The protected dialog is dismissed on destroy. Every resource lookup
 * goes through ResourceAdapter, which adapts or resets resources according to
 * shouldAdaptResources.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarUtils2;

import unnamed.ResourceAdapter;

/**
 * Activity基类，用于统一Activity实例化流程
 */

public abstract class BaseActivity extends AppCompatActivity {
    protected Dialog dialog;
    protected Fragment fragment;

    @Override
    public Resources getResources() {
        // Called on every resource lookup, so overriding shouldAdaptResources switches all
        // resources of the activity between adapted and reset.
        if (shouldAdaptResources()) {
            return ResourceAdapter.getInstance().adaptResources(super.getResources());
        } else {
            return ResourceAdapter.getInstance().resetResources(super.getResources());
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment instanceof AbstractFragment) {
            // A true return means the fragment consumed the press, so the default back behaviour
            // is skipped.
            if (((AbstractFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass hooks act before AppCompat's own setup.
        preCreate();
        super.onCreate(savedInstanceState);
        //ARouter注入
        ARouter.getInstance().inject(this);
        StatusBarUtils2.setFullScreen(this, !isNeedTranslateBar());
    }

    @Override
    protected void onDestroy() {
        MemoryUtil.clearActivityReferences(this);
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //每次跳转都需要替换现有的Intent
        setIntent(intent);
        //ARouter重新注入,inject方法内会检测相关注解并初始化
        ARouter.getInstance().inject(this);
    }

    /**
     * 是否需要将Activity设置为全透明沉浸式
     *
     * @return false - 全透明沉浸式 true - 非全透明沉浸式
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /**
     * Activity初始化之前的操作
     */
    protected void preCreate() {

    }

    /**
     * 是否适配资源
     *
     * @return 默认为true
     */
    protected boolean shouldAdaptResources() {
        return true;
    }
}
