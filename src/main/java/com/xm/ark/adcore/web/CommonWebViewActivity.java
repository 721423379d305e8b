/*
 * Shows one web page in a WebView with an action bar, an optional guide bar, a loading page, an
 * error view, pull-to-refresh and an optional task progress view, and acts as the container that
 * the page's script bridge calls back into. onCreate reads the launch Intent into fields, builds
 * the views and the two web clients, then calls loadCurrentUrl, which starts a 30 second timeout
 * and loads the url with optional JSON headers or a JSON post. The flags pageFinishedFlag,
 * pageLoadedFlag, loadCompleted and progressDone are shared by the page callbacks, the timeout
 * task and the progress callback, and together they decide whether the web view or the error view
 * ends up visible. EventBus events, back presses and activity results (file chooser images) reach
 * the page through script calls or through the stored ValueCallbacks.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.SoftKeyboardResizer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.TimeoutTicker;
import com.xm.ark.adcore.utils.graphics.ImageFileUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionRequestManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.WebInterfaceRegistry;
import unnamed.CloseCallback;
import unnamed.FeatureFlags;
import unnamed.LayoutOptions;
import unnamed.KeyValuePair;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageEvent;
import unnamed.HdAdManager;
import unnamed.SilentAdListener;
import unnamed.PullRefreshListener;
import unnamed.WebEvent;

/**
 * 通用webview
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, ProgressWebChromeClient.WebViewContainerCallback {

    /**
     * Title from the Intent; when it is non-empty it forces showTitleFlag on in initView and it
     * wins over the page's own title in onReceivedTitle.
     */
    protected String title;

    /**
     * Address loaded by loadCurrentUrl; showFileChooserCallBack also calls contains on it, so it
     * must not be null when the page opens a file input.
     */
    protected String url;
    /**
     * A value of 1 makes the refresh layout and the web view transparent and hides the fake status
     * bar view in onCreate.
     */
    protected int pageType;
    /**
     * Shown only when not fullScreen, showTitleFlag is set and the guide bar is off;
     * setActionButtons and loadHdAd add views to its menu container.
     */
    protected CommonActionBar actionBar;

    /**
     * Guide bar close button; updateCloseButton shows it only while the web view has back history.
     */
    private ImageView closeButton;

    private ProgressBar progressBar;
    /**
     * Taken from refreshView in initView and set to null by onDestroy or onDetachedFromWindow, so
     * most methods check it for null first.
     */
    private ObservableWebView webView;

    /**
     * When true, loads go through WebViewHelper.postJson with the JSON body instead of loadUrl
     * with headers.
     */
    protected boolean jsBridgeMode;

    /**
     * Defaults to true; while set, each load adds the phead JSON and the request header JSON both
     * to the post body and to the request headers.
     */
    protected boolean sendPhead = true;
    /**
     * Main-looper handler created in onCreate before initView; it runs timeoutTask and
     * hideProgressTask and is set to null in onDestroy, after which neither task can be posted.
     */
    private Handler handler;
    /**
     * Posted by loadCurrentUrl for timeoutMillis and removed when progress first reaches 100 for
     * the current load.
     */
    private Runnable timeoutTask;
    /**
     * Posted 300 ms after progress reaches 100 and removed again when a new load reports less than
     * 100.
     */
    private Runnable hideProgressTask;

    /**
     * When true the guide bar replaces the action bar; fullScreen still hides both.
     */
    protected boolean guideBarEnabled;
    private View guideBar;
    private TextView titleView;
    private ImageView backButton;
    private IconImageView menuImage;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;//原生广告
    private CommonErrorView errorView;
    private CommonPageLoading loadingPage;
    private CommonPullToRefreshWebView refreshView;
    protected String extraTip;

    /**
     * When true, back presses on a page that loaded without failure are handed to the page through
     * a script call instead of closing the activity.
     */
    protected boolean backPressEnabled;
    /**
     * When true, onResume and onPause each call a script in the page; the page can change it
     * through enableOnResumeOnPause.
     */
    protected boolean resumeRefresh;

    /**
     * Requests a no-title fullscreen window in onCreate and keeps both bars and the fake status
     * bar hidden; loadCurrentUrl then leaves the title bar alone.
     */
    protected boolean fullScreen;

    /**
     * Defaults to true from the Intent; the action bar is shown only while this is true and
     * guideBarEnabled is false.
     */
    protected boolean showTitleFlag;

    /**
     * JSON object string whose top-level keys are copied into the post body after the header
     * entries, so a matching key replaces them; invalid JSON throws inside the load's try block
     * and that load is skipped.
     */
    protected String extraData;

    /**
     * When true, the system back key steps back through web history before leaving the activity.
     */
    protected boolean goBackInWeb;

    protected String extraTag;

    /**
     * When non-empty, onPageFinished loads a URL assembled from the request header JSON and this
     * value after every finished page.
     */
    protected String extraSourceUrl;

    /**
     * Created in initJsInterfaces; loadCurrentUrl returns early while it is null, and its unique
     * flag identifies this page in onResume and onWebNotifyEvent.
     */
    private SceneSdkBaseWebInterface jsInterface;

    /**
     * Name of a class created by reflection with its no-argument constructor and added as an extra
     * script interface; any failure there is swallowed.
     */
    protected String className;

    /**
     * Created on the first setActionButtons call and released in onDestroy.
     */
    private ActionBarButtonController actionButtonController;

    /**
     * Read from WebInterfaceRegistry at the end of onCreate and invoked from finish, so it runs on
     * every close path that calls finish.
     */
    private CloseCallback closeListener;

    /**
     * Inflated from a ViewStub only when the task view is enabled; the scroll and click callbacks
     * that use it are bound only after inflation.
     */
    private WebTaskView taskView;

    /**
     * Created in onCreate and released in onDestroy.
     */
    private SoftKeyboardResizer statsHelper;

    /**
     * Pending file chooser callbacks from the chrome client; each is answered with one picked
     * image Uri or with null so the page's file input does not stay waiting.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Path appended to the external storage directory when reading back the result of request code
     * 10001.
     */
    private String cameraPath;

    /**
     * Overlays that updateTipStatus adds to another activity's content view; keeping the
     * references lets later calls hide them.
     */
    private View energyTip;
    private View closeTip;

    private final int defaultFlag = 1;

    /**
     * Read once when the activity object is built.
     */
    private final boolean debugMode = AdCoreManager.isDebug();
    private final String simpleName = getClass().getSimpleName();

    /**
     * 30 * 1000 = 30000 ms; if progress has not reached 100 by then, timeoutTask swaps the page
     * for the error view.
     */
    private final long timeoutMillis = 30 * 1000L;

    private HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Marks the current load as failed: set by a main-frame error, by a lost network connection
     * before progress reaches 100, or by the timeout; when progress then reaches 100 the error
     * view is shown instead of the page.
     */
    private boolean pageFinishedFlag = false;
    /**
     * Set when progress reached 100 with no failure recorded; together with a clear
     * pageFinishedFlag it lets back presses go to the page's script.
     */
    private boolean pageLoadedFlag = false;
    /**
     * Set by the timeout task so that the next progress report of 100 is swallowed once and the
     * error view stays up.
     */
    private boolean progressDone = false;
    private boolean reserved = false;
    private boolean reserved2 = false;//reserve
    /**
     * Time stamp of the most recent load started by loadCurrentUrl or shouldOverrideUrlLoading.
     */
    private long lastLoadTime;
    /**
     * When true, a UserIdChangeEvent with what equal to 1 reloads the page.
     */
    protected boolean reloadOnLogin;

    /**
     * Cleared when a WebEvent carries another page's flag, so WebMessageEvents reach only the page
     * whose flag matched last.
     */
    private boolean webEventEnabled = true;
    /**
     * Read from the Intent; initTaskView and notifyTaskView do nothing while it is false.
     */
    private boolean taskViewEnabled = false;
    /**
     * False until the first overridden navigation; from then on each navigation tells the task
     * view that the page changed.
     */
    private boolean taskViewShown = false;

    private boolean errorShown = false;
    private boolean loadingFlag = false;
    /**
     * Guards onProgressChanged so its 100% branch runs once per load; reset on page start and
     * before every load.
     */
    private boolean loadCompleted = false;

    /**
     * Passed inverted to StatusBarUtil.setTranslate in onCreate; defaults to true.
     */
    private boolean translucentStatus = true;
    /**
     * Picks the black back icon when true and the white one when false; defaults to true.
     */
    private boolean darkBackIcon = true;

    /**
     * Rebuilt on each readIntentExtras call with the entrance and source taken from the Intent
     * bundle.
     */
    private SceneAdPath adPath;


    /**
     * elapsedRealtime of the previous scroll event, used by onScrollChanged to measure the gap
     * between events.
     */
    private long lastScrollTime = 0;

    /**
     * Parsed with Color.parseColor; a null or unparsable value makes parseColor throw and a fixed
     * fallback color is used instead.
     */
    private String statusBarColor = StringDecoder.decode("");

    private String titleBarColor = StringDecoder.decode("");

    /**
     * Looks up the layout's views, applies colors and bar visibility, installs the script
     * interfaces and both web clients; it must run after setContentView and readIntentExtras, and
     * after actionBar is found, because initStatusBar colors it.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        initStatusBar();
        actionBar.setTitle(title);
        int color;
        try {
            color = Color.parseColor(titleBarColor);
        } catch (Exception e) {
            // Any failure to parse the title bar color, including a null value from the Intent,
            // falls back to a fixed color for both title and menu text.
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(color);
        actionBar.getMenu().setTextColor(color);
        actionBar.getBackButton().setImageResource(darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        actionBar.setBackButtonOnClickListener(view -> onBackButtonClicked(view));
        // Must run before the guide bar buttons are looked up, otherwise they would receive null
        // click listeners.
        initClickListeners();
        guideBar = findViewById(R.id.webview_guide_bar);
        titleView = findViewById(R.id.outter_webview_title);
        titleView.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuImage = findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // A non-empty Intent title makes the action bar eligible even when the Intent turned
        // showTitleFlag off.
        if (!TextUtils.isEmpty(title)) {
            showTitleFlag = true;
        }
        // Bar rule: fullScreen hides both bars and the fake status bar; otherwise the action bar
        // shows only with showTitleFlag and no guide bar. Example: showTitleFlag true and
        // guideBarEnabled true shows only the guide bar.
        if (fullScreen) {
            hideTitleBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showTitleFlag && !guideBarEnabled) {
                showTitleBar();
            } else {
                hideTitleBar();
            }
            if (guideBarEnabled) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The error view's retry button restarts the full load, including the loading page
                // and a fresh timeout.
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        refreshView = findViewById(R.id.webView);
        // Pull-to-refresh stays off until the page turns it on through enablePullToRefresh.
        enablePullToRefresh(false);
        refreshView.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh(@NonNull LayoutOptions refreshlayout) {
                // A pull reloads the whole URL if the last load failed, otherwise it asks the page
                // to refresh itself.
                refreshWebView();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        webView = (ObservableWebView) refreshView.getRefreshableView();
        // Page type 1 needs a see-through page, so the background alpha is forced to 0 on top of
        // the transparent color.
        if (pageType == 1) {
            refreshView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Needs webView to be assigned first, since initJsInterfaces returns early on null.
        initJsInterfaces();

        WebViewHelper.initWebView(getApplicationContext(), webView, debugMode);

        ProgressWebChromeClient chromeClient = new ProgressWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (debugMode) {
                    String message = StringDecoder.decode("") + newProgress;
                }
                // Runs for every report, so the progress bar tracks the load even after the 100%
                // branch below has run.
                updateProgress(newProgress);
                // Runs once per load, on the first report of 100 since the last reset of
                // loadCompleted.
                if (!loadCompleted && newProgress >= 100) {
                    // The timeout already showed the error view; this report is dropped and
                    // loadCompleted stays false, so a later report of 100 can still show the page.
                    if (progressDone) {
                        progressDone = false;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    loadCompleted = true;
                    // No failure recorded means the page is shown with the bar rule from initView;
                    // a recorded failure shows the error view and clears the flag for the next
                    // load.
                    if (!pageFinishedFlag) {
                        pageLoadedFlag = true;
                        hideLoadingPage();
                        hideErrorView();
                        if (fullScreen) {
                            hideTitleBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showTitleFlag && !guideBarEnabled) {
                                showTitleBar();
                            } else {
                                hideTitleBar();
                            }
                            if (guideBarEnabled) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateCloseButton();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        pageFinishedFlag = false;
                    }
                    // The timeout is cancelled on both outcomes, since the result of this load is
                    // already decided.
                    if (handler != null && timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                } else {
                    // Below 100, losing the network marks the load as failed so that the error
                    // view appears when progress reaches 100.
                    if (!Machine.isNetworkOK(getApplicationContext())) {
                        pageFinishedFlag = true;
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title from the Intent is kept; only without one does the page's title fill
                // both bars, with null shown as empty text.
                if (!TextUtils.isEmpty(CommonWebViewActivity.this.title)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                titleView.setText(title == null ? "" : title);
                actionBar.setTitle(title == null ? "" : title);
                for (int i = 0; i < 10; i++) {}
            }

        };

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(extraSourceUrl)) {
                    String newUrl = StringDecoder.decode("")
                            + AdCoreManager.buildRequestHeader().toString().replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            + StringDecoder.decode("");
                    newUrl = newUrl + StringDecoder.decode("");
                    String requestJsCode = newUrl + StringDecoder.decode("") + extraSourceUrl + StringDecoder.decode("");
                    requestJsCode = requestJsCode + StringDecoder.decode("");
                    requestJsCode = requestJsCode + StringDecoder.decode("");
                    String jsUrl = StringDecoder.decode("") + requestJsCode;
                    view.loadUrl(jsUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view, jsUrl);
                }
                String message = StringDecoder.decode("") + url;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Clears the load flags so a new page starts with no failure and no completed load
                // carried over.
                super.onPageStarted(webView, s, bitmap);
                pageFinishedFlag = false;
                pageLoadedFlag = false;
                loadCompleted = false;
                String message = StringDecoder.decode("") + s;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                StringDecoder.decode("");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pageFinishedFlag = true;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request; there is no path that proceeds.
                handler.cancel();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String message = StringDecoder.decode("") + url;
                notifyTaskView(view, url);
                // When openUrl handles the URL, the load flags are left untouched and the web view
                // does not navigate.
                if (WebViewHelper.openUrl(CommonWebViewActivity.this, url)) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
                pageLoadedFlag = false;
                pageFinishedFlag = false;
                try {
                    JSONObject post = new JSONObject();
                    Map<String, String> headers = new HashMap<>();
                    // The same phead and request header JSON go both into the post body (used only
                    // by jsBridgeMode) and into the headers map (used only by loadUrl).
                    if (sendPhead) {
                        JSONObject jsonObject = NetSeverUtils.getPheadJson(CommonWebViewActivity.this.getApplicationContext());
                        jsonObject.put(StringDecoder.decode(""), AdCoreManager.getLogoutUiStyle().toString());
                        post.put(StringDecoder.decode(""), jsonObject);
                        headers.put(StringDecoder.decode(""), jsonObject.toString());
                        post.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                        headers.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                        String pheadLog = StringDecoder.decode("") + headers.get(StringDecoder.decode(""));
                    }
                    // Keys from extraData are merged after the header entries, so a key with the
                    // same name replaces them in the post body.
                    if (extraData != null && !TextUtils.isEmpty(extraData)) {
                        JSONObject extraJo = new JSONObject(extraData);
                        Iterator<String> iterator = extraJo.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            post.put(key, extraJo.get(key));
                        }
                    }
                    if (jsBridgeMode) {
                        WebViewHelper.postJson(view, url, post);
                    } else {
                        String postStr = post.toString();
                        // With nothing to send the URL is loaded plainly; otherwise the headers
                        // map goes with the request.
                        if (TextUtils.isEmpty(postStr) || postStr.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        } else {
                            view.loadUrl(url, headers);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                errorShown = false;
                loadingFlag = false;
                loadCompleted = false;
                lastLoadTime = System.currentTimeMillis();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Always true, so the web view never loads an overridden URL by itself; the loads
                // above replace it.
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                StringDecoder.decode("");
                if (request.isForMainFrame()) {
                    pageFinishedFlag = true;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        progressBar = findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
    }

    @SuppressLint("JavascriptInterface")
    private void initJsInterfaces() {
        if (webView == null) {
            return;
        }
        jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(jsInterface);
        if (!TextUtils.isEmpty(className)) {
            try {
                // Class.forName plus newInstance needs a class that can be found and has an
                // accessible no-argument constructor.
                Class pageConfigClass = Class.forName(className);
                Object pageConfig = pageConfigClass.newInstance();
                webView.addJavascriptInterface(pageConfig);
            } catch (Exception e) {
                StringDecoder.decode("");
            }
        }
        // The pair's first value is the interface name in the page and the second the class to
        // build; both must be set.
        Pair<String, Class> baseWebInterfaceClass = WebInterfaceRegistry.getInstance().getWebInterfaceClass();
        if (baseWebInterfaceClass != null && baseWebInterfaceClass.second != null && baseWebInterfaceClass.first != null) {
            Class value = baseWebInterfaceClass.second;
            try {
                // The registered class needs a constructor taking exactly Context, WebView and
                // IBaseWebViewContainer, and it must extend BaseWebInterface or the cast fails.
                Class[] constructorParam = new Class[]{Context.class, WebView.class, IBaseWebViewContainer.class};
                Object[] value2 = new Object[]{this, webView, this};
                Constructor constructor = value.getDeclaredConstructor(constructorParam);
                BaseWebInterface webInterface = (BaseWebInterface) constructor.newInstance(value2);
                webView.addJavascriptInterface(webInterface, baseWebInterfaceClass.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
        for (int i = 0; i < 10; i++) {}
    }

    private void showErrorView() {
        StringDecoder.decode("");
        ViewUtils.show(errorView);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Answers both pending callbacks with null so the page's file input is not left waiting; the
     * fields themselves keep their values.
     */
    private void clearFileCallbacks() {
        try {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(errorView);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the task run when a load exceeds timeoutMillis: it records the failure and swaps the
     * web view for the error view.
     */
    private void createTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (debugMode) {
                    StringDecoder.decode("");
                }
                // Both flags are set so that a late report of 100 keeps the error view: the first
                // is swallowed, later ones go to the failure branch.
                progressDone = true;
                pageFinishedFlag = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
    }

    private void checkExtraUrl() {
        String tip = extraTip;
        if (tip != null) {
            TextUtils.isEmpty(tip.trim());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The parsed status bar color goes to both the action bar and the fake status bar view so they
     * match; the view is then sized to the status bar height.
     */
    private void initStatusBar() {
        View fadStatusBar = findViewById(R.id.common_webview_fade_status);
        int color;
        try {
            color = Color.parseColor(statusBarColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(color);
        fadStatusBar.setBackgroundColor(color);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadStatusBar);
    }

    private View.OnClickListener closeClickListener;
    private View.OnClickListener backClickListener;

    /**
     * Back on the guide bar steps through web history when possible and otherwise finishes; close
     * always finishes.
     */
    private void initClickListeners() {
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    // Going back can empty the history, so the close button's visibility is
                    // rechecked.
                    updateCloseButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        };
    }

    private void hideWebView() {
        StringDecoder.decode("");
        ViewUtils.hide(webView);
        for (int i = 0; i < 10; i++) {}
    }

    private void showWebView() {
        StringDecoder.decode("");
        ViewUtils.show(webView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void hideTitleBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void showTitleBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A failed last load gets a full reload; a good one is refreshed by a script call into the
     * page.
     */
    private void refreshWebView() {
        if (webView != null) {
            if (pageFinishedFlag) {
                loadCurrentUrl();
            } else {
                WebViewHelper.callJs(webView, StringDecoder.decode(""));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Scroll events closer than 100 ms add five times the gap to the task view. Example: events 40
     * ms apart add 200; after a 150 ms pause nothing is added and only the time stamp moves.
     */
    private void onScrollChanged(int x, int y, int oldX, int oldY) {
        long time = SystemClock.elapsedRealtime();
        long offset = time - lastScrollTime;
        if (offset <= 100) {
            taskView.increaseProgress(offset * 5L);
        }
        lastScrollTime = time;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the runnable that hides the progress bar after a completed load.
     */
    private void createHideProgressTask() {
        hideProgressTask = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
                for (int i = 0; i < 10; i++) {}
            }
        };
    }

    @SensorsDataInstrumented
    private void onBackButtonClicked(View v) {
        if (backPressEnabled) {
            if (webView != null && pageLoadedFlag && !pageFinishedFlag) {
                WebViewHelper.callJs(webView, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * At 100 the bar is hidden after 300 ms; below 100 a pending hide is removed and the bar
     * shown, so a new load that starts within those 300 ms keeps it visible.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (handler != null && hideProgressTask != null) {
                handler.postDelayed(hideProgressTask, 300);
            }
        } else {
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(hideProgressTask);
            }
            ViewUtils.show(progressBar);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Bound only after the task view is inflated, since both callbacks write to it; each tap on
     * the page adds 1000.
     */
    private void bindWebViewCallbacks() {
        webView.setOnScrollChangedCallback(this::onScrollChanged);
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                taskView.increaseProgress(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Loads an ad and adds it as a 35 dp square to the action bar menu; a result arriving after
     * the activity is destroyed is dropped.
     */
    protected void loadHdAd() {
        HdAdManager.getInstance(getApplicationContext()).loadHdAd(StringDecoder.decode(""), new SilentAdListener() {
            @Override
            public void onAdLoaded(HdAdData hdAdData) {
                if (isDestory()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (actionBar != null) {
                    SceneGifView adView = new SceneGifView(getActivity());
                    adView.setImageUrl(hdAdData.getImage());
                    hdAdData.bindView(adView);
                    actionBar.getMenuContainer().addView(adView, PxUtils.dip2px(35f), PxUtils.dip2px(35f));
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
    }

    /**
     * The close button is only useful when going back is possible, so it tracks canGoBack.
     */
    private void updateCloseButton() {
        if (webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The first overridden navigation only marks the task view as shown; each later one reports a
     * page change. Example: navigations one and two give zero and one onPageChanged calls.
     */
    private void notifyTaskView(WebView view, String url) {
        if (!taskViewEnabled || taskView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (taskViewShown) {
            taskView.onPageChanged();
        }
        taskViewShown = true;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Each tick of TimeoutTicker adds 500 to the task view; the progress argument is not used.
     */
    private void onTaskViewProgress(int progress) {
        taskView.increaseProgress(500L);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void close() {
        finish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeRefresh = enable;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshView != null) {
            refreshView.setEnableRefresh(enable);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadOnLogin = enable;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void finish() {
        super.finish();
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Activity getActivity() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup containerAd = bannerContainer;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return containerAd;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        ViewGroup viewGroup = nativeAdGroup;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return viewGroup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event == null || webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (event.getWhat() == 1 && reloadOnLogin) {
            loadCurrentUrl();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(loadingPage);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Asks for a permission; if granted the image picker opens, if denied the pending file
     * callbacks are answered with null.
     */
    protected void checkStoragePermission() {
        PermissionRequestManager.getInstance().requestPermission(CommonWebViewActivity.this, StringDecoder.decode(""),
                new Runnable() {
                    @Override
                    public void run() {
                        openImagePicker();
                        for (int i = 0; i < 10; i++) {}
                    }

                }, new Runnable() {
                    @Override
                    public void run() {
                        clearFileCallbacks();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }


                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Starts the picker with request code 10000, which onActivityResult reads as a gallery pick.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        startActivityForResult(intent, 10000);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * ViewStub.inflate works only once, so inflation is guarded by the null check; the ticker is
     * started on every call while the view is enabled.
     */
    public void initTaskView() {
        if (taskViewEnabled && !FeatureFlags.isDisabled()) {
            if (taskView == null) {
                ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                taskView = (WebTaskView) viewStub.inflate();
                bindWebViewCallbacks();
            }
            taskView.setVisibility(View.VISIBLE);
            TimeoutTicker.start(CommonWebViewActivity.this::onTaskViewProgress);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Resets the load state, shows the loading page, restarts the 30 s timeout and loads the url.
     * With no web view or script interface it returns after resetting the time stamp and three
     * flags, leaving pageFinishedFlag and pageLoadedFlag as they were.
     */
    protected void loadCurrentUrl() {
        lastLoadTime = System.currentTimeMillis();
        errorShown = false;
        loadingFlag = false;
        loadCompleted = false;
        if (webView == null || jsInterface == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        pageFinishedFlag = false;
        pageLoadedFlag = false;
        showLoadingPage();
        // Ends any pull-to-refresh animation, since the refresh is now a full load.
        onRefreshComplete();
        hideErrorView();
        if (!fullScreen && showTitleFlag) {//如果设置了fullScreen,静止在这里改动title,guide状态
            showTitleBar();
        }
        // Removing before posting keeps a single pending timeout when loads are restarted quickly.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
        try {
            JSONObject post = new JSONObject();
            Map<String, String> headers = new HashMap<>();
            if (sendPhead) {
                JSONObject jsonObject = NetSeverUtils.getPheadJson(getApplicationContext());
                jsonObject.put(StringDecoder.decode(""), AdCoreManager.getLogoutUiStyle().toString());
                post.put(StringDecoder.decode(""), jsonObject);
                headers.put(StringDecoder.decode(""), jsonObject.toString());
                post.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                headers.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                String pheadLog = StringDecoder.decode("") + headers.get(StringDecoder.decode(""));
            }
            if (extraData != null && !TextUtils.isEmpty(extraData)) {
                JSONObject extraJo = new JSONObject(extraData);
                Iterator<String> iterator = extraJo.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    post.put(key, extraJo.get(key));
                }
            }
            // jsBridgeMode posts the JSON body to the page; otherwise only the headers map is
            // sent, and with an empty body the URL is loaded plainly.
            if (jsBridgeMode) {
                WebViewHelper.postJson(webView, url, post);
            } else {
                String postStr = post.toString();
                if (TextUtils.isEmpty(postStr) || postStr.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Copies the Intent extras into fields; defaults are true for sendPhead, showTitleFlag,
     * darkBackIcon and translucentStatus, false for the other booleans, 0 for pageType and null
     * for missing strings.
     */
    protected void readIntentExtras(Intent intent) {
        pageType = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        sendPhead = intent.getBooleanExtra(StringDecoder.decode(""), true);
        jsBridgeMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
        guideBarEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraTip = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        resumeRefresh = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showTitleFlag = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraData = intent.getStringExtra(StringDecoder.decode(""));
        goBackInWeb = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraTag = intent.getStringExtra(StringDecoder.decode(""));
        extraSourceUrl = intent.getStringExtra(StringDecoder.decode(""));
        className = intent.getStringExtra(StringDecoder.decode(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        // A missing color extra turns the field to null, which initStatusBar and initView handle
        // through their parse fallback.
        statusBarColor = intent.getStringExtra(StringDecoder.decode(""));
        titleBarColor = intent.getStringExtra(StringDecoder.decode(""));
        darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        translucentStatus = intent.getBooleanExtra(StringDecoder.decode(""), true);
        adPath = new SceneAdPath();
        // The entrance and source fall back to default values when missing from the bundle.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String activityEntrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String activitySource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(activityEntrance);
            adPath.setActivitySource(activitySource);
        }
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        String filePath;
                        if (requestCode == 10000) {
                            Uri selectedImage = null;
                            // A null Intent throws here; the catch below then answers both
                            // callbacks with null.
                            if (data.getData() != null) {
                                selectedImage = data.getData();
                                filePath = ImageFileUtils.getPathFromUri(getApplicationContext(), selectedImage);
                            } else {
                                filePath = null;
                            }
                        } else {
                            File filex = new File(Environment.getExternalStorageDirectory() + cameraPath);
                            if (filex.exists() && filex.isFile()) {
                                filePath = filex.getPath();
                            } else {
                                filePath = null;
                            }
                        }
                        Uri result = null;
                        if (filePath != null) {
                            Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(filePath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null);
                                result = Uri.parse(uri);
                            }
                        }
                        // With no pending callback the image is still inserted into MediaStore,
                        // but nothing is delivered.
                        if (fileChooserCallback == null && filePathCallback == null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        }
                        // Without a usable image both callbacks receive null, so the page's file
                        // input is released.
                        if (result == null) {
                            if (fileChooserCallback != null) {
                                fileChooserCallback.onReceiveValue(null);
                            }
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                        // The older single-Uri callback is preferred; the delivered callback is
                        // cleared so a later result cannot reach it again.
                        if (fileChooserCallback != null) {
                            fileChooserCallback.onReceiveValue(result);
                            fileChooserCallback = null;
                        } else {
                            filePathCallback.onReceiveValue(new Uri[]{result});
                            filePathCallback = null;
                        }
                    } catch (Exception e) {
                        clearFileCallbacks();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }


            });
        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            if (webView != null && pageLoadedFlag && !pageFinishedFlag) {
                WebViewHelper.callJs(webView, StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        if (goBackInWeb && webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
        } else {
            checkExtraUrl();
            super.onBackPressed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        // Registered here and unregistered in onDestroy; the three @Subscribe methods run on the
        // main thread.
        EventBusUtil.register(this);
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !translucentStatus);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (pageType == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        statsHelper = new SoftKeyboardResizer(this);
        handler = new Handler(Looper.getMainLooper());
        createTimeoutTask();
        createHideProgressTask();
        initView();
        initTaskView();
        loadCurrentUrl();
        loadHdAd();
        closeListener = WebInterfaceRegistry.getInstance().getCloseCallback();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(hideProgressTask);
            // Removes every remaining callback and message as well, not only the two named tasks.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutTask = null;
        if (statsHelper != null) {
            statsHelper.release();
            statsHelper = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (closeListener != null) {
            closeListener = null;
        }
        EventBusUtil.unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeRefresh) {
            WebViewHelper.callJs(webView, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.finishRefresh();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jsInterface != null) {
            WebViewHelper.postEvent(0, jsInterface.getUniqueFlag());
        }
        if (resumeRefresh) {
            WebViewHelper.callJs(webView, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (!webEventEnabled || event == null || webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (event.getWhat() == 0) {
            KeyValuePair data = event.getData();
            String jsCommand = StringDecoder.decode("") + data.getValue();
            WebViewHelper.callJs(webView, WebViewHelper.formatArgs(StringDecoder.decode(""), data.getName(), data.getValue()));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebEvent event) {
        if (event == null || webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (event.getWhat() == 0) {
            String uniqueFlag;
            if (jsInterface != null && event.getData() != null) {
                uniqueFlag = jsInterface.getUniqueFlag();
                webEventEnabled = uniqueFlag.equals(event.getData());
            } else {
                webEventEnabled = true;
                uniqueFlag = "";
            }
            String message = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + webEventEnabled;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType) {
        fileChooserCallback = uploadMsgs;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pullToRefresh() {
        SmartRefreshLayout refreshLayout = refreshView;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reload() {
        loadCurrentUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setActionButtons(String buttonsJson) {
        if (isDestroyed()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList result = JSON.parseObject(buttonsJson, ActionBarButtonList.class);
        actionButtonController.bindButtons(result, actionBar.getMenuContainer(), webView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        if (url.contains(StringDecoder.decode(""))) {
            checkStoragePermission();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showLoadingDialog() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void hideLoadingDialog() {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(loadingPage);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void updateTipStatus(int showOrDismiss) {
        switch (showOrDismiss) {
            case 1://show energy tip
                try {
                    View decorView = AdCoreManager.getCurrentActivity().findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) decorView).addView(energyTip, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://hide energy tip
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                break;
            case 3://show close tip
                try {
                    View decorView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        closeTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        closeTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (closeTip != null) {
                                    closeTip.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }


                        });
                        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) decorView).addView(closeTip, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4://hide close tip
                if (closeTip != null) {
                    closeTip.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                if (closeTip != null) {
                    closeTip.setVisibility(View.GONE);
                }
                break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
