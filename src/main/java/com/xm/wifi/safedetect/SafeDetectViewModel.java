/*
 * Loads three ad workers and chains them into the flow that ends the scan. loadAds creates the
 * feed, interstitial and banner workers, in that order. The fragment later calls releaseFeedAd,
 * and when that feed ad closes or fails, releaseInterstitialAd shows the interstitial. When the
 * interstitial closes or fails to show, resultLive receives true and the banner is shown.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;
import unnamed.AnalyticsTrackerKt;

/**
 * SafeDetectViewModel：安全检测ViewModel
 * - 管理检测项目和结果状态
 */
public class SafeDetectViewModel extends AbstractViewModel {
    // 检测项目提供器
    private final DetectItemProvider itemProvider = new DetectItemProvider();
    // 结果LiveData
    private final LiveDecoration<Boolean> resultLive = new LiveDecoration<>();

    /**
     * All three workers stay null until loadAds runs. Every show call checks for null, so release
     * calls made earlier show nothing.
     */
    private PreLoadAdWorker bannerWorker;
    private PreLoadAdWorker interstitialWorker;
    private PreLoadAdWorker feedWorker;

    /**
     * 加载展示在结果容器中的广告
     */
    private void loadBannerAd(ViewGroup container) {
        // The same container serves as the banner container and as the root view of
        // SignalResultAdRender. The factory ignores its own arguments and always builds that
        // render for the top activity.
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        adWorkerParams.setCusStyleRenderFactory((style, context, adContainer, ad) -> new SignalResultAdRender(ActivityUtils.getTopActivity(), container));
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .setSceneId(StringDecoder.decode(""))
                .setWorkerParams(adWorkerParams)
                .build();
        // The banner is loaded now but shown only from the interstitial callbacks, so it appears
        // together with the result.
        bannerWorker = AdWorkerFactory.getInstance().createWorker(
                ActivityUtils.getTopActivity(), adRequestConfig);
        bannerWorker.load();
    }

    private void loadInterstitialAd() {
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .setSceneId(StringDecoder.decode(""))
                .setAdListener(new WorkerCallback() {
                    @Override
                    public void onAdClosed() {
                        // Posting true is what switches the fragment to the result layout, and the
                        // banner is shown right after in the same callback.
                        resultLive.postValue(true);
                        if (bannerWorker != null) {
                            bannerWorker.show(ActivityUtils.getTopActivity());
                        }

                    }

                    // A show failure is handled the same way as a close, so the result still
                    // appears when the interstitial cannot be shown.
                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        resultLive.postValue(true);
                        if (bannerWorker != null) {
                            bannerWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        interstitialWorker = AdWorkerFactory.getInstance().createWorker(
                ActivityUtils.getTopActivity(), adRequestConfig);
        interstitialWorker.load();
    }

    private void releaseInterstitialAd() {
        // The page tag is updated and a tracking event is sent before the interstitial check, so
        // both happen even when no worker exists.
        ARouterShellActivity.pageTag = StringDecoder.decode("");
        AnalyticsTrackerKt.trackSingleProperty(StringDecoder.decode(""));
        if (interstitialWorker != null) {
            interstitialWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * 获取检测项目提供器
     *
     * @return 检测项目提供器
     */
    public DetectItemProvider getItemProvider() {
        return itemProvider;
    }

    /**
     * 获取结果LiveData
     *
     * @return 结果LiveData
     */
    public LiveDecoration<Boolean> getResultLive() {
        // Only true is ever posted to it in this class.
        return resultLive;
    }

    /**
     * Must run before releaseFeedAd, which shows the feed worker created here. The interstitial
     * and banner are loaded up front so they are ready when the chain reaches them.
     */
    public void loadAds(ViewGroup container) {
        AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
                .setSceneId(StringDecoder.decode(""))
                .setAdListener(new WorkerCallback() {
                    // A close, a load failure and a show failure of the feed ad all move the chain
                    // on to the interstitial, so the flow continues without the feed ad.
                    @Override
                    public void onAdClosed() {

                        releaseInterstitialAd();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        releaseInterstitialAd();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        releaseInterstitialAd();
                    }
                })
                .build();
        feedWorker = AdWorkerFactory.getInstance().createWorker(
                ActivityUtils.getTopActivity(), adRequestConfig);
        feedWorker.load();
        loadInterstitialAd();
        loadBannerAd(container);
    }

    /**
     * Starts the ad chain, and does nothing if loadAds has not run.
     */
    public void releaseFeedAd() {
        if (feedWorker != null) {
            feedWorker.show(ActivityUtils.getTopActivity());
        }
    }
}
