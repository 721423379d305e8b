/*
 * Adapts the com.qq.e unified interstitial SDK to the ad-core loader that this class extends.
 * doLoad needs an Activity. It builds the SDK ad with a listener that passes load, exposure,
 * click, close and video-complete events on to adListener, and then starts a full-screen load. The
 * unifiedAd field is shared state set only by doLoad, so showing, bidding notices and destroy do
 * nothing until a load has created it. getAdvertisersInformation reads the ad's JSON data by
 * walking private SDK fields through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Reports itself to the framework as a reward-video source with video content, and signals a
 * reward when the interstitial is closed.
 */
public class GdtUnifiedInterstitialAd extends GdtRewardVideoLoader {

    /**
     * Null until doLoad runs, and replaced on every doLoad call. Every method except the SDK
     * callbacks and extractAdInfo checks it for null first.
     */
    private UnifiedInterstitialAD unifiedAd;

    public GdtUnifiedInterstitialAd(Context context, AdSource ration, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ration, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    public void destroy() {
        // Releases the parent's resources first, then the SDK ad if one was created.
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Before a load has created the ad, nothing is shown and no error is raised.
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This matches isVideo returning true and onADClosed sending onRewardFinish.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any Throwable from the reflection walk goes straight to the caller.
        return extractAdInfo();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price comes from getECPM, which is recorded in onADReceive.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void reportBiddingLoss(final String winECPMRation, final int price) {
        if (this.unifiedAd != null) {
            String message = StringDecoder.decode("") + this.getSource().getSourceType()
                    + StringDecoder.decode("") + this.positionId
                    + StringDecoder.decode("")
                    + winECPMRation + StringDecoder.decode("") + price;
            // Passes on the losing price and the winning ration only when an ad exists to notify.
            this.unifiedAd.sendLossNotification(price, 1, winECPMRation);
        }
    }

    @Override
    protected void doLoad() {
        // The SDK constructor needs an Activity, so without one the load fails at once. loadNext
        // moves on to the next source, the failure is recorded, and debug builds also show a
        // toast.
        if (activity == null) {
            String error = StringDecoder.decode("");
            loadNext();
            loadFailStat(error);
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // ECPM, level and request id are stored before onAdLoaded fires, so they are
                // already set when listeners are told the ad loaded.
                updateEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                applyPlacementRequestId(unifiedAd.getExtraInfo());

                // Marks this source as loaded for the parent loader's checks.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after an ad arrives. Of its callbacks, only
                // onVideoComplete reaches adListener, as onVideoFinish.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String errorMsg = StringDecoder.decode("");
                        if (adError != null) {
                            errorMsg += StringDecoder.decode("") + adError.getErrorMsg()
                                    + StringDecoder.decode("") + adError.getErrorCode();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                    }

                    @Override
                    public void onVideoPageClose() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady(long l) {

                    }

                    @Override
                    public void onVideoInit() {

                    }
                });
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no-fill the loader moves to the next source, then records the SDK's error
                // code and message joined together as the failure reason.
                sendReport("", 0, 3);

                String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Every close sends onRewardFinish and then onAdClosed, whether or not the video
                // finished.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // TextUtils.isEmpty is true for both null and "". In that case the three-argument
        // constructor is used; otherwise the server-to-server price type is passed along with a
        // null fourth argument.
        if (TextUtils.isEmpty(s2sPriceType)) {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener, null, s2sPriceType);
        }


        // Video options must be set after construction and before loadFullScreenAD so the load
        // uses them.
        applyVideoOption();

        unifiedAd.loadFullScreenAD();
    }

    private void applyVideoOption() {
        // 0 leaves the SDK default, 1 mutes, anything else plays with sound
        if (unifiedAd != null && mutedConfig != 0) {
            // For example, mutedConfig 2 gives isMuted false, so both autoplay and the detail page
            // play with sound.
            boolean isMuted = mutedConfig == 1;

            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isMuted)
                    .setDetailPageMuted(isMuted)
                    .build();

            unifiedAd.setVideoOption(videoOption);
        }
    }

    // Walks the SDK's internal fields by reflection to reach the ad's JSON data
    protected JSONObject extractAdInfo() throws Throwable {
        // The first hop reads a field declared on the grandparent of unifiedAd's runtime class.
        // Each later hop reads a field from the previous object's own class, and the last one from
        // the fourth object's superclass. A null at any step throws NullPointerException at the
        // next getClass call.
        Object firstField = FieldHelp.getField(unifiedAd,
                unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object secondField = FieldHelp.getField(firstField, firstField.getClass(), StringDecoder.decode(""));
        Object thirdField = FieldHelp.getField(secondField, secondField.getClass(), StringDecoder.decode(""));
        Object fourthField = FieldHelp.getField(thirdField, thirdField.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(fourthField,
                fourthField.getClass().getSuperclass(), StringDecoder.decode(""));
        return jsonObject;
    }

    @Override
    protected void handleBiddingWin() {
        // Sends biddingWinPrice to the SDK, but only if an ad was created to notify.
        if (this.unifiedAd != null) {
            // 设置竞胜信息
            this.unifiedAd.sendWinNotification(biddingWinPrice);
        }
    }
}
