/*
 * Loads and shows a Kuaishou rewarded video through KsAdSDK and relays its events to the mediation
 * layer's IAdListener. doLoad waits for the SDK via runIfSdkReady, then requests an ad built from
 * buildSceneBuilder. The first ad returned is kept in rewardVideoAd, which doShow and
 * getAdvertisersInformation read later, so a successful load has to come first. Load failures pass
 * control to loadNext and record a statistic, while SDK playback events are translated into the
 * matching listener callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手激励视频
 */
public class KsRewardVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Holds the first ad from the latest successful load and stays null until one arrives.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams requestInfo, String code) {
        super(ctx, adSource, positionConfigItem, adListener, requestInfo, code);
    }

    @Override
    protected void doLoad() {
        // The request is deferred through the base class until the Kuaishou SDK is ready.
        runIfSdkReady(this::loadAd);
    }

    private void loadAd() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String desc = com.obraren.step_obraren.StringDecoder.decode("") + i + com.obraren.step_obraren.StringDecoder.decode("") + s;
                // Control moves to the next source first, and the failure is then recorded with
                // the error code joined to the SDK message.
                loadNext();
                loadFailStat(i + com.obraren.step_obraren.StringDecoder.decode("") + s);
            }
            // Load results are handled only in onRewardVideoAdLoad, so this callback does nothing.
            @Override public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) { }
            @Override public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list){
                com.obraren.step_obraren.StringDecoder.decode("");
                // A null list, an empty list or a null first element all count as a failed load
                // and take the same fallback path as onError.
                if(list == null || list.size() <= 0 || list.get(0) == null){
                    loadNext();
                    loadFailStat(com.obraren.step_obraren.StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept, and any further entries are dropped.
                rewardVideoAd = list.get(0);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown unless an ad was loaded, the SDK still reports it enabled and an
        // activity is given, and no failure callback is sent in that case.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        // Dismissing the page ends the reward flow, so onRewardFinish fires before
                        // onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long v) {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayError(int errorCode, int extraCode) {
                    String msg = com.obraren.step_obraren.StringDecoder.decode("") + errorCode + com.obraren.step_obraren.StringDecoder.decode("") + extraCode;
                    // A playback error is recorded as a show failure with both codes and forwarded
                    // through notifyShowFailed, whose message carries the extra code.
                    showFailStat(errorCode + com.obraren.step_obraren.StringDecoder.decode("") + extraCode);
                    notifyShowFailed(errorCode, com.obraren.step_obraren.StringDecoder.decode("") + extraCode);
                }

                @Override
                public void onVideoPlayEnd() {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        // The ad counts as shown when the video starts playing, not when
                        // showRewardVideoAd is called.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    com.obraren.step_obraren.StringDecoder.decode("");
                    if (adListener != null) {
                        // The listener learns that the reward was earned only when the SDK
                        // verifies it.
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    String result = com.obraren.step_obraren.StringDecoder.decode("") + i;
                    // Only extra reward type 1 reaches the listener, and only when it implements
                    // IAdListener2; other types leave the listener untouched.
                    if (i == 1) {
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new EmptyBean());
                        }
                    } else {
                        String rewardType = com.obraren.step_obraren.StringDecoder.decode("") + i + com.obraren.step_obraren.StringDecoder.decode("");
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int taskStatus) {

                }
            });

            KsVideoPlayConfig videoPlayConfig;
            // Playback is fixed to portrait.
            videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A mutedConfig of 0 keeps the SDK's default sound setting and 1 mutes the video,
            // while any other value, for example 2, turns sound on.
            switch (mutedConfig) {
                case 0:
                    break;
                case 1:
                    videoPlayConfig.setVideoSoundEnable(false);
                    break;
                default:
                    videoPlayConfig.setVideoSoundEnable(true);
                    break;
            }
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    /**
     * Listeners that implement IAdListener2 get the code and message in an ErrorInfo, plain
     * listeners get the argument-less callback, and nothing happens without a listener.
     */
    protected void notifyShowFailed(int errorInt, String error){
        if(adListener != null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorInt, error));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this source can take part in eCPM calculation.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // A private field, named by a decoded string, is read from the loaded ad by reflection and
        // cast to AdInfo; this throws if no ad is loaded, the field is absent or the value is not
        // an AdInfo.
        Class<?> clazz = rewardVideoAd.getClass();
        Field field = clazz.getDeclaredField(com.obraren.step_obraren.StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        return adInfo;
    }
}
