/*
 * Loads one native feed ad through BaiduNativeManager for a position, wraps it as a BaiduNativeAd
 * and renders it into the banner container from the worker params. loadAfterInit requests a 16:9
 * creative sized to the screen width. On success it keeps the first response, records its ECPM in
 * bidding mode, preloads video and tells the listener. Every failure path records a stat and hands
 * over to the next source through loadNext. doShow relies on that stored response: it installs a
 * listener that reports a bidding win once the ad shows, then renders, while biddingECPMLoss
 * reports a loss for the same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdSource extends EcpmAdLoader {


    /**
     * Built once per source in the constructor and reused for every load.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First response of the latest successful load; null until then, and read by the win report,
     * the loss report and getAdvertiserObject.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sspPositionId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sspPositionId);
        // positionId is an inherited field, so this must run after the super constructor has set
        // it.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        // Example: a width of 1080 gives 1080 / 1.777777778 = 607.49…, truncated by the cast to
        // 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 aspect ratio
        int screenHeight = (int) (screenWidth / 1.777777778f);
        RequestParameters parameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight(screenHeight)
                .build();
        // Results arrive asynchronously through this listener, so the methods below see
        // nativeResponse only after onNativeLoad has run.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                StringDecoder.decode("");
                // An empty or null list counts as a failed load, so the chain moves on to the next
                // source.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    String reason = StringDecoder.decode("");
                    loadFailStat(reason);
                    loadNext();
                    return;
                }

                // Only the first response is used; any others in the list are dropped.
                nativeResponse = nativeResponses.get(0);


                //竞价-上报ecpm
                if (isPropertyFive()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Held in the inherited nativeAdData that doShow later wraps and renders.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                //预渲染视频素材
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // The listener is optional; a null listener simply gets no load notification.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNativeFail(int i, String msg) {
                // Failure reason joins the error code and the SDK message before the stat is
                // recorded and the next source is tried.
                String reason = i + StringDecoder.decode("") + msg;
                String message = StringDecoder.decode("") + reason;
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String msg) {
                // A no-fill is handled exactly like a load failure.
                String reason = i + StringDecoder.decode("") + msg;
                String message = StringDecoder.decode("") + reason;
                loadFailStat(reason);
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

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

        });

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    /**
     * Always reports this source as video.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container there is nowhere to render, so showing is treated as a load failure
        // and the next source is tried.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            return;
        }

        // The wrapper keeps forwarding to adListener but adds the win report, so it has to replace
        // the ad's listener before rendering starts.
        if (nativeAdData != null) {
            AdListenerWrapper listenerWrapper = new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //竞价广告，展示后，上报竞胜
                    if (isPropertyFive() && nativeResponse != null) {
                        String ecpmStr = nativeResponse.getECPMLevel();
                        String message = StringDecoder.decode("") + BaiduNativeAdSource.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmStr;
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            };
            nativeAdData.setAdListener(listenerWrapper);
        }

        renderNativeView();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base loss handling runs first, then the loss is reported on the stored response with
        // report params built from the loader passed in.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStr = getEcpmTag();

            HashMap params = buildReportParams(adLoader);
            String tag = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmStr + StringDecoder.decode("") + params.toString();
            nativeResponse.biddingFail(ecpmStr, params);
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads one field of the stored response by reflection and throws if the field cannot be
        // read.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }


}
