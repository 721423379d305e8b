/*
 * Contract that a page or view hosting a web page implements so the page's JavaScript bridge can
 * drive it. It covers closing, reloading and refresh, the loading dialog and page, action buttons,
 * and reward views. It also has switches for back handling, resume/pause, pull-to-refresh and
 * reload on login.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页的宿主（页面或控件）：网页 js 通过它控制宿主
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    /**
     * Receives the buttons as JSON text; the implementer parses it.
     */
    void setActionButtons(String buttonsJson);

    void showRewardView(AdModuleExcitationBean data);

    void showExitRewardView(AdModuleExcitationBean data);

    void updateTipStatus(int showOrDismiss);
}
