/*
 * Loads and shows one full-screen video ad through KsAdSDK and forwards its events to the
 * adListener held by the KuaishouBiddingLoader base. doLoad starts the load only through
 * runIfSdkReady. A successful load keeps the first ad in fullScreenAd, and doShow later plays it
 * and maps each SDK interaction callback to a listener call. Load failures hand control on with
 * loadNext and are reported through loadFailStat. doShow and getAdvertisersInformation both depend
 * on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 全屏视频广告加载器
 */
public class KsFullScreenVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Written only by onFullScreenVideoAdLoad and stays null until a load returns a usable ad.
     */
    private KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String ecpm) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, ecpm);
    }

    /**
     * 加载全屏视频
     */
    private void loadFullScreenAd() {
        // The request comes from the base class's buildSceneBuilder, and results arrive later
        // through this listener rather than as a return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String errorMessage = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // The next source is started first, then the failure is recorded as the error code
                // and message joined by a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            // Left empty, so only onFullScreenVideoAdLoad stores an ad or reports success.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAds) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAds) {
                StringDecoder.decode("");

                // Only the first element is kept. For example, a list of three ads stores element
                // 0 and fires onAdLoaded once, while a null list, an empty list or a null first
                // element all take the failure branch.
                if (ksFullScreenVideoAds != null && ksFullScreenVideoAds.size() > 0 && ksFullScreenVideoAds.get(0) != null) {
                    fullScreenAd = ksFullScreenVideoAds.get(0);
                    IAdListener listener = adListener;
                    if (listener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }


    /**
     * 展示全屏视频
     */
    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, an ad that reports not enabled, or a null activity, nothing is shown
        // and no listener method is called.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                // Requests portrait playback.
                KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // The interaction listener is attached before showFullScreenVideoAd so the
                // callbacks from this showing reach adListener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        String errorMessage = StringDecoder.decode("") + i + StringDecoder.decode("") + i1;
                        showFailStat(i + StringDecoder.decode("") + i1);
                        // Listeners that implement IAdListener2 receive an ErrorInfo carrying code
                        // i and a message built from i1. Plain listeners get only the no-argument
                        // onAdShowFailed.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(i, StringDecoder.decode("") + i1));
                        } else if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                fullScreenAd.showFullScreenVideoAd(activity, build);
            }
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Looks the field up on the runtime class of the loaded ad. With no ad loaded, or no such
        // field, this throws, and the Throwable goes to the caller.
        Field mAdInfo = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdInfo.setAccessible(true);
        AdInfo adInfo = (AdInfo) mAdInfo.get(fullScreenAd);
        return adInfo;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Reports to the base class that this loader can compute eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doLoad() {
        // The actual load is deferred to runIfSdkReady, so nothing is requested here directly.
        runIfSdkReady(() -> loadFullScreenAd());
    }
}
