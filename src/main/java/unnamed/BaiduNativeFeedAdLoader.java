/*
 * Loads one Baidu native feed ad for an ad position and takes part in price bidding. loadAfterInit
 * requests feeds through the manager built in the constructor. On success it keeps the first
 * response, wraps it as nativeAdData and notifies adListener. An empty list or an error records a
 * failure and moves to loadNext. nativeResponse is the state the other methods share, so doShow,
 * biddingECPMLoss and getAdvertiserObject depend on a successful load having run first.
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

/**
 * description 百度信息流广告
 */
public class BaiduNativeFeedAdLoader extends EcpmAdLoader {

    /**
     * Created once in the constructor from context and positionId, then reused by every
     * loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is replaced on each later
     * success; the null checks keep bidding calls from running before a load.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * After the base class handles the loss, tells the Baidu response it lost, passing
     * getEcpmTag() as the price and params built from the winning loader; nothing is reported if
     * no ad was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String winnerPrice = getEcpmTag();
            final HashMap biddingParams = buildReportParams(winnerAdLoader);
            String s = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerPrice + StringDecoder.decode("") + biddingParams.toString();
            nativeResponse.biddingFail(winnerPrice, biddingParams);
        }
    }

    /**
     * The wrapper forwards events to adListener and, when the ad is shown under isPropertyFive,
     * reports bidding success with the response's own ECPM level; renderNativeView runs even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduNativeFeedAdLoader.this.isPropertyFive() && nativeResponse != null) {
                        String s = StringDecoder.decode("") + BaiduNativeFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        renderNativeView();
    }

    /**
     * Only delegates, so behaviour matches the base class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {

            }

            // onNativeFail and onNoAd are handled the same way: the reason code and message form
            // the failure text, and loadNext hands over to the next source.
            @Override
            public void onNativeFail(int reason, String message) {
                String failMsg = reason + StringDecoder.decode("") + message;
                String s = StringDecoder.decode("") + failMsg;
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure, so onAdLoaded is never called for it.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are dropped.
                nativeResponse = list.get(0);

                // 竞价模式下记录该广告源的 ecpm
                if (isPropertyFive()) {
                    double priceMax = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(priceMax);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a show triggered by that
                // callback finds it.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                String failMsg = reason + StringDecoder.decode("") + message;
                String s = StringDecoder.decode("") + failMsg;
                loadFailStat(failMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }
        });
    }

    /**
     * Reads a field of the loaded response by reflection; any reflection error propagates, as the
     * throws clause allows.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        Object baseAd = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        return baseAd;
    }
}
