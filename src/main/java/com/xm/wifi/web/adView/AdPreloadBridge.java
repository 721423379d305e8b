/*
 * Bridges ad preloading and showing between a WebView page and the ad SDK. preloadAd builds one
 * PreLoadAdWorker per ad id, keeps it in workers, and reports each ad event back as a JSON status
 * object. The worker's listener marks the id as loaded in loadedStates, and showIfLoaded hands a
 * worker to showWorker only once that flag is true. Every status goes both to the DSBridge
 * CompletionHandler and into the WebView through loadUrl. destroy tears down all workers and nulls
 * both maps, so it must be the last call on an instance.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadBridge {

    /**
     * Shows the preloaded ad for the id read from config, but only when preloadAd has created a
     * worker for that id and the worker's onAdLoaded has set its flag; otherwise nothing happens
     * and no status is sent. The show itself is handed to ThreadUtils2.execute.
     */
    public void showIfLoaded(JSONObject config){
        String adId = config.optString(StringDecoder.decode(""));
        PreLoadAdWorker preLoadAdWorker = workers.get(adId);
        if (preLoadAdWorker != null) {
            // loadedStates holds an entry for every id in workers, because preloadAd writes false
            // before it stores the worker, so this unboxing finds a value.
            if (loadedStates.get(adId)) {
                ThreadUtils2.execute(() -> showWorker(preLoadAdWorker, config));
            }
        }
    }

    /**
     * Runs the deferred show. destroyed is checked here, not only when the show is scheduled,
     * because destroy can run between execute and this call; in that case the worker is released
     * instead of shown.
     */
    private void showWorker(PreLoadAdWorker preLoadAdWorker, JSONObject config) {
        if (destroyed) {
            preLoadAdWorker.destroy();
        } else {
            // Before showing, the worker gets an ad path built from two more config values, so
            // each show can carry its own path even though the worker was created earlier.
            preLoadAdWorker.setAdPath(new SceneAdPath(config.optString(StringDecoder.decode("")), config.optString(StringDecoder.decode(""))));

            // The ad is shown on whichever activity is on top at show time, which may differ from
            // the one the worker was created with.
            preLoadAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Starts a fresh preload for the ad id in config. Repeated calls never share a worker, and the
     * handler and webView given here receive every status of this load. Status codes are 1 loaded,
     * 2 load failed, 3 clicked, 4 showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate
     * success and 9 reward finished; 2, 5 and 6 end the call with complete, and the rest are
     * progress updates.
     */
    public void preloadAd(JSONObject config, final CompletionHandler handler, final WebView webView) throws JSONException {
        StringDecoder.decode("");
        final String adId = config.optString(StringDecoder.decode(""));
        final String mediaExtra = config.optString(StringDecoder.decode(""));
        final String source = config.optString(StringDecoder.decode(""));

        // One status object per preload call, shared by all listener callbacks of this worker; it
        // starts with the ad id, and each callback adds its code before serializing the object.
        final JSONObject progress = new JSONObject();
        progress.put(StringDecoder.decode(""), adId);
        PreLoadAdWorker preLoadAdWorker = workers.get(adId);
        // Clearing the flag first means showIfLoaded cannot show anything for this id until the
        // new worker reports onAdLoaded.
        loadedStates.put(adId, false);
        if (preLoadAdWorker != null) {
            // its listener answers the call that made it: this call gets a worker of its own
            preLoadAdWorker.destroy();
            preLoadAdWorker = null;
        }
        // Always true here, because any old worker was just discarded.
        if (preLoadAdWorker == null) {
            // The request carries the id plus the entrance and source values taken from config.
            SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
            sceneAdRequest.setActivityEntrance(mediaExtra);
            sceneAdRequest.setActivitySource(source);
            // The worker is built against the current top activity with null params; its anonymous
            // listener turns SDK events into statuses for this call's handler and webView.
            preLoadAdWorker = new PreLoadAdWorker(ActivityUtils.getTopActivity(), sceneAdRequest, null, new IAdListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    try {
                        // A click is reported as 3 through setProgressData, which in DSBridge
                        // sends an update but keeps the JavaScript call open for later events.
                        progress.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        // The same JSON is also pushed into the page by loading it between a
                        // decoded prefix and suffix, and the identical URL is passed to
                        // SensorsDataAutoTrackHelper.loadUrl2; every callback below repeats this
                        // pair when webView is not null.
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    try {
                        // Close sends 6 through complete, which in DSBridge delivers the final
                        // result of the JavaScript call.
                        progress.put(StringDecoder.decode(""), 6);
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    String failMessage = StringDecoder.decode("") + message;
                    try {
                        // A load failure reports 2 and completes the call; loadedStates stays
                        // false, so showIfLoaded ignores this id until a later preloadAd succeeds.
                        progress.put(StringDecoder.decode(""), 2);
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The flag is set before the status goes out, so a showIfLoaded triggered by
                    // the code 1 update already finds it true.
                    loadedStates.put(adId, true);
                    StringDecoder.decode("");
                            StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    try {
                        // A show failure reports 5 and completes the call; the loaded flag is not
                        // cleared here.
                        progress.put(StringDecoder.decode(""), 5);
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    try {
                        // Showed goes out as a progress update, which leaves the call open for a
                        // later 5 or 6 to complete it.
                        progress.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    try {
                        // Reward finished is 9, stimulate success is 8 and video finished is 7;
                        // all three are progress updates, so only 2, 5 or 6 close the call.
                        progress.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                // A skipped video sends no status at all.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String urlPrefix = StringDecoder.decode("");
                                String urlSuffix = StringDecoder.decode("");
                        webView.loadUrl(urlPrefix + progress.toString() + urlSuffix);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, urlPrefix + progress.toString() + urlSuffix);
                    }
                }
            });
            // Stored under the id so showIfLoaded and destroy can find it; a later preloadAd with
            // the same id destroys this worker and overwrites the entry.
            workers.put(adId, preLoadAdWorker);
        }
        // resetLoadState is called on every preload; the id counts as loaded only after the
        // listener's onAdLoaded runs.
        preLoadAdWorker.resetLoadState();
    }



    /**
     * Set by destroy and read by showWorker, so a show queued before destroy releases its worker
     * instead of showing it.
     */
    private boolean destroyed = false;
    /**
     * Maps each ad id to its current worker; there is at most one worker per id, because preloadAd
     * destroys the previous one.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Records whether each id's current worker has reported onAdLoaded; preloadAd writes false and
     * the listener writes true.
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();

    /**
     * Releases every worker and drops both maps. destroyed is set first, so a pending showWorker
     * destroys its worker rather than showing it; afterwards both maps are null, so no other
     * method of this instance may be called.
     */
    public void destroy() {
        destroyed = true;
        loadedStates.clear();
        loadedStates = null;
        if (workers != null) {
            for (PreLoadAdWorker adWorker : workers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            workers.clear();
            workers = null;
        }
    }

}
