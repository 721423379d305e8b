/*
 * Loads and shows a full-screen video ad from the TTAdSdk library as one bidding source.
 * getBiddingToken2 and doLoad both build their request through buildAdSlot, so a token and the
 * load that follows use the same slot settings. A successful load stores the ad and its
 * interaction listener in the two fields, and doShow later uses both. Callbacks from the SDK are
 * passed on to adListener, and the video tip overlay is shown on display and hidden when the video
 * completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CardAdLoader extends BiddingAdLoader {

    public CardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, item, listener, adWorkerParams, str);
    }

    /**
     * Null until onFullScreenVideoAdLoad runs. doShow does nothing while it is null, and
     * readMediaExtraJson needs it to be set.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built fresh on each successful load and attached again in doShow, so the forwarding
     * callbacks are in place when the ad plays.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener adInteractionListener;

    /**
     * desc   :创建广告参数
     */
    private AdSlot buildAdSlot() {
        // The slot is keyed by positionId, with a 500 by 500 express size and vertical playback.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                //支持深链
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL); // 期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
        // Markup is attached only when it is present. With null or empty markup the request is a
        // plain load by code id.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // Runs after the default settings and before build, so whatever it sets is included in the
        // slot.
        applyRitConfig(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        // Showing needs both a loaded ad and an activity; if either is missing the call is
        // silently skipped.
        if (fullScreenVideoAd != null && activity != null) {
            //设置下载监听
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            // Attaches the listener again here so the callbacks created at load time stay bound
            // for this display.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(adInteractionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * desc   :广告内容类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports a full-screen video type, which matches isVideo returning true.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure from readMediaExtraJson is thrown on to the caller unchanged.
        JSONObject mediaJson = readMediaExtraJson();
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return mediaJson;
    }

    /**
     * desc  :是否为视频
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    /**
     * 获取 媒体信息
     */
    protected JSONObject readMediaExtraJson() throws Throwable {
        // 反射读取广告对象内部的媒体信息
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is found among the class's own declared fields, which may be non-public, so
        // access must be opened before get can read it.
        field.setAccessible(true);
        Object netMediaFiled = field.get(fullScreenVideoAd);
        // getDeclaredMethod looks only at methods declared on the runtime class of the inner
        // object, not at inherited ones. A missing name throws NoSuchMethodException.
        Method getMediaData = netMediaFiled.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The result is cast to JSONObject, so any other return type throws ClassCastException.
        JSONObject mediaJson = (JSONObject) getMediaData.invoke(netMediaFiled);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return mediaJson;
    }

    @Override
    protected String getBiddingToken2() {

        // Uses the same slot builder as doLoad, so the token is requested for the same code id and
        // settings.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,8);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return biddingToken;
    }

    @Override
    protected void doLoad() {
        // The slot includes adMarkup when present, so a load after winning a bid carries the bid
        // response.
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();

        //调用接口加载广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // The failure first moves the chain on to the next source, then records the error
                // code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String msg = toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId;
                // Stored before anything else so that setRequestIds, doShow and readMediaExtraJson
                // can all read it.
                fullScreenVideoAd = ad;
                // Request ids come from the SDK's extra info on the loaded ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // Sets the download listener here at load time; doShow sets a new one again before
                // display.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CardAdLoader.this));
                adInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String msg = StringDecoder.decode("") + sceneAdId
                                + StringDecoder.decode("") + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

                    }

                    @Override
                    public void onAdClose() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            // The reward-finish event fires on every close, before the close
                            // event, whether or not the video ran to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once the video has played through.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String msg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12,10)<0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };
                // Bound before onAdLoaded is reported, so a show started from that callback
                // already has its listener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(adInteractionListener);

                if (adListener != null) {
                    // Signals success only after the ad, request ids and listeners are all set up.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

            }

            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cached callback does no work beyond building a local string.
                String msg = toString() + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

            }

            // The overload that receives the cached ad does not store it; fullScreenVideoAd keeps
            // the instance given at load.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
