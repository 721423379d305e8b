/*
 * Loads a Baidu feed ad for one position and reports bidding results back to the Baidu SDK.
 * loadAfterInit sends the request through the shared BaiduNativeManager. On success, the first
 * NativeResponse is stored, priced when isPropertyFive() holds, wrapped in nativeAdData, and
 * adListener is told the ad loaded. On failure or no fill, it records stats and calls loadNext.
 * doShow, biddingECPMLoss and getAdvertiserObject all read the stored response, so they only act
 * meaningfully after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Describe: 百度信息流广告
 */
public class BaiduNativeAdLoader extends EcpmAdLoader {

    /**
     * Built once in the constructor for this positionId and reused by every loadAfterInit request.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. The bidding reports check it before
     * use.
     */
    private NativeResponse     nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, listener, params, requestId);
        // The manager is bound to the positionId the superclass holds, so it must be created after
        // the super call.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    //竞价失败时上报百度
    @Override
    protected void biddingECPMLoss(AdLoader failureAdLoader) {
        // Superclass loss handling always runs. The Baidu loss report is only sent when a response
        // was actually loaded.
        super.biddingECPMLoss(failureAdLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmTag();
            // The stat map built from the winning loader is passed to biddingFail together with
            // this loader's ECPM tag.
            HashMap statMap = buildReportParams(failureAdLoader);
            String logMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + statMap.toString();
            nativeResponse.biddingFail(ecpm, statMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity ac) {
        // The listener is wrapped only when ad data exists, but renderNativeView is still called
        // afterwards either way.
        if (nativeAdData != null) {
            // The wrapper forwards every callback to adListener. Only onAdShowed is extended, and
            // super runs first so the normal show event still fires.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //百度自动竞价 上报广告曝光
                    if (isPropertyFive() && nativeResponse != null) {
                        String logMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        // The response's own ECPM level is reported as the winning price, at the
                        // moment the ad is shown rather than when it loads.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        renderNativeView();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass decision unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParameters();
        // Width falls back to 0 when params or the container is null. It is also 0 when the
        // container has not been measured yet.
        ViewGroup bannerParentView = params == null ? null : params.getBannerContainer();
        int width = bannerParentView == null ? 0 : bannerParentView.getWidth();

        //大于0时 才有效
        if (width > 0) {
            // For example, a 1080-px container gives setWidth(1080). A 0 width leaves the
            // builder's width untouched.
            builder.setWidth(width);
        }

        // Both onNativeFail and onNoAd record the failure and call loadNext, so a failed request
        // always hands over to the next loader.
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message) {
                String msg = errorCode + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + msg;

                loadFailStat(msg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is treated as a failed load and does not notify adListener.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                    return;
                }
                // Only the first response is used; any further entries are ignored.
                nativeResponse = list.get(0);
                if (isPropertyFive()) {
                    // The SDK's ECPM level is parsed to a number before it becomes this source's
                    // current price.
                    double curPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curPrice);
                }

                //视频信息流
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    //预加载视频素材
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // adListener may be null, so the load event is only sent when a listener is
                // present.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // Error code and message are joined into one string for the fail stat, as in
                // onNativeFail.
                String msg = i + StringDecoder.decode("") + s;
                String logMessage = StringDecoder.decode("") + msg;

                loadFailStat(msg);
                loadNext();
                for (int i1 = 0; i1 < 10; i1++) {
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a named field from the stored response through ReflectUtils. Any reflection
        // failure propagates out through the declared Throwable.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return object;
    }
}
