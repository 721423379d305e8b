/*
 * Publishes methods to page JavaScript through dsbridge, each marked @JavascriptInterface.
 * Navigation, event logging, saving and loading data, network info and the empty reply are handed
 * to static WebBridgeHandler methods along with the page's JSON argument. Ad preload and show
 * calls go to one AdPreloadBridge that belongs to this interface instance. Synchronous methods
 * return their result to the page directly, while replyEmpty and preloadAd answer through the
 * CompletionHandler.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.wifi.web.adView.AdPreloadBridge;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * WiFi 网页的 js 接口：网页的调用交给 WebBridgeHandler，广告的预加载和展示交给 AdPreloadBridge
 */
public class WifiWebInterface extends BaseWebInterface {

    /** 网页调用时的命名空间 */
    public static final String NAME = "wifi";

    /**
     * Created together with the interface, so preload calls and later show calls from one page
     * reach the same bridge object.
     */
    private final AdPreloadBridge adPreloadBridge = new AdPreloadBridge();

    public WifiWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void openPage(JSONObject param) {
        WebBridgeHandler.openPage(param, null);
    }

    @JavascriptInterface
    public void logEvent(JSONObject param) {
        WebBridgeHandler.logEvent(param);
    }

    @JavascriptInterface
    public boolean saveData(JSONObject param) {
        return WebBridgeHandler.saveData(param);
    }

    @JavascriptInterface
    public String loadData(JSONObject param) {
        return WebBridgeHandler.loadData(param);
    }

    @JavascriptInterface
    public String getNetworkInfo(JSONObject param) {
        // The page's argument is not used.
        return WebBridgeHandler.getNetworkInfo();
    }

    @JavascriptInterface
    public void replyEmpty(JSONObject param, CompletionHandler handler) {
        WebBridgeHandler.replyEmpty(getContext(), param, handler);
    }

    @JavascriptInterface
    public void preloadAd(JSONObject param, CompletionHandler handler) throws JSONException {
        adPreloadBridge.preloadAd(param, handler, getWebView());
    }

    @JavascriptInterface
    public void showIfLoaded(JSONObject param) {
        adPreloadBridge.showIfLoaded(param);
    }
}
