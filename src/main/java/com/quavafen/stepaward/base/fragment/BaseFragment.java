/*
 * Base fragment that calls the abstract initData once the view exists: onViewCreated runs super
 * first and then initData, so subclasses can use views they inflated in onCreateView.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 应用页面 Fragment 的基类：视图建好后加载数据
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initData();

    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
