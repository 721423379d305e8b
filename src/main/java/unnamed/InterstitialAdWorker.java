/*
 * Loads and shows a full-screen interstitial ad through the com.qq.e UnifiedInterstitialAD API,
 * fitting it into an inherited load, show and bidding lifecycle. doLoad builds a listener that
 * forwards SDK events such as click, exposure, close and video completion to the shared
 * adListener. On success it records price and request data; on failure it hands over to the next
 * source through loadNext. The interstitialAd field is created in doLoad and read by doShow, the
 * bidding reports, getRawResponse and destroy, so a load must have started before those calls do
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Declares no state besides the SDK ad; activity, positionId, s2sPriceType, biddingWinPrice,
 * adListener and loadSucceed are all inherited, since none of them is declared here.
 */
public class InterstitialAdWorker extends GdtRewardVideoLoader {

    /**
     * Stays null until doLoad gets past its activity check; every method below except
     * getRawResponse checks it for null before use.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWorker(Context ctx, AdSource sourceConfig,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                                AdWorkerParams params, String sceneAdId) {

        // Passes every argument straight to the base loader; this class sets no state of its own
        // at construction.
        super(ctx, sourceConfig, positionConfigItem, listener, params, sceneAdId);

    }

    /**
     * 做真正的广告请求策略
     */
    @Override
    protected void doLoad() {
        // The SDK ad is built from an Activity, so without one the load fails at once. loadNext
        // hands the request to the next source before the failure is recorded, and the early
        // return means no listener or ad object is ever created.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            loadNext();
            loadFailStat(msg);
            // In debug scene params, a short toast shows the scene ad id followed by the failure
            // message.
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }
        // Every callback runs on this worker's state; the ones that reach the outside all
        // null-check adListener first, because a worker may have no listener attached.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // A click is forwarded as is, with no extra bookkeeping.
                    adListener.onAdClicked();
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            //插屏广告关闭后触发.
            @Override
            public void onADClosed() {

                StringDecoder.decode("");
                if (adListener != null) {
                    // A close is reported as both reward finished and closed, in that order, so a
                    // listener waiting for the reward sees it before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }


                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // 当广告展示出来时
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Exposure, not render success, is the moment reported to the listener as
                    // shown.
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // 广点通广告离开当前应用时调用
            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // 当打开广点通广告时
            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            // 请求广告成功
            @Override
            public void onADReceive() {
                StringDecoder.decode("");

                // Order matters: price and price level are stored first, then the request id from
                // the extra info, and loadSucceed is set before onAdLoaded. That way a listener
                // reacting to the load already sees a priced, successful ad.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                //视频广告监听
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    // 视频素材初始化
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }


                    // 关闭视频详情页
                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }


                    /**
                     * 视频素材错误回调
                     * code.getErrorCode(), 错误码
                     * code.getErrorMsg() 错误信息
                     */
                    @Override
                    public void onVideoError(AdError code) {
                        String msg = StringDecoder.decode("");
                        if (code != null) {
                            msg += StringDecoder.decode("") + code.getErrorMsg() + StringDecoder.decode("") + code.getErrorCode();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    /**
                     * 当广告播放完成时调用
                     */
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Of all the video callbacks, only completion reaches adListener, as
                            // onVideoFinish.
                            adListener.onVideoFinish();
                        }


                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    //打开视频详情页时触发
                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    //视频加载中
                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    //video开始播放时触发
                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    //视频准备完成，可以进行播放
                    @Override
                    public void onVideoReady(long duration) {

                        String msg = StringDecoder.decode("") + duration;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    //视频暂停时触发
                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                }); // 视频广告监听


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // 广告渲染失败时触发
            @Override
            public void onRenderFail() {

                for (int i = 0; i < 10; i++) {

                }
            }

            /**
             * 加载失败 发送对应广告数据埋点和跳过此广告
             */
            @Override
            public void onNoAD(AdError code) {
                // A failed request first sends a report, then moves on with loadNext, then records
                // the failure. The recorded text puts the error code first, then a decoded
                // separator, then the SDK's error message.
                sendReport("", 0, 3);
                String error = StringDecoder.decode("") + code.getErrorMsg();
                loadNext();
                loadFailStat(code.getErrorCode() + StringDecoder.decode("") + code.getErrorMsg());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 广告渲染成功
            @Override
            public void onRenderSuccess() {


                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }


            }

            //视频缓存成功
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        //有S2S交易类型时使用带该参数的构造
        if (TextUtils.isEmpty(s2sPriceType)) {
            // With no S2S price type the three-argument constructor is used. Otherwise the
            // five-argument form passes null as the fourth argument and the price type last.
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sPriceType);
        }


        // This only starts the request. The result comes back later through onADReceive or onNoAD,
        // so doLoad returns before loading is finished.
        interstitialAd.loadFullScreenAD();


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


    }


    @Override
    protected void doShow(Activity activity) {
        // Shows on the Activity passed in, which may differ from the one the ad was loaded with.
        // It does nothing if no ad was ever created.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {

        }
        // Always reports a video ad, whatever the loaded creative turns out to be.
        return true;
    }

    /**
     * 竞败上报
     */
    @Override
    protected void reportBiddingLoss(final String sdkId, final int reason) {
        // A loss is reported only for an ad that was created. The SDK receives the reason, a fixed
        // value of 1 and the id of the winning SDK.
        if (interstitialAd != null) {
            String logInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") +
                    sdkId + StringDecoder.decode("") + reason;

            interstitialAd.sendLossNotification(reason, 1, sdkId);

        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected JSONObject getRawResponse() throws Throwable {
        // Reads private data by reflection through a chain of five fields. The first is looked up
        // on the class two levels above the ad's runtime class, the next three on each object's
        // own runtime class, and the last on the superclass of the fourth object. If any step
        // yields null, the next getClass call throws a NullPointerException. A final value that is
        // not a JSONObject fails the cast.
        Object extraData = FieldHelp.getField(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object dataAdapter = FieldHelp.getField(extraData,extraData.getClass(), StringDecoder.decode(""));
        Object baseRewardVideAd = FieldHelp.getField(dataAdapter,dataAdapter.getClass(), StringDecoder.decode(""));
        Object dataAdapter2 = FieldHelp.getField(baseRewardVideAd,baseRewardVideAd.getClass(), StringDecoder.decode(""));
        JSONObject rawData = (JSONObject) FieldHelp.getField(dataAdapter2,dataAdapter2.getClass().getSuperclass(), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rawData;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the raw JSON unchanged; any failure from the reflective walk passes straight to
        // the caller through throws Throwable.
        JSONObject rawData = getRawResponse();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rawData;
    }

    @Override
    protected void handleBiddingWin() {
        LiteAbstractAD ad = interstitialAd;
        if (ad != null) {
            // Sends the inherited winning price to the SDK, but only if an ad was created.
            ad.sendWinNotification(biddingWinPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // True because onADReceive passes the SDK's getECPM value into updateEcpmPrice.
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed. The field keeps its reference
        // afterwards, so later null checks in this class still pass.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
