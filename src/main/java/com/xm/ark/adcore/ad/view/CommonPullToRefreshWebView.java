package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 可下拉刷新的 webview 容器，内容是一个 ObservableWebView
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private final ObservableWebView refreshableView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = new ObservableWebView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getRefreshableView() {
        return refreshableView;
    }
}
