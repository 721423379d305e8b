/*
 * Hosts a pull-to-refresh WebView inside an inflated layout, together with loading, error, banner
 * and reward views, and runs each page load under a 30-second timeout. onFinishInflate registers
 * the view with the event bus, finds the child views and configures the WebView clients, then
 * creates the main-thread handler and the timeout task. Callers must set a JS interface before
 * loadPage will touch the WebView. The flags loadFailed, timedOut, contentShown and pageFinished
 * are shared by loadPage, the WebViewClient callbacks, the progress callback and the timeout task,
 * and together they decide whether the content or the error view is shown. Event bus subscribers
 * pass messages into page JavaScript, and release takes the whole view apart.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.JsCallback;
import com.xm.ark.adcore.web.ProgressWebChromeClient;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DeviceInfoHelper;
import unnamed.KeyValuePair;
import unnamed.LayoutOptions;
import unnamed.PullRefreshListener;
import unnamed.UserIdChangeEvent;
import unnamed.WebEvent;
import unnamed.WebMessageEvent;

/**
 * 自定义的 webview，提供 WebView 的一些事件封装
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer,
        ProgressWebChromeClient.WebViewContainerCallback {
    protected final String className = getClass().getSimpleName();
    /**
     * Delay for the timeout task: 30 * 1000 ms is 30 seconds. loadPage posts the task, and it is
     * removed when progress first reaches 100.
     */
    protected final long timeoutMillis = 30 * 1000L;
    ViewGroup nativeAdGroup;
    private ViewGroup bannerContainer;
    /**
     * Passed to WebViewHelper.initWebView; it is read from AdCoreManager's debug flag when the
     * view is constructed.
     */
    protected boolean featureEnabled = AdCoreManager.isDebug();
    protected ObservableWebView webView;
    protected Handler mainHandler;
    protected Runnable timeoutTask;
    protected SceneSdkBaseWebInterface jsInterface;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingView;
    protected boolean reloadWhenLogin;
    protected String firstUrl;
    /**
     * 是否加载失败
     */
    protected boolean loadFailed = false;
    /**
     * 是否加载超时
     */
    protected boolean timedOut = false;
    /**
     * 是否已经完成加载
     */
    protected boolean contentShown = false;
    /**
     * When true, loadPage adds device info and the request header to both the load data and the
     * headers; each loadUrl call overwrites it.
     */
    protected boolean includeDeviceInfo = true;
    /**
     * Gates the page scripts called in onHostResume and onHostPause; it is set through
     * enableOnResumeOnPause.
     */
    protected boolean resumeOnPauseEnabled = true;
    protected CommonPullToRefreshWebView refreshWebView;
    /**
     * Receives the file chooser requests this view gets from ProgressWebChromeClient; when it is
     * null those requests go nowhere.
     */
    private ProgressWebChromeClient.WebViewContainerCallback fileChooserCallback;
    private JsCallback cusWebLoadListener;
    private DayRewardFloatView rewardFloatView;
    /**
     * While false, onBackPressed returns false without calling into the page.
     */
    private boolean onBackPressedEnabled;
    /**
     * True until loadUrl is called, and nothing sets it back. It selects whether loadPage posts
     * the data through WebViewHelper.postJson or loads the URL directly.
     */
    private boolean useBridgeLoad = true;
    /**
     * Set once progress reaches 100, so the completion branch of onProgressChanged runs once per
     * load. loadPage, onPageStarted and shouldOverrideUrlLoading reset it.
     */
    private boolean pageFinished = false;
    /**
     * Set by loadPage and by in-page navigation; both statistics reports send the milliseconds
     * elapsed since it.
     */
    private long loadStartTime;
    private PageLoadListener loadListener;
    /**
     * Guards the single report sent from onProgressChanged; loadStatsReported guards
     * reportLoadTime. Both are cleared when a new load starts.
     */
    private boolean statsReported = false;
    private boolean loadStatsReported = false;
    private RefreshProxyListener refreshProxyListener;
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;
    private SceneAdPath adPath = null;
    /**
     * Updated by onWebNotifyEvent; while it is false, onWebMessageEvent drops every message.
     */
    private boolean sameUser = true;
    /**
     * When non-empty, loadPage parses it as a JSON object and copies each top-level key into the
     * data, replacing entries that have the same key.
     */
    private String extraParamsJson;

    /**
     * Does no setup by itself; the views, handler and timeout task are wired in onFinishInflate,
     * so the view needs inflating from a layout that has the expected child ids.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after initViews; loadPage and onProgressChanged use the handler and timeout task
     * created here to schedule and cancel the timeout.
     */
    private void initState() {
        initHandler();
        createTimeoutTask();
    }

    /**
     * Sends at most one load-time report per load. The first of onPageFinished (completed true) or
     * either onReceivedError (false) decides it, until loadPage or shouldOverrideUrlLoading clears
     * loadStatsReported. Example: a load started at 1000 ms that fails at 1800 ms reports 800 ms
     * with false.
     */
    private void reportLoadTime(WebView webView, boolean isCompleted) {
        if (!loadStatsReported) {
            loadStatsReported = true;
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
            params.put(StringDecoder.decode(""), webView.getUrl());
            params.put(StringDecoder.decode(""), isCompleted);
            StatisticsReporter.getInstance(getContext()).reportData(StringDecoder.decode(""), params);
        }
    }

    private void initHandler() {
        // Bound to the main looper, so the timeout task changes views on the UI thread whichever
        // thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stops the refresh, destroys the WebView and then its JS interface, detaches listeners, drops
     * pending handler work and unregisters from the event bus. The fields are nulled, so a later
     * loadPage skips the WebView work through its null checks.
     */
    public void release() {
        if (refreshWebView != null) {
            refreshWebView.finishRefresh();
            refreshWebView.clearAnimation();
            refreshWebView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mainHandler != null) {
            // A null token removes every pending callback and message, so a queued timeout can't
            // fire on released views.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        timeoutTask = null;
        EventBusUtil.unregister(this);
    }

    /**
     * Unlike reloadOnError, this passes webView to the helper without a null check.
     */
    public void onHostResume() {
        if (resumeOnPauseEnabled) {
            WebViewHelper.callJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * 默认关闭 web 容器
     */
    @Override
    public void close() {
        // Finishes the host only when the context is an Activity; otherwise it does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        onBackPressedEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.resumeOnPauseEnabled = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        // Ignored while refreshWebView is null, that is before initViews or after release.
        if (refreshWebView != null) {
            refreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadWhenLogin = enabled;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up on first use and cached; if the layout lacks the id, the lookup repeats on the
        // next call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public WebView getWebView() {
        return webView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && webView != null && event.getWhat() == 1) {
            if (reloadWhenLogin) {
                loadPage();
            }
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    /**
     * refreshWebView must be found before initWebView, which takes the WebView from it.
     * Pull-to-refresh and load-more start disabled, and the error view's button retries through
     * onRefreshClick.
     */
    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(this::onRefreshClick);
        loadingView = (CommonPageLoading) findViewById(R.id.page_loading);
        refreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        refreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);
        initWebView();
    }

    /**
     * When it fires, it sets both timedOut and loadFailed. A later progress of 100 then sees
     * timedOut, clears it and returns without showing content, so the error view shown here stays
     * up.
     */
    protected void createTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                SceneSdkWebView.this.timedOut = true;
                loadFailed = true;
                if (refreshWebView != null) {
                    refreshWebView.finishRefresh();
                }
                SceneSdkWebView.this.hideWebView();
                SceneSdkWebView.this.hideLoadingPage();
                SceneSdkWebView.this.showErrorView();
            }
        };
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshWebView);
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    /**
     * With null, this view itself receives the page's bridge calls; otherwise the given container
     * does. Nothing happens before initWebView, because webView is still null then.
     */
    public void setupJsInterface(IBaseWebViewContainer jsCallback) {
        if (webView == null) {
            return;
        }
        if (jsCallback == null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, jsCallback);
        }
        webView.setJavascriptInterface(jsInterface);
    }

    protected void showRefreshView() {
        ViewUtils.show(refreshWebView);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void initWebView() {
        // The pull-to-refresh wrapper owns the WebView; it is cast to ObservableWebView so it can
        // give scroll callbacks.
        webView = (ObservableWebView) refreshWebView.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.initWebView(getContext(), webView, featureEnabled);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!pageFinished && newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    // The timeout has already shown the error view. Returning here leaves
                    // pageFinished false and loadFailed true, so a pull or retry reloads the whole
                    // page.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    pageFinished = true;
                    if (!loadFailed) {
                        contentShown = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshView();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView();
                        loadFailed = false;
                    }
                    if (mainHandler != null && timeoutTask != null) {
                        mainHandler.removeCallbacks(timeoutTask);
                    }
                    if (cusWebLoadListener != null) {
                        cusWebLoadListener.onComplete();
                    }
                    // Sent once per load, timing from loadStartTime to the first 100% progress.
                    if (!statsReported) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
                        params.put(StringDecoder.decode(""), view.getUrl());
                        StatisticsReporter.getInstance(getContext()).reportData(StringDecoder.decode(""), params);
                        statsReported = true;
                    }
                } else {
                    // Covers every other report, both progress below 100 and repeats after the
                    // load finished; a lost network marks the load failed, so the 100% branch
                    // shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadFailed = true;
                    }
                }
                // Progress is passed on for every call, including after the completion branch.
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onMessage(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Reports the load as completed, unless an error callback has already sent the
                // report.
                reportLoadTime(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start clears the per-load flags, so a failure from an earlier page
                // doesn't carry over; timedOut is left as it is.
                loadFailed = false;
                contentShown = false;
                pageFinished = false;
                StringDecoder.decode("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later, the request-based overload below sets the flag. This older
                // callback sets it only on earlier versions, but on every version it still makes
                // the failed load-time report.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadFailed = true;
                    StringDecoder.decode("");
                }
                reportLoadTime(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request, so the page load fails.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewHelper.openUrl(getContext(), url)) {
                    return true;
                }
                contentShown = false;
                loadFailed = false;
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), view.getUrl());
                view.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                statsReported = false;
                loadStatsReported = false;
                pageFinished = false;
                loadStartTime = System.currentTimeMillis();
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onUrlChanged(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures set loadFailed; subresource errors still call
                // reportLoadTime with false, which uses up that load's single report.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    StringDecoder.decode("");
                }
                reportLoadTime(view, false);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
            }
        });

        // Attaches any callback set before inflation; after that, setOnScrollChangedCallback
        // updates the WebView directly.
        webView.setOnScrollChangedCallback(scrollChangedCallback);

        // 下拉刷新监听
        refreshWebView.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh(@NonNull LayoutOptions refreshLayout) {
                if (webView != null) {
                    reloadOnError();
                }
            }
        });
    }

    public void addJsInterface(Object object) {
        webView.addJavascriptInterface(object);
    }

    /**
     * Resets the per-load state, shows the loading page, schedules the timeout and loads firstUrl.
     * It needs both the WebView and a JS interface; without them, only the URL statistics event is
     * sent.
     */
    protected void loadPage() {

        statsReported = false;
        loadStatsReported = false;
        pageFinished = false;

        loadStartTime = System.currentTimeMillis();

        if (webView != null && jsInterface != null) {
            contentShown = false;
            loadFailed = false;
            timedOut = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            // Removing first keeps one timeout pending: a retry 10 s into a load starts a fresh
            // full 30 s window.
            if (mainHandler != null && timeoutTask != null) {
                mainHandler.removeCallbacks(timeoutTask);
                mainHandler.postDelayed(timeoutTask, timeoutMillis);
            }

            // A JSON error falls into the empty catch and skips the load, while the loading page
            // and the timeout stay; the timeout later shows the error view.
            try {
                JSONObject data = new JSONObject();
                Map<String, String> headers = new HashMap<>();
                // The ad path goes in twice: as a nested object in the data and as its JSON text
                // in a header.
                if (adPath != null) {
                    JSONObject tmp = new JSONObject();
                    tmp.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    tmp.put(StringDecoder.decode(""), adPath.getActivitySource());
                    data.put(StringDecoder.decode(""), tmp);
                    headers.put(StringDecoder.decode(""), tmp.toString());
                }
                if (includeDeviceInfo) {
                    JSONObject device = DeviceInfoHelper.buildDeviceInfo(getContext());
                    data.put(StringDecoder.decode(""), device);
                    headers.put(StringDecoder.decode(""), device.toString());

                    data.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                    headers.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                }

                // Invalid JSON here throws into the catch below, so the page itself is never
                // loaded.
                if (extraParamsJson != null && !TextUtils.isEmpty(extraParamsJson)) {
                    JSONObject object = new JSONObject(extraParamsJson);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        data.put(key, object.get(key));
                    }
                }

                // The bridge route posts firstUrl with the data object. Since loadUrl(String,
                // boolean) sets useBridgeLoad to false for good, every later loadPage, retries
                // included, takes the direct route.
                if (useBridgeLoad) {
                    WebViewHelper.postJson(webView, firstUrl, data);
                } else {
                    String json = data.toString();
                    // Sends the headers when the data serializes to non-empty text that differs
                    // from a decoded constant; otherwise the URL loads with no extra headers.
                    if (!TextUtils.isEmpty(json) && !json.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, headers);
                    } else {
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        // Reported whenever firstUrl is set, even when the WebView work above was skipped.
        if (firstUrl != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), firstUrl);
            StatisticsReporter.getInstance(getContext()).reportData(StringDecoder.decode(""), params);
        }
    }

    /**
     * Returns null here; subclasses can override it.
     */
    protected JSONObject getPostData() {
        return null;
    }

    public void setupDefaultJsInterface() {
        setupJsInterface(null);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    @Override
    protected void onFinishInflate() {
        // release undoes the event bus registration made here.
        super.onFinishInflate();
        EventBusUtil.register(this);
        initViews();
        initState();
    }

    @Override
    public void onRefreshComplete() {
        if (refreshWebView != null) {
            refreshWebView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Drops messages while the last WebEvent carried a flag that differs from this page's
        // interface flag.
        if (!sameUser || event == null || webView == null) {
            return;
        }
        if (event.getWhat() == 0) {// 消息
            KeyValuePair data = event.getData();
            String args = StringDecoder.decode("") + data.getValue();
            // Calls a page function with the pair's name and value as arguments.
            WebViewHelper.callJs(webView, WebViewHelper.formatArgs(StringDecoder.decode(""), data.getName(), data.getValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebEvent event) {
        if (event == null || webView == null) {
            return;
        }
        if (event.getWhat() == 0) {// 消息
            String flag = "";
            if (jsInterface != null && event.getData() != null) {
                flag = jsInterface.getUniqueFlag();
                sameUser = flag.equals(event.getData());
            } else {
                sameUser = true;
            }
            String args = StringDecoder.decode("") + flag + StringDecoder.decode("") + sameUser;
        }
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View v) {
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    public void onHostPause() {
        // Posts this page's unique flag with what 0 before the pause script, and only when an
        // interface exists.
        if (jsInterface != null) {
            WebViewHelper.postEvent(0, jsInterface.getUniqueFlag());
        }
        if (resumeOnPauseEnabled) {
            WebViewHelper.callJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * After a failure the whole page reloads; otherwise a script is called so the page can refresh
     * itself.
     */
    public void reloadOnError() {
        if (webView != null) {
            if (loadFailed) {
                loadPage();
            } else {
                WebViewHelper.callJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Saves the URL and the device-info choice, switches this view to direct loading for good,
     * then loads.
     */
    public void loadUrl(String firstUrl, boolean includeDeviceInfo) {
        this.useBridgeLoad = false;
        this.firstUrl = firstUrl;
        this.includeDeviceInfo = includeDeviceInfo;
        loadPage();
    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * When enabled, it calls a page script and returns true, so the host can tell that the page
     * took the back press.
     */
    public boolean onBackPressed() {
        if (onBackPressedEnabled) {
            WebViewHelper.callJs(webView, StringDecoder.decode(""));
        }
        return onBackPressedEnabled;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType) {
        // Passed to the delegate from setFileChooserCallBack; without one, the callback is never
        // answered.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsgs, acceptType);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshWebView != null) {
            refreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setCusWebLoadListener(JsCallback cusWebLoadListener) {
        this.cusWebLoadListener = cusWebLoadListener;
    }

    public void setFileChooserCallBack(ProgressWebChromeClient.WebViewContainerCallback callBack) {
        this.fileChooserCallback = callBack;
    }

    public void setLoadListener(PageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener refreshProxyListener) {
        this.refreshProxyListener = refreshProxyListener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        // Saved for initWebView if called before inflation, and applied to the WebView at once
        // after it.
        this.scrollChangedCallback = onScrollChangedCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
        // Shows a new dialog on each call; null data shows nothing.
        if (data != null) {
            DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(getActivity());
            dialog.show(data);
        }

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {
        // The float view is cached because inflating the ViewStub takes it out of the hierarchy,
        // so a second lookup would no longer find it.
        if (rewardFloatView == null) {
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(data);
    }

    @Override
    public void updateTipStatus(int iconInt) {

    }

    /**
     * Told each time onRefreshComplete runs.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }

    /**
     * onLoaded fires when progress first reaches 100 in a load, before the timeout check, so it
     * also fires for timed-out and failed loads.
     */
    public interface PageLoadListener {
        void onLoaded();
    }
}
