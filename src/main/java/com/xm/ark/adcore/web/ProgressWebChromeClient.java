/*
 * Chrome client that hands file-selection requests to its container callback. With a null
 * callback, the legacy hook does nothing and the modern one falls back to the default handling.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面进度与文件选择交给容器处理的 WebChromeClient
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private final WebViewContainerCallback containerCallback;

    public ProgressWebChromeClient(WebViewContainerCallback containerCallback) {
        this.containerCallback = containerCallback;
    }

    // Android 4.1 以下的文件选择
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (containerCallback != null) {
            containerCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (containerCallback != null) {
            containerCallback.showFileChooserCallBack(filePathCallback);
            // Returning true tells the web view the request is handled. The container must then
            // invoke filePathCallback, with null on cancel, or later chooser requests will not
            // fire.
            return true;
        }
        // The default implementation returns false, so the web view cancels the request itself.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public interface WebViewContainerCallback {

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
