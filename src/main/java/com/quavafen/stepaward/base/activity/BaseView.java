package com.quavafen.stepaward.base.activity;

/**
 * 页面（Presenter 的视图）的基础接口
 */
public interface BaseView {
}
