/*
 * Loads one native ad through the inherited SDK helpers, wraps it in the native-ad result type for
 * the shared listener, and renders it on show. doLoad hands the request to runIfSdkReady, so
 * loadNativeAd2 runs only when that helper invokes it. The callback either moves on with loadNext
 * and records a failure, or stores the first ad in ksNativeAd and nativeAdData before calling
 * onAdLoaded. doShow and getAdvertisersInformation both rely on that stored ad, so they need a
 * successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.KuaishouNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuaishouBiddingLoader {
    /**
     * First ad from the latest successful load; null until onNativeAdLoad accepts a list.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context context , AdSource adSource , PositionConfigBean.PositionConfigItem position , IAdListener adWorkerListener , AdWorkerParams params , String positionId) {
        super(context , adSource , position , adWorkerListener , params , positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns true unconditionally.
        return true;
    }

    @Override
    protected void doLoad() {
        runIfSdkReady(this::loadNativeAd2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadNativeAd2() {
        // The scene comes from the inherited buildSceneBuilder, so the request settings are set by
        // the parent loader.
        KsScene nativeAdScene = buildSceneBuilder().build();
        KsAdSDK.getLoadManager().loadNativeAd(nativeAdScene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code , String msg) {
                StringDecoder.decode("");
                // The error path tries the next source first, then passes the code and message to
                // loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
                for (int k=0;k<10;k++) {
                }
            };

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                // A null list, an empty list and a null first entry are all treated as a failed
                // load.
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    //广告为空失败
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                } else {
                    //广告加载成功
                    ksNativeAd = adList.get(0);
                    // The wrapper receives both the ad and adListener. It is set before onAdLoaded
                    // so it is ready when the listener is told of the load.
                    nativeAdData = new KuaishouNativeAd(ksNativeAd, adListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is not used; rendering is left entirely to renderNativeView.
        renderNativeView();
        for (int i=0;i<10;i++) {
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field declared on the ad's runtime class and casts it to AdInfo. It
        // throws NoSuchFieldException if the field is absent, and NullPointerException if no ad
        // has loaded.
        Field adInfo = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfo.setAccessible(true);
        AdInfo info = (AdInfo) adInfo.get(ksNativeAd);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return info;
    }
}
