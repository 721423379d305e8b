/*
 * Web activity built on CommonWebViewActivity that adds two JavaScript interfaces to its page.
 * After super.onCreate it finds the pull-to-refresh view, casts its refreshable view to DWebView,
 * and registers a NewFakeWebInterface and an AdJsBridge. The bridge is kept in a field so that
 * onDestroy can call its destroy.
 */
package com.quavafen.stepaward.business.web.fake;

import android.os.Bundle;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.web.AdJsBridge;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.web.CommonWebViewActivity;

import wendu.dsbridge.DWebView;

/**
 * 应用自己的通用网页：网页里打开的普通网页（样式 1 以外），带应用自己的 js 接口（NewFakeWebInterface）和广告接口（AdJsBridge）
 */
public class FakeCommonWebActivity extends CommonWebViewActivity {

    private AdJsBridge adJsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonPullToRefreshWebView refreshView = findViewById(R.id.webView);
        // The cast throws ClassCastException if the refreshable view is not a DWebView.
        DWebView webView = (DWebView) refreshView.getRefreshableView();
        webView.addJavascriptInterface(new NewFakeWebInterface(this));
        adJsBridge = new AdJsBridge(this, webView);
        webView.addJavascriptInterface(adJsBridge);
    }

    @Override
    public void onDestroy() {
        // destroy runs before super.onDestroy, so the bridge is released ahead of the base
        // activity's own teardown.
        adJsBridge.destroy();
        super.onDestroy();
    }
}
