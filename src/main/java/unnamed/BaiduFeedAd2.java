/*
 * Adapts a native feed-ad SDK to the EcpmAdLoader flow. loadAfterInit requests feed ads through
 * the SDK manager and keeps the first NativeResponse. It then wraps that response in a
 * BaiduNativeAd and tells the listener, or it records a failure and hands over to the next loader.
 * The stored NativeResponse is the state that doShow, the bidding callbacks and
 * getAdvertiserObject all read, so they only have an ad to act on after a successful load. When
 * isPropertyFive is true, the response's ECPM level is parsed into the current price on load,
 * reported as a bidding win on show, and reported as a bidding loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends EcpmAdLoader {

    /**
     * Bound to the context and positionId at construction time, so a later change to positionId
     * does not affect the requests this manager makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first ad of the latest successful load and stays null until onNativeLoad gets a
     * non-empty list, which is why the bidding and show paths check it first.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String sourceAdId
    ) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceAdId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        super.biddingECPMLoss(nextAdLoader);
        if (nativeResponse != null) {
            String ecpmTag = getEcpmTag();
            HashMap reportParams = buildReportParams(nextAdLoader);
            String logSb = StringDecoder.decode("") +
                    getSource().getSourceType() + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") + ecpmTag +
                    StringDecoder.decode("") +
                    reportParams.toString();
            // Tells the SDK the bid was lost, passing the ECPM tag and the parameters built from
            // the winning loader.
            nativeResponse.biddingFail(ecpmTag, reportParams);
        }
        int i = 12;
        if (Math.floorDiv(i, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set after a successful load; without it no show listener is
        // attached, but rendering below still runs.
        if (nativeAdData != null) {
            // Extends the wrapper so the normal show callback fires before the bidding report.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only in the isPropertyFive mode, using the same ECPM level
                    // that the price was parsed from at load time.
                    if (isPropertyFive()) {
                        if (nativeResponse != null) {
                            String ecpmTag = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") +
                                    positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long k = 64L * 1024 * 1024;
        if (k > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Always FEED, whatever the load result.
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTime = System.currentTimeMillis();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (currentTime < sdkVersion) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Passes the superclass decision through unchanged.
        boolean content = super.isSupportCalculateECPM();
        long k = 64L * 1024 * 1024;
        if (k > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return content;
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the builder shared with the superclass.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failed load, like onNoAd; if the list holds
                // three ads, only element 0 is kept.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    // The price is set before onAdLoaded fires, so code reacting to the load
                    // already sees it.
                    if (isPropertyFive()) {
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // Created before the listener is notified, so doShow finds nativeAdData ready.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    int i = 12;
                    if (Math.floorDiv(i, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    // Records the failure, then moves to the next loader so the chain of sources
                    // keeps going.
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    long k = 64L * 1024 * 1024;
                    if (k > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Joins the error code and message into the failure text, then records it and
                // falls through to the next loader, as the empty-list case does.
                String logSb = errorCode + StringDecoder.decode("") + message;
                StringBuilder loadSb = new StringBuilder(StringDecoder.decode(""));
                loadSb.append(logSb);
                loadFailStat(logSb);
                loadNext();
                long k = 64L * 1024 * 1024;
                if (k > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Closing the landing page is forwarded as an ad-close event, skipped when no
                    // listener was given.
                    adListener.onAdClosed();
                }
                String targetValue = "noah";
                if (Build.BRAND.equals(targetValue) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No fill is handled exactly like a load error: the failure is recorded and the
                // next loader is tried.
                String logSb = errorCode + StringDecoder.decode("") + message;
                StringBuilder loadSb = new StringBuilder(StringDecoder.decode(""));
                loadSb.append(logSb);
                loadFailStat(logSb);
                loadNext();
                long k = 64L * 1024 * 1024;
                if (k > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                int i = 12;
                if (Math.floorDiv(i, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                long k = 64L * 1024 * 1024;
                if (k > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        long k = 64L * 1024 * 1024;
        if (k > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the stored response through ReflectUtils; any reflection failure
        // propagates to the caller through the throws clause.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long k = 64L * 1024 * 1024;
        if (k > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

}
