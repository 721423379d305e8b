package com.quavafen.stepaward.business.web;

import android.app.Activity;

public interface WebPageController {

    /**
     * 关闭 web 界面
     */
    void close();

    /**
     * 打开下拉刷新功能
     */
    void enablePullToRefresh(boolean enabled);

    /**
     * 打开 onPause 和 onResume 回调 js 的功能
     */
    void enableOnResumeOnPause(boolean enabled);

    /**
     * 打开 onBackPressed 功能
     */
    void enableOnBackPressed(boolean enabled);

    /**
     * 登录后重新加载
     */
    void enableReloadWhenLogin(boolean enabled);

    /**
     * 设置按钮操作
     */
    void setActionButtons(String actionButtonsJSON);

    /**
     * 重新加载 web 页面
     */
    void reload();

    Activity getActivity();
}
