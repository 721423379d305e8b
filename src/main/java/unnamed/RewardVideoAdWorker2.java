/*
 * Adapts a com.bytedance.sdk.openadsdk reward video ad to the BiddingAdLoader base class. doLoad
 * requests an ad asynchronously. On success it stores the ad, builds an interaction listener that
 * forwards SDK events to adListener, and reports onAdLoaded; on error it moves on with loadNext
 * and records a load failure. doShow and getAdInfoByReflection both read the stored ad, so they
 * depend on a load having succeeded first. getBiddingToken2 builds its request with the same
 * createAdSlot helper that doLoad uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends BiddingAdLoader {

    /**
     * Created in onRewardVideoAdLoad and null until then; doShow attaches it to the ad again just
     * before showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Null until onRewardVideoAdLoad stores the SDK result; it is replaced on each successful
     * load.
     */
    private TTRewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener listener, AdWorkerParams adWorkerParams, String traceAdvertisingId) {
        super(context, adSource, adPosItem, listener, adWorkerParams, traceAdvertisingId);
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity, nothing is shown and no show failure is reported to
        // adListener.
        if (rewardVideoAd != null && activity != null) {
            // Sets the listener again right before showing; it is the same instance already
            // attached at load time.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException if no ad has loaded, and passes any reflection error
        // straight to the caller.
        JSONObject jsonObject = getAdInfoByReflection();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return jsonObject;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true, so the base class treats every ad from this worker as a video.
        return true;
    }

    @Override
    protected String getBiddingToken2() {
        // Builds the token request from createAdSlot, the same helper doLoad uses, and passes true
        // and 0x7 as the SDK call's extra arguments.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 0x7);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    @Override
    protected void doLoad() {
        TTAdNative ttAdNative = createTtAdNative();
        // Returns before any result arrives; exactly one of onError or onRewardVideoAdLoad is
        // expected to drive the next step.
        ttAdNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String adToString = RewardVideoAdWorker2.this.toString() +
                        StringDecoder.decrypt("") +
                        sceneAdId +
                        StringDecoder.decrypt("") +
                        positionId +
                        StringDecoder.decrypt("") +
                        code +
                        StringDecoder.decrypt("") +
                        message;
                // Hands over to the next source first, then records the failure text as the code
                // joined to the message with the decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decrypt("") + message);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd2) {
                String adToString = RewardVideoAdWorker2.this.toString() +
                        StringDecoder.decrypt("") +
                        sceneAdId +
                        StringDecoder.decrypt("") +
                        positionId;

                // Stored before anything else, because doShow, the reflection lookup and the
                // listeners below all read this field.
                rewardVideoAd = rewardVideoAd2;
                // Request ids are taken from the SDK's media extra info for this ad.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                // Routes app download events for this ad to an AdDownloadListener bound to this
                // worker.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker2.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        String adToString = StringDecoder.decrypt("") +
                                sceneAdId +
                                StringDecoder.decrypt("") +
                                positionId;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tip text from params, or an empty string when params is null.
                        // onVideoComplete and onVideoError hide it again, while close and skip do
                        // not.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decrypt("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String adToString = RewardVideoAdWorker2.this.toString() + StringDecoder.decrypt("");
                        if (adListener != null) {
                            // onRewardFinish fires on every close, before onAdClosed, whether or
                            // not the reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String adToString = RewardVideoAdWorker2.this.toString() + StringDecoder.decrypt("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once playback ends normally.
                        VideoAdFloatController.getIns(application).hideTip();

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        String adToString = RewardVideoAdWorker2.this.toString() +
                                StringDecoder.decrypt("") +
                                sceneAdId +
                                StringDecoder.decrypt("") +
                                positionId;
                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error is both recorded as a show failure stat and sent to the
                        // listener as a show failure with code -500.
                        showFailStat(StringDecoder.decrypt(""));
                        notifyShowFailed(-500, StringDecoder.decrypt(""));

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        StringDecoder.decrypt("");
                        // Only a verified reward reaches onStimulateSuccess; rewardAmount,
                        // rewardName, errorCode and errorMsg are not passed on.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                // Attached right away so that events arriving before doShow are still forwarded.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    // Fires only after the ad and listener are stored, so a caller that shows the
                    // ad in response finds both ready.
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd2) {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message in an ErrorInfo, while
     * plain IAdListener gets only the no-argument callback.
     */
    private void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Reads the ad's JSON info through a private field and method of the SDK ad object.
    protected JSONObject getAdInfoByReflection() throws Throwable {
        // getDeclaredField finds only fields declared on the ad's exact runtime class, not
        // inherited ones, so a missing name throws NoSuchFieldException to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decrypt(""));
        field.setAccessible(true);
        Object object = field.get(rewardVideoAd);
        // The method is looked up on the runtime class of the field's value; a null field value
        // throws NullPointerException here.
        Method declaredMethod = object.getClass().getDeclaredMethod(StringDecoder.decrypt(""));
        // A return value that is not a JSONObject throws ClassCastException; a null return passes
        // through as null.
        JSONObject jsonObject = (JSONObject) declaredMethod.invoke(object);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return jsonObject;
    }
}
