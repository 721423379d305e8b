/*
 * Lets a web page ask the app, through JavaScript-callable methods, to load an SDK ad by id, show
 * it once it has loaded, or open a reward-video screen. loadAdSdkMonitor creates or reuses one ad
 * worker per ad id. It attaches a listener that writes a numeric status into one JSON result and
 * sends that result both to the bridge completion handler and into the page. showAdMonitor shows a
 * worker only after that worker's loaded flag has turned true, so the page must load first, wait
 * for the loaded status, then call show. destroy tears down every cached worker, and after that
 * both entry points return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.RootUtils;

/**
 * JS bridge that loads and shows SDK ads for a web page and reports their state back to it.
 */
public class AdJsBridge {

    private final String tag = RootUtils.rootCommand;
    /**
     * Set only by destroy. showAd checks it so that a show already posted to the UI thread does
     * nothing if teardown happened before it ran.
     */
    private boolean destroyed = false;
    /**
     * Cache of ad workers keyed by ad id, so repeated loads for the same id reuse one worker.
     * destroy sets it to null, and the JavaScript entry points treat null as the torn-down state.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * Per ad id, this is false from the start of each load until onAdLoaded sets it to true.
     * showAdMonitor reads it to decide whether showing is allowed.
     */
    HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Cast to Activity by getActivity and loadAdSdkMonitor, so it has to be an Activity; destroy
     * sets it to null.
     */
    protected Context context;
    /**
     * Held weakly so the bridge does not keep the page alive; get can return null once the WebView
     * has been collected.
     */
    protected WeakReference<WebView> webViewRef;

    /**
     * The context passed in must be an Activity, because the ad code later casts it to one.
     */
    public AdJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
    }

    /**
     * Reached only from showAdMonitor through runInUIThread. It returns without showing once
     * destroy has run, so a late posted show cannot touch torn-down state.
     */
    private void showAd(AdWorkerExt adWorker) {
        if (destroyed) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            activity = (Activity) context;
        }
        adWorker.show(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns null after destroy, since the reference is set to null there, or once the page has
     * been collected. Every listener callback checks for null before pushing script into the page.
     */
    protected WebView getWebView() {
        if (webViewRef != null) {
            WebView webView = webViewRef.get();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return webView;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Reads a count string, opens a route through ARouter with two string extras, and stores the
     * completion handler on the shared AdSession so that the opened screen can answer the page
     * later. getString throws if the key is missing; the catch then skips both navigation and
     * registration, so the page call is never completed.
     */
    @JavascriptInterface
    public void adVideo(JSONObject jsonObject, CompletionHandler completionHandler) {
        try {
            String inspireCount = jsonObject.getString(StringDecoder.decode(""));
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), inspireCount)
                    .navigation();
            AdSession.INSTANCE.setCallback(new CompletionInvoker(completionHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static, so it can run without a bridge instance. It completes the page call with no data
     * first, and then resets the shared AdSession for the next adVideo request.
     */
    static void completeAndResetSession(CompletionHandler completionHandler) {
        completionHandler.complete();
        AdSession.INSTANCE.reset();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns without completing the call when the request is null or the bridge has been
     * destroyed. Otherwise it makes sure a worker exists for the id, replaces that worker's
     * listener, and starts a load.
     */
    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        int i = 0;
        if (null == jsonObject || null == adWorkers) {
            for (; i < 10; i++) {}
            return;
        }
        // optString turns a missing key into an empty string instead of throwing, so a request
        // without an id still proceeds under the empty id.
        String adId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));
        // One result object shared by all callbacks below. Each callback overwrites the same
        // status field before serializing, so the page always sees the id plus the latest code.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adId);
        AdWorkerExt adWorker = adWorkers.get(adId);
        // Reset before every load, so a show request that arrives during a reload is refused until
        // the new onAdLoaded.
        loadedFlags.put(adId, false);
        // Entrance and source are applied only when the worker is first created. Later calls for
        // the same id with different values reuse the first request.
        if (null == adWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(entrance);
            adRequest.setActivitySource(source);
            adWorker = AdWorkerFactory.create((Activity) context, adRequest, null);
            adWorkers.put(adId, adWorker);
        }
        // Each ad event is reported to the page with its own status code
        adWorker.setAdListener(new SimpleAdListenerExt() {

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                try {
                    // Status 7 is sent through setProgressData, which leaves the bridge call open
                    // for later events such as the close.
                    result.put(StringDecoder.decode(""), 7);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The serialized result is wrapped in the decoded prefix and suffix, loaded into
                // the page, and then passed to SensorsDataAutoTrackHelper.loadUrl2. Every callback
                // below repeats this pattern.
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A skip sends nothing to the page; only finish, reward and close report progress for
            // video ads.
            @Override
            public void onSkippedVideo() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                try {
                    // Status 3 is sent as progress, so a click does not end the call.
                    result.put(StringDecoder.decode(""), 3);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                try {
                    // Status 4 is sent as progress when the ad appears.
                    result.put(StringDecoder.decode(""), 4);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // The flag is set before status 1 is reported, so a show request the page sends in
                // reaction to that status already finds it true.
                loadedFlags.put(adId, true);
                StringDecoder.decode("");
                try {
                    result.put(StringDecoder.decode(""), 1);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                try {
                    // Status 9 is sent as progress when the reward finishes.
                    result.put(StringDecoder.decode(""), 9);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                String js = StringDecoder.decode("") + errMsg;
                try {
                    // Status 2 ends the call through complete. The JSON the page receives holds
                    // only the id and this code, not errMsg.
                    result.put(StringDecoder.decode(""), 2);
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js2 = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js2);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js2);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                try {
                    // Status 5 ends the call through complete, because the ad could not be
                    // displayed.
                    result.put(StringDecoder.decode(""), 5);
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                try {
                    // Status 8 is sent as progress.
                    result.put(StringDecoder.decode(""), 8);
                    completionHandler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                try {
                    // Status 6 ends the call through complete; closing is the last status this
                    // listener reports.
                    result.put(StringDecoder.decode(""), 6);
                    completionHandler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (null != webView) {
                    String js = StringDecoder.decode("") +result.toString()+ StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Runs after the listener is attached, so onAdLoaded and onAdFailed from this load reach
        // the new handler.
        adWorker.load();
        for (; i < 10; i++) {}
    }

    /**
     * Clears the page reference and context, destroys each cached worker, and sets the map to
     * null; loadedFlags is left as it is. After this, getWebView returns null and both JavaScript
     * entry points return early.
     */
    public void destroy() {
        destroyed = true;
        if (null != webViewRef) {
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;

        if (null != adWorkers) {
            // An explicit iterator over values; the map is cleared only after the loop, so it is
            // not modified while being walked.
            Iterator<AdWorkerExt> adWorkerIterator = adWorkers.values().iterator();
            while (adWorkerIterator.hasNext()) {
                AdWorkerExt adWorker = adWorkerIterator.next();
                if (null != adWorker) {
                    adWorker.destroy();
                }
            }
            adWorkers.clear();
            adWorkers = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A plain cast that returns null after destroy and throws ClassCastException when the context
     * is not an Activity.
     */
    protected Activity getActivity() {
        Activity activity = (Activity) this.context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activity;
    }

    /**
     * Shows only when a worker exists for the id and its loaded flag is true. Otherwise the
     * request is dropped with nothing reported to the page.
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject jsonObject) throws JSONException {
        if (null == adWorkers) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(""));
        AdWorkerExt adWorker = adWorkers.get(adId);
        if (adWorker != null && loadedFlags.get(adId)) {
            // Showing is posted to the UI thread because methods marked JavascriptInterface are
            // called on a WebView background thread.
            ThreadUtils.runInUIThread(() -> {
                showAd(adWorker);
            }, false);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
