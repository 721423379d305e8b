/*
 * Base for web page fragments. In onCreate, ARouter injects the annotated fields. onViewCreated
 * sets viewCreated to record that the view exists. onActivityCreated then calls initEvents and
 * then initWebView.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 网页页面的基类：页面初始化后订阅事件、装载网页
 */
public abstract class BaseFragment extends com.xm.ark.base.BaseFragment {

    protected boolean viewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so injected route arguments are ready before any view setup
        // or init hook reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only after the parent class finishes its onViewCreated; this class never sets it
        // back to false.
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Events are set up before the web view, so subscribers exist by the time page loading
        // starts.
        initEvents();
        initWebView();
    }

    protected abstract void initEvents();

    public abstract void initWebView();
}
