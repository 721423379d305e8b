/*
 * Base for a WebView's JavaScript interface: it holds the Context strongly but the WebView and its
 * container only weakly, so the bridge does not keep them alive. Subclasses reach both through the
 * protected getters, which return null after destroy() or after collection.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 网页 js 接口基类：持有网页与其宿主（弱引用）
 */
public class BaseWebInterface {

    /**
     * Held strongly and not cleared by destroy(), so an Activity passed here stays referenced for
     * as long as this object lives.
     */
    protected final Context mContext;
    private WeakReference<WebView> mWebViewReference;
    private WeakReference<IBaseWebViewContainer> mContainerReference;

    /**
     * Takes the Context from the WebView and passes no container, so getContainer() returns null
     * for objects built this way.
     */
    public BaseWebInterface(WebView webView) {
        this(webView.getContext(), webView, null);
    }

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebViewReference = new WeakReference<>(webView);
        mContainerReference = new WeakReference<>(container);
    }

    protected Context getContext() {
        return mContext;
    }

    protected WebView getWebView() {
        return mWebViewReference.get();
    }

    protected IBaseWebViewContainer getContainer() {
        return mContainerReference.get();
    }

    /**
     * 网页关闭时放开网页与宿主
     */
    public void destroy() {
        // Swaps in empty references instead of setting the fields to null, so the getters keep
        // working and return null instead of throwing.
        mWebViewReference = new WeakReference<>(null);
        mContainerReference = new WeakReference<>(null);
    }
}
