/*
 * Fragment base whose view is the root of a binding built by the subclass. Once the view exists,
 * initView, initData and initListeners run in that order, so listeners can rely on views and data
 * already being set up. onRefresh is left for each subclass to define.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/**
 * 使用 ViewBinding 的页面基类：创建绑定作为页面视图，然后初始化视图、数据与监听
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends AbstractFragment {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is assigned before any init method runs, so subclasses can use it from initView
        // onward.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The super call comes first so the base Fragment handles the new view before the subclass
        // hooks run.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListeners();
    }

    protected <VM extends ViewModel> VM obtainViewModel(ViewModelStoreOwner owner, Class<VM> modelClass) {
        // Example: passing the activity as owner makes fragments asking for the same class get one
        // shared ViewModel; passing the fragment scopes the model to that fragment.
        return new ViewModelProvider(owner).get(modelClass);
    }

    protected abstract B createBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListeners();

    public abstract void onRefresh();
}
