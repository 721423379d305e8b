/*
 * Static helpers that prepare, drive and tear down Android WebViews. initWebView applies a fixed
 * settings profile, then registers the view in a weakly held list through addWebView and strips
 * named JavaScript interfaces through removeJsInterfaces. Once a view is set up, callers run
 * script with callJs, often on a string built by formatArgs, send a JSON body with postJson, route
 * navigations through openUrl and isSpecialUrl, and post WebEvent messages to the default EventBus
 * with postEvent. destroyWebView detaches and destroys a view; the one piece of shared state is
 * the weak list, guarded by the class lock.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebEvent;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Weak references let tracked views be garbage collected; addWebView creates the list lazily
     * under the class lock and prunes cleared entries.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // Interfaces are removed only below API 17; on newer versions the view's interfaces are
        // left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        for (int a = 1; a < 10; a++) {
        }

    }

    public static void callJs(DWebView webView, String javaScriptCommand) {
        try {
            // A null view, or a command that is empty or only whitespace, never reaches the
            // engine.
            if (null != webView && !TextUtils.isEmpty(javaScriptCommand) && !TextUtils.isEmpty(javaScriptCommand.trim())) {
                // The null callback discards the script's return value; exceptions are printed and
                // not passed to the caller.
                webView.evaluateJavascript(javaScriptCommand, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Inserts the non-null arguments after the first marker, wrapping strings
    public static String formatArgs(String jsPath, Object... args) {
        // When jsPath is blank, args is null or the marker is absent, jsPath is returned
        // unchanged.
        if (!TextUtils.isEmpty(jsPath) && !TextUtils.isEmpty(jsPath.trim()) && args != null) {
            int insertIndex = jsPath.indexOf(StringDecoder.decode(""));
            if (-1 != insertIndex) {
                StringBuffer tmp = new StringBuffer();
                // The +1 keeps the first character of the marker in the prefix, and the tail
                // resumes at that same index. Example: a marker at index 3 in a 10-character path
                // gives characters 0..3, then the args, then characters 4..9.
                tmp.append(jsPath.substring(0, insertIndex + 1));
                int noNullArgs = 0;
                // Null args are skipped, and noNullArgs counts only the args that are appended, so
                // the separator goes between kept args and never before the first. For (null, "a",
                // 5) the result is the wrapped "a", the separator, then 5.
                for (Object arg : args) {
                    if (arg != null) {
                        if (arg instanceof String) {
                            // Only String args are wrapped; other types are appended through
                            // toString.
                            arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
                        }
                        if (noNullArgs == 0) {
                            tmp.append(arg);
                        } else {
                            tmp.append(StringDecoder.decode(""));
                            tmp.append(arg);
                        }
                        noNullArgs++;
                    }
                }
                tmp.append(jsPath.substring(insertIndex + 1, jsPath.length()));
                jsPath = tmp.toString();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsPath;
    }

    public static void postJson(WebView contentView, String path, JSONObject requestParams) {
        // Two fields are fixed at 0 and the third carries requestParams; a failure while building
        // is printed, and the body is sent with whatever was put into it.
        JSONObject postBody = new JSONObject();
        try {
            postBody.put(StringDecoder.decode(""), 0);
            postBody.put(StringDecoder.decode(""), 0);
            postBody.put(StringDecoder.decode(""), requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset; contentView must be non-null, because it
        // is used without a check.
        byte[] postData = postBody.toString().getBytes();
        contentView.postUrl(path, postData);
        // The analytics helper receives the same view, path and bytes right after the real post.
        SensorsDataAutoTrackHelper.postUrl2(contentView, path, postData);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns false to let the WebView load the url itself, and true when the url was handled
     * here. url must be non-null, since startsWith is called on it first.
     */
    public static boolean openUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(""))) {
            for (int a = 1; a < 10; a++) {
            }
            return false;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // Special urls count as handled without starting anything.
        if (isSpecialUrl(url)) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        try {
            // Any other url goes to the system as an Intent with the parsed Uri; a failure such as
            // no matching activity is ignored, and true is still returned.
            context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(url)));
        } catch (Exception e) {
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    // Tracks the view weakly, dropping references that were cleared
    public static void addWebView(WebView webView) {
        // A null view is ignored and nothing is tracked.
        if (webView == null) {
            if(Build.BRAND.equals("noah"))
            {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<WeakReference<WebView>>();
            }
            // Cleared entries are removed after the loop, because removing them during the
            // for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needRemove = new ArrayList<WeakReference<WebView>>();
            for (WeakReference<WebView> element : webViews) {
                if (element == null) {
                    needRemove.add(element);
                    continue;
                }
                if (element.get() == null) {
                    needRemove.add(element);
                    continue;
                }
                // Compared by identity; a view that is already tracked ends the call early, so the
                // entries collected for removal stay in the list.
                if (element.get() == webView) {
                    if(Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
            webViews.removeAll(needRemove);
            webViews.add(new WeakReference<WebView>(webView));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void postEvent(int type, String data) {
        // Null data is dropped and nothing is posted; an empty string is still posted.
        if (data == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        WebEvent event = new WebEvent(type, data);
        EventBus.getDefault().post(event);
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * null and four prefixes answer true; any other url answers false.
     */
    private static boolean isSpecialUrl(String url) {
        if (url == null) {
            if(Build.BRAND.equals("noah"))
            {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            for (int a = 1; a < 10; a++) {
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        boolean isSpecial = url.startsWith(StringDecoder.decode(""));
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return isSpecial;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(final Context context, WebView contentView, final boolean isDebug) {
        if (contentView == null || context == null) {
            if(Build.BRAND.equals("noah"))
            {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // getDir is called on the application context, so the database directory is the app's
        // private one whatever context was passed in.
        final Context appContent = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a process-wide WebView switch, so isDebug affects every WebView
            // in the app.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        contentView.setWebChromeClient(new WebChromeClient());

        WebSettings mWebSettings = contentView.getSettings();
        // With no settings, the method returns before addWebView and removeJsInterfaces, so the
        // view is neither tracked nor stripped.
        if (mWebSettings == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit; gesture zoom is on and the on-screen buttons are hidden.
        mWebSettings.setUseWideViewPort(true);
        // 设置可以支持缩放
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // File access is on, but universal access from file urls is turned off below.
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDatabasePath(appContent.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        // 设置可以访问地理位置
        mWebSettings.setGeolocationEnabled(true);
        // Fixed at 100, so page text ignores the system font scale.
        mWebSettings.setTextZoom(100);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        addWebView(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+, compatibility mode lets an https page load some http content, as older
            // versions did.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJsInterfaces(contentView);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // The view is taken out of its parent before destroy(); below API 15 the parent is
                // left as is.
                ViewGroup parentView = ((ViewGroup) webView.getParent());
                if (parentView != null) {
                    parentView.removeView(webView);
                }
            }
            webView.removeAllViews();
            // The view must not be used after this; its entry in webViews stays until addWebView
            // prunes it once the reference is cleared.
            webView.destroy();
        }
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
