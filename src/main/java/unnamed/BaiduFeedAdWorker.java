/*
 * Loads one Baidu feed ad through a native manager built once in the constructor for this
 * position, then plays its part in ECPM bidding. A successful load keeps the first returned
 * response in nativeResponse, may record its price, wraps it in nativeAdData and tells the
 * listener. A failed or empty load records the failure and hands over to the next loader. The show
 * and bidding-loss paths, and the reflective advertiser lookup, all read that stored response, so
 * they only act after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdWorker extends EcpmAdLoader {

    /**
     * Bound to the context and positionId at construction, so every load from this worker asks for
     * the same position.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until a load succeeds; replaced on each later successful load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, logTag);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters()
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure, so the mediation chain moves on
                // instead of waiting.
                if (null == nativeResponseList || nativeResponseList.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first ad is kept and any others are dropped.
                nativeResponse = nativeResponseList.get(0);
                // The price is set only when isPropertyFive is true; otherwise this source keeps
                // whatever price it already had.
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is built before onAdLoaded fires, so a listener that shows the ad at
                // once finds nativeAdData ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The error code and message are joined into one string for the failure statistic.
                String errMsg = i + StringDecoder.decode("") + s;
                String msg = StringDecoder.decode("") + errMsg;

                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                // No fill is handled exactly like a load error.
                String errMsg = i + StringDecoder.decode("") + s;
                String msg = StringDecoder.decode("") + errMsg;

                loadFailStat(errMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper forwards onAdShowed and then, when bidding applies and a response
            // exists, reports a win to the SDK at the ad's own ECPM level.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive() && nativeResponse != null) {
                        String msg = StringDecoder.decode("") + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode("") +
                                positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Rendering runs even when no ad was loaded.
        renderNativeInteraction(activity);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling runs first, then the SDK is told the price and the parameters built
        // from the winning loader.
        super.biddingECPMLoss(adLoader);

        if (nativeResponse != null) {
            String realPrice = getEcpmTag();

            HashMap loseParams = buildReportParams(adLoader);
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") + realPrice + StringDecoder.decode("") + loseParams.toString();

            nativeResponse.biddingFail(realPrice, loseParams);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable{
        // Reads a named field of the stored response by reflection; any failure is thrown on to
        // the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }
}
