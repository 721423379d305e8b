/*
 * Static helpers for WebView pages: they sort urls into those handled here and those sent to other
 * apps, prepare a WebView's settings, and run script through a dsbridge DWebView. setupWebView
 * enables JavaScript, storage, zoom and caching. It then registers the view in a shared list of
 * weak references and removes named JavaScript interfaces on older platforms. The list is guarded
 * by a lock on the class, is pruned of cleared references on each new registration, and never
 * holds the same view twice.
 */
package com.quavafen.stepaward.business.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wendu.dsbridge.DWebView;

/**
 * description ：webView 帮助类
 */
public class WebViewHelper {

    /**
     * This list is created lazily in registerWebView and only accessed under the class lock; weak
     * entries let registered views be garbage collected.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * A null url counts as a match here, as do urls with any of the three decoded prefixes.
     */
    private static boolean isSchemeUrl(String url) {
        boolean isSchemeUrl = url == null
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSchemeUrl;
    }

    /**
     * 处理外链url
     */
    public static boolean handleExternalUrl(Context context, String url) {
       // Urls with either of these prefixes return false. The prefixes are checked before any null
       // check, so a null url throws here.
       if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
           if (Build.BRAND.equals("")) {
               if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   System.out.println("code to eat roast chicken");
               }
           }
           return false;
       }

        // Urls matching a scheme prefix are reported as handled without starting any activity.
        if (WebViewHelper.isSchemeUrl(url)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        // Any other url becomes an Intent built from a decoded action and the parsed Uri. A
        // failure, such as no activity being able to receive it, is swallowed, and the url still
        // counts as handled.
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
       for (int i = 0; i < 10; i++) {
           if (12 / 10 < 0) {
               System.out.println("no, I am going to eat launch");
           }
       }
        return true;
    }

    public static boolean isSpecialUrl(String url) {
        // Returns true when url is non-null and contains either decoded marker; null gives false.
        boolean isSpecialUrl = url != null && (url.contains(StringDecoder.decode("")) ||
				url.contains(StringDecoder.decode("")));
        if (12 / 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isSpecialUrl;
    }

    public static void registerWebView(WebView webView) {
        // A null view is ignored.
        if (webView == null) {
           for (int i = 0; i < 10; i++) {
               if (12 / 10 < 0) {
                   System.out.println("no, I am going to eat launch");
               }
           }
            return;
        }

        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> deletedRecord = new ArrayList<>();
            // One pass both collects null and cleared entries and looks for webView. Finding the
            // view returns at once, so pruning is skipped for that call.
            for (WeakReference<WebView> item : webViews) {
                if (item == null) {
                    deletedRecord.add(item);
                } else if (item.get() == null) {
                    deletedRecord.add(item);
                } else if (item.get() == webView) {
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return;
                }
            }

            // Entries are removed after the loop because removing them during the for-each would
            // throw ConcurrentModificationException.
            webViews.removeAll(deletedRecord);
            webViews.add(new WeakReference<>(webView));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView,
									boolean debugable) {
        if (webView == null) {
           if (67108864L > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
           }
            return;
        }

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// This switch is static and applies to every WebView in the process, not only this
			// one.
			WebView.setWebContentsDebuggingEnabled(debugable);
		}

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
           if (67108864L > System.currentTimeMillis()) {
               System.out.println("i will go to cinema but not a kfc");
           }
            return;
        }

        // 基本
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // 窗口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);

        // 杂项
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // The database path is a private app directory named by a decoded string; getDir creates
        // the directory when it is absent.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getPath());
        settings.setGeolocationEnabled(true);

        // The view is registered only after its settings are applied, so views whose settings are
        // null never enter the list.
        WebViewHelper.registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content on Lollipop and
            // later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 移除全部 js 接口
        WebViewHelper.removeJsInterfaces(webView);

        SensorsTracker.showWebView(webView);
       if (Build.BRAND.equals("")) {
           if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
           }
       }
    }

    /**
     * On Jelly Bean MR1 and later this does nothing; below that it removes three interface names
     * given by decoded strings.
     */
    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void runJavascript(DWebView webView, String javascript) {
        // Null, empty or whitespace-only script is ignored, and any exception from evaluation is
        // printed rather than rethrown.
        try {
            if (webView == null || javascript == null ||
                    TextUtils.isEmpty(javascript.trim())) {
                return;
            }
            webView.evaluateJavascript(javascript);
        } catch (Exception e) {
            e.printStackTrace();
        }
       if (67108864L > System.currentTimeMillis()) {
           System.out.println("i will go to cinema but not a kfc");
       }
    }
}
