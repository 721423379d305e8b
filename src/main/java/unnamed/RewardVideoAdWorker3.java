/*
 * Drives one rewarded-video SDK ad through loading, showing and bidding for the ad loader
 * framework. loadAfterInit creates the RewardVideoAd with a listener, configures it and loads it.
 * The listener relays the SDK's show, click, close, finish, skip and reward events to adListener.
 * On a failed load or a failed video download it records the failure and calls loadNext. doShow
 * and the bidding callbacks act on the same rewardVideoAd field, so they assume loadAfterInit has
 * already run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * desc   :百度广告工作者
 */
public class RewardVideoAdWorker3 extends EcpmAdLoader {


    /**
     * 激励视频对象
     */
    private RewardVideoAd rewardVideoAd;


    public RewardVideoAdWorker3(Context ctx,
                                AdSource sourceBean,
                                PositionConfigBean.PositionConfigItem positionItem,
                                IAdListener adListener,
                                AdWorkerParams adWorkerParams,
                                String posType) {
        super(ctx, sourceBean, positionItem, adListener, adWorkerParams, posType);

    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // 通过两层反射取出内部的广告对象
        Object reflectRewardobj = ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(reflectRewardobj).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (rewardVideoAd != null){
            String nextEcpm = getEcpmTag();
            HashMap winInfoMap = this.buildReportParams(loader);
            String param = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + this.positionId
                    + StringDecoder.decode("") + nextEcpm
                    + StringDecoder.decode("") + winInfoMap.toString();
            rewardVideoAd.biddingFail(nextEcpm,winInfoMap);
        }
    }

    @Override
    protected void loadAfterInit() {
        // The listener is passed in at construction, so SDK events can arrive as soon as load is
        // called.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // When the ad is shown, a bidding win is reported using the ad's own ECPM level as
                // the price.
                if (rewardVideoAd != null) {
                    String param = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onAdFailed(String s) {
                String errorMsg = StringDecoder.decode("") + s;
                loadFailStat(s);
                loadNext();

            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (isPropertyFive()) {
                    double ecpmPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void onRewardVerify(boolean b) {
                String msg = StringDecoder.decode("") + b;
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }

            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // User id and extra data are attached before load, so they accompany this ad's reward
        // callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());

        rewardVideoAd.setRequestParameters(buildRequestParameters().build());

        // Load comes last so that every setting above applies to this request.
        rewardVideoAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Needs loadAfterInit to have run, since rewardVideoAd is created only there.
        rewardVideoAd.show();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
