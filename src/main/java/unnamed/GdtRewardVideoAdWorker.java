/*
 * Wraps the SDK's RewardVideoAD for one ad position. doLoad creates the ad with a listener and
 * starts loading; the listener's callbacks set the loadFinished and loadSucceed flags and pass
 * each SDK event on to adListener. doShow and isShow both read the showing flag and the ad's
 * hasShown state. The bidding methods send win and loss prices to the same ad object, so doLoad
 * must run before show, bidding or readAdvertisersInfo can do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频逻辑处理
 */
public class GdtRewardVideoAdWorker extends GdtRewardVideoLoader {

    /**
     * Stays null until doLoad runs; every method except readAdvertisersInfo checks it for null
     * first.
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * 是否已经加载完
     */
    private boolean loadFinished = false;
    /**
     * 是否正在展示
     */
    private boolean showing = false;

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Shows at most once: nothing happens while showing is set, when the SDK reports the ad as
     * already shown, or when no ad was created.
     */
    @Override
    protected void doShow(Activity activity) {
        if (showing) {
            StringDecoder.decode("");
            return;
        } else if (rewardVideoAd != null) {
            if (rewardVideoAd.hasShown()) {
                StringDecoder.decode("");
            } else {
                // The flag is set before showAD and is never cleared in this class, so any later
                // doShow call returns early.
                showing = true;
                rewardVideoAd.showAD();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    public GdtRewardVideoAdWorker(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener borrowParentListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adPlatformConfig, positionConfigItem, borrowParentListener, adWorkerParams, sceneAdId);
    }

    /**
     * The listener must exist before the ad is created, because createRewardVideoAd takes it.
     * Callbacks arrive only after loadAD starts the request.
     */
    @Override
    protected void doLoad() {
        RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // Only the first onADLoad counts. A repeat callback would otherwise update the
                // ECPM again and send a second onAdLoaded.
                if (loadFinished) {
                    return;
                }

                loadFinished = true;
                // 广点通竞价
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                // Passes the SDK's extra info on so that later reports carry the request id of
                // this load.
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
            }

            @Override
            public void onReward(Map<String, Object> data) {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("");
                // The map is read directly, so a null reward map would throw before
                // onStimulateSuccess is sent.
                Object realValue = data.get(StringDecoder.decode(""));
                String valueMessage = GdtRewardVideoAdWorker.this.toString() + realValue;
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                // Both callbacks fire on close, with the reward-finish notice sent before the
                // closed notice.
                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // These defaults stand in only when adError is null. In that case the branch below
                // reports nothing.
                int errorCode = 500;
                String errorMsg = "";

                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }

                String message = GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + errorMsg;
                if (adError != null) {
                    // loadFinished tells show errors from load errors. For example, an error after
                    // onADLoad becomes a show failure carrying the SDK code. An error before it is
                    // recorded as a load failure and hands off to loadNext, which tries the next
                    // source.
                    if (loadFinished) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        sendReport("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };

        // Uses the application context together with the position id and s2sPriceType from the
        // parent loader.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoListener, s2sPriceType);
        rewardVideoAd.loadAD();
    }

    /**
     * Counts the ad as shown once doShow has started it or the SDK says it was shown. Before
     * doLoad, this returns false.
     */
    @Override
    public boolean isShow() {
        boolean isLoaded = false;
        if (showing) {
            isLoaded = true;
        } else if (rewardVideoAd != null) {
            if (rewardVideoAd.hasShown()) {
                isLoaded = true;
            }
        }

        return isLoaded;
    }

    /**
     * Sends biddingWinPrice, which the parent sets, to the SDK. Nothing is sent when no ad exists.
     */
    @Override
    protected void handleBiddingWin() {
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(biddingWinPrice);
        }
    }

    @Override
    protected void reportBiddingLoss(String competeType, int elineCpmPrice) {
        if (rewardVideoAd == null) {
            return;
        }
        String message = StringDecoder.decode("")
                + getSource().getSourceType()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                + competeType + StringDecoder.decode("") + elineCpmPrice;
        // Sends the winning price and competeType to the SDK, with a fixed reason value of 1.
        rewardVideoAd.sendLossNotification(elineCpmPrice, 1, competeType);
    }

    /**
     * Any error thrown while reading the fields propagates to the caller unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = readAdvertisersInfo();
        return jsonObject;
    }

    // Reads the advertiser JSON out of the SDK's private fields by reflection
    protected JSONObject readAdvertisersInfo() throws Throwable {

        // Walks a chain of private fields, starting two classes up from the ad's own class. If
        // rewardVideoAd or any intermediate value is null, the next getClass call throws, which is
        // why this method declares Throwable.
        Object cast1 = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object cast2 = FieldHelp.getField(cast1, cast1.getClass(), StringDecoder.decode(""));
        Object cast3 = FieldHelp.getField(cast2, cast2.getClass(), StringDecoder.decode(""));

        // The final field is read from the superclass of the third object, and the result is cast
        // to JSONObject.
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(cast3, cast3.getClass().getSuperclass(), StringDecoder.decode(""));

        return jsonObject;
    }
}
