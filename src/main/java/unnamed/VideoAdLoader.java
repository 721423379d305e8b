/*
 * Loads a full-screen video ad from the Pangle SDK (TTAdNative) and shows it through the
 * interaction-ad path of the BiddingAdLoader base. doLoad requests the ad. On success it keeps the
 * ad and builds an interaction listener that forwards SDK callbacks to adListener. doShow later
 * attaches that listener and displays the ad. The stored ad is shared by doShow, destroy and the
 * reflective advertiser lookup, so load must succeed before the other two are useful.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

/**
 * Loads and shows a full-screen video ad as an interaction ad.
 */
public class VideoAdLoader extends BiddingAdLoader {
    /**
     * The loaded full-screen video ad.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Listener attached to the ad when it is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public VideoAdLoader(Context context,
                         AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfig,
                         IAdListener adListener,
                         AdWorkerParams adWorkerParams,
                         String adRequestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Clearing the reference afterwards makes any later doShow a
        // no-op, and makes getMediaExtraInfo2 throw a NullPointerException.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad has loaded yet, or the activity is null, the call does nothing and reports
        // nothing. Both listeners are attached again here before showing. The ad is shown with the
        // GAME_GIFT_BONUS scene and a null extra argument.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The loader reports itself as an INTERACTION source, and isVideo returns false, even
        // though the SDK object is a full-screen video ad.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getBiddingToken2() {
        // The bidding token is built from the same createAdSlot() slot that doLoad uses, with the
        // arguments true and 8 passed to the SDK as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraInfo2();
    }

    /**
     * Reads the advertiser information from the ad's internal object via reflection.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        // This requires fullScreenVideoAd to be set by a successful load. The method reads a
        // declared field of the ad object, then invokes a declared no-argument method on that
        // field's value and casts the result to JSONObject. Any reflective or cast failure
        // propagates to getAdvertisersInformation's caller as a Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object object = field.get(fullScreenVideoAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(object);
    }

    @Override
    protected void doLoad() {
        TTAdNative adNative = createTtAdNative();
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String logMessage = toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message;
                // On failure, loadNext() hands over to the next source first. The failure
                // statistic is then recorded as the error code joined to the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                String logMessage = toString() + StringDecoder.decode("");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String logMessage = toString() + StringDecoder.decode("") +
                        sceneAdId + StringDecoder.decode("") +
                        positionId;
                // The ad is stored before anything else, so doShow and the reflective lookup can
                // reach it.
                fullScreenVideoAd = ad;
                // Request ids come from the SDK's public media-extra info, not from the reflective
                // path.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(VideoAdLoader.this));
                // Each callback checks adListener for null before forwarding, so SDK events are
                // dropped when no listener exists.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        String logMessage = StringDecoder.decode("") + sceneAdId +
                                StringDecoder.decode("") + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip shows the video tips from params, or an empty string
                        // when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // On close, a reward finish is always reported before the close,
                            // whether or not the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden only when the video completes; skipping or closing
                        // leaves it to other code.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad and its listener are in place, so a show
                    // that follows it has something to display.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }
}
