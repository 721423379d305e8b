/*
 * Shows one web page in a WebView, with a loading indicator, an error panel with a retry control,
 * and a 15-second load timeout. reload() starts every load: it clears the state flags, shows the
 * loading view, schedules timeoutRunnable on the main-thread handler and loads url. After that,
 * the WebChromeClient progress callback and the timeout runnable race each other. They share the
 * timedOut, ignoreProgress and loadFinished flags to decide whether the page or the error panel
 * ends up visible. The first load starts on its own only if url was set through setUrl, or
 * restored from saved state, before onCreateView runs.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {

    private WebView webView;
    private String url = "";
    private LinearLayout errorNetLayout;
    private LoadingView loadingView;
    private TextView retryText;

    /**
     * Bound to the main looper, so the timeout runnable changes views on the UI thread.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Delay in milliseconds passed to postDelayed. If progress has not reached 100 within this
     * time, the error panel is shown.
     */
    protected final long timeoutMillis = 15000;
    /**
     * Set by the timeout runnable, and also by the progress callback whenever the network is down.
     * It makes the next counted 100% progress end on the error panel.
     */
    protected boolean timedOut = false;
    /**
     * Set only by a timeout, so that the progress handler discards the single 100% callback that
     * follows it.
     */
    protected boolean ignoreProgress = false;
    protected boolean loadFailed = false;
    protected boolean autoRetry = true;
    private boolean showWebOnLoad = true;
    private boolean loadFinished = false;
    protected boolean errorPending = true;
    private boolean reloadPending = false;
    private boolean pageStarted = false;

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called from onCreateView before any reload, so the runnable exists by the time reload()
     * posts it.
     */
    protected void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {

                // Both flags are set. The first 100% callback after this is dropped, and a later
                // one resets timedOut and shows the error panel instead of the page.
                ignoreProgress = true;
                timedOut = true;

                loadingView.setVisibility(View.INVISIBLE);
                errorNetLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }

    private void showLoading() {

        loadingView.setVisibility(View.VISIBLE);
        errorNetLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        loadingView.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Requires onCreateView to have run, because it uses webView and the other views directly.
     * Every retry and the automatic first load go through here.
     */
    public void reload() {
        timedOut = false;
        ignoreProgress = false;
        loadFailed = false;
        loadFinished = false;

        showLoading();

        // The pending timeout is removed before posting, so repeated retries never leave two
        // timeouts queued. The null check covers a call made before onCreateView has created the
        // handler.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.webview_fragment, container, false);

        webView = view.findViewById(R.id.operatorWebview);
        errorNetLayout = view.findViewById(R.id.error_net_region);
        loadingView = view.findViewById(R.id.netLoadingView);
        retryText = view.findViewById(R.id.retryTv);
        loadingView.setVisibility(View.VISIBLE);

        retryText.setOnClickListener(v -> onRetryClick(v));
        initTimeoutRunnable();
        initHandler();

        // A saved url replaces the current one only if it is non-empty.
        if (savedInstanceState != null) {
            String url = savedInstanceState.getString(StringDecoder.decode(""));
            if (url != null && url.length() != 0) {
                this.url = url;
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = getActivity().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // Geolocation is granted only to the origin of the loaded page. The last argument
                // false means the decision is not remembered for later requests.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Only the first counted 100% of each load is handled, because loadFinished blocks
                // later ones until reload() clears it. Below 100, the callback only marks timedOut
                // when the network is unavailable.
                if (!loadFinished && newProgress >= 100) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (ignoreProgress) {// 超时后，进度100再次回调
                        ignoreProgress = false;
                        return;
                    }

                    loadFinished = true;

                    // When no timeout fired and the device was online, reaching 100 counts as
                    // success and the page is shown.
                    if (!timedOut) {
                        loadFailed = true;

                        showWebView();
                    } else {
                        timedOut = false;//重置为false

                        showError();
                    }

                    // The load has reached an outcome, so the pending timeout is cancelled and
                    // cannot later hide the page.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!Machine.isNetworkOK(getContext())) {
                    // 无网络环境时，通过进度回调改变状态

                    timedOut = true;
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {

                super.onReceivedIcon(view, icon);
            }
        };

        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient());
        // A blank url (for example "  ") starts no load. The loading view then stays visible until
        // reload() is called.
        if (url.trim().length() != 0) {
            reload();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        // The url is saved under the same decoded key that onCreateView reads back.
        outState.putString(StringDecoder.decode(""), url);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri page = Uri.parse(url.trim());
        return requested.getScheme() != null && requested.getHost() != null
                && requested.getScheme().equalsIgnoreCase(page.getScheme())
                && requested.getHost().equalsIgnoreCase(page.getHost())
                && requested.getPort() == page.getPort();
    }

    @Override
    public void initData() {
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Retrying repeats the full reload, which also restarts the 15-second timeout.
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
