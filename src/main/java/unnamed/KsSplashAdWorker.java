/*
 * Loads and shows a Kuaishou splash-screen ad inside the shared loader framework. doLoad routes
 * loadSplashAd through runIfSdkReady, and the load callback either stores the ad in splashAd and
 * reports onAdLoaded, or calls loadNext and records a load failure. doShow renders only once
 * splashAd is set and the params carry a banner container, attaching the SDK view and relaying
 * click, show, skip, end and show-error events to adListener. getAdvertisersInformation reads a
 * declared field of the loaded ad by reflection to reach its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 描述   : 快手的开屏广告Worker
 */
public class KsSplashAdWorker extends KuaishouBiddingLoader {
    /**
     * Stays null until a non-null ad arrives in onSplashScreenAdLoad; doShow and
     * getAdvertisersInformation both depend on it.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, source, positionConfigItem, adListener, params, sid);
    }


    @Override
    protected void doLoad() {
        // Hands loadSplashAd to runIfSdkReady instead of calling it directly, so the request goes
        // through that gate.
        runIfSdkReady(this::loadSplashAd);
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad, params or container is missing, nothing is shown and no failure is reported
        // to the listener.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Must run after a successful load: with splashAd null the getClass call throws, and the
        // Throwable goes to the caller. The field is looked up on the ad's runtime class, so
        // getDeclaredField throws NoSuchFieldException if that class lacks it.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Yields null when the template is null or its list is empty; otherwise only element 0 is
        // used, even if the list holds three entries.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                String message = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // The next source is requested first, then the failure is recorded as the code and
                // message joined by a separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                String message = StringDecoder.decode("") + splashScreenAd;
                // A null ad is handled exactly like onError, so the listener never sees onAdLoaded
                // for it.
                if (splashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                splashAd = splashScreenAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 显示开屏广告view
     */
    private void showSplashView(Activity activity, ViewGroup container) {
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Both a normal end and a skip map to onAdClosed, so the listener cannot tell
                    // them apart.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                String message = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                showFailStat(i + StringDecoder.decode("") + s);
                // IAdListener2 listeners get the code and message wrapped in ErrorInfo; other
                // listeners only get the bare callback.
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(i, s));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // A null view leaves the container unchanged and reports nothing.
        if (view != null) {
            container.addView(view);
        }
    }
}
