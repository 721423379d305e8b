/*
 * Subclasses supply the binding in createBinding, and onCreate stores it in binding before
 * setContentView, so initView and then initData, called in that order, can both use its views.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 使用 ViewBinding 的 Activity 基类：创建绑定并设为内容视图，然后初始化视图与数据
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createBinding has to return a binding with a root view, and that binding is kept in the
        // field for the activity's lifetime.
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    protected abstract VB createBinding(@NonNull LayoutInflater layoutInflater);

    protected abstract void initView();

    protected abstract void initData();
}
