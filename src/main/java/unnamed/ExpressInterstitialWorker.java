/*
 * Runs one interstitial ad slot through the ad SDK's ExpressInterstitialAd inside the app's ECPM
 * bidding framework. loadAfterInit creates the SDK ad, attaches a listener and starts the load.
 * The listener turns SDK callbacks into load-failure stats and calls to adListener for loaded,
 * shown, clicked and closed, and records the ad's price when a video caches. doShow displays the
 * ad that was loaded, and biddingECPMLoss tells the SDK when this source loses the auction. The
 * interstitialAd field, set during loading, is the state that all of these share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * Bridges one SDK interstitial into the EcpmAdLoader lifecycle, so the base class's bidding, stats
 * and fallback logic apply to it.
 */
public class ExpressInterstitialWorker extends EcpmAdLoader {

    /**
     * Null until loadAfterInit runs, which is why doShow and biddingECPMLoss both check it before
     * use.
     */
    private ExpressInterstitialAd interstitialAd;


    /**
     * Adds no state of its own and passes every argument straight to the base loader.
     */
    public ExpressInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmPositionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, ecpmPositionId);
    }

    /**
     * 竞价结果扔回给对应的SDK
     *
     * @param lossAdLoader 竞败的广告加载器
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        // The base class handles its own loss bookkeeping first; the SDK report below happens only
        // if an ad object was ever created.
        super.biddingECPMLoss(lossAdLoader);
        if (interstitialAd != null) {
            // The tag and the params built from the losing loader are what the SDK's biddingFail
            // receives.
            String ecpmTag = getEcpmTag();
            HashMap biddingResult = buildReportParams(lossAdLoader);
            String log = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmTag + StringDecoder.decode("") + biddingResult.toString();
            // Tells the SDK this source lost the auction, using the tag and result map built
            // above.
            interstitialAd.biddingFail(ecpmTag, biddingResult);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when the ad exists and the SDK says it is ready, so a show requested before
        // caching finishes, or after a failed load, goes to the failure path.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            // Reports a show failure with code -100, the same code that onADExposureFailed uses.
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class's answer unchanged.
        boolean result = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

        return result;
    }

    @Override
    protected void loadAfterInit() {

        // A new SDK ad is built on each load, tied to the application context and this slot's
        // positionId, and it replaces any earlier instance.
        interstitialAd = new ExpressInterstitialAd(application, positionId);

        // The listener must be attached before load() below is called, so that no callback is
        // lost.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {

            /**
             * 插屏广告请求数据成功
             */
            @Override
            public void onADLoaded() {
                // A successful data request is not forwarded; adListener hears of a load only from
                // onVideoDownloadSuccess.
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

            }

            /**
             * 插屏广告落地页关闭回调
             */
            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                for (int index = 0; index < 10; index++) {
                }
            }

            /**
             * 插屏广告加载失败回调
             *
             * @param code    插屏广告加载失败返回的错误码
             * @param message 插屏广告加载失败返回的错误信息
             */
            @Override
            public void onAdFailed(int code, String message) {
                for (int index = 0; index < 10; index++) {
                }
                StringDecoder.decode("");
                // Records the failure code and message, then loadNext moves on to the next ad
                // source in the chain.
                loadFailStat(code, message);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                loadNext();
                for (int index = 0; index < 10; index++) {
                }
                for (int index = 0; index < 10; index++) {
                }
            }

            /**
             * 插屏广告请求无填充回调
             *
             * @param code    错误码
             * @param message 错误消息
             */
            @Override
            public void onNoAd(int code, String message) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                // A no-fill is handled in the same way as a load failure: first the stat, then a
                // fallback to the next source.
                loadFailStat(code, message);
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                loadNext();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            /**
             * 插屏广告缓存视频成功回调
             */
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // Only when isPropertyFive holds is the SDK's ECPM level parsed into a price and
                // stored as this source's current price. This is done before onAdLoaded so the
                // listener and the bidding see the price.
                if (isPropertyFive()) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    double ecpmPrice = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                // Here the video has cached, and this is the point at which the load counts as
                // complete for the listener.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            /**
             * 插屏广告缓存视频失败回调
             */
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                // A failed video cache does not notify adListener or trigger loadNext.
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // Each forward to adListener is guarded because the listener may be null.
                if (adListener != null) {
                    for (int index = 0; index < 10; index++) {
                    }
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            /**
             * 百青藤模板广告曝光成功回调
             */
            @Override
            public void onADExposed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // An exposure from the SDK becomes onAdShowed for the listener.
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    adListener.onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            /**
             * 百青藤模板广告曝光失败回调
             */
            @Override
            public void onADExposureFailed() {
                // An exposure failure is reported as a show failure with code -100, so callers
                // handle it like a failed doShow.
                notifyShowFailed(-100, StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            /**
             * 百青藤模板广告关闭回调
             */
            @Override
            public void onAdClose() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // A close from the SDK is passed on as onAdClosed.
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdCacheSuccess() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                StringDecoder.decode("");

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdCacheFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                StringDecoder.decode("");
                for (int index = 0; index < 10; index++) {
                }

            }

        });
        // Request parameters come from the base class builder and have to be set before load()
        // starts the request.
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * 通过反射获取 SDK 内部的广告对象
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a private field of the SDK ad and then a field of that object through reflection,
        // giving the SDK's inner ad object. If either field is absent, ReflectUtils throws, and
        // the exception propagates through the declared Throwable.
        Object object = ReflectUtils.reflect(interstitialAd)
                .field(StringDecoder.decode("")).get();
        object = ReflectUtils.reflect(object)
                .field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return object;
    }
}
