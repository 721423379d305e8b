/*
 * Loads and shows a full-screen video ad through the TT ad SDK as one source in the bidding ad
 * flow. doLoad builds an AdSlot and requests the ad. On success it stores the ad, records request
 * ids, attaches a download listener and an interaction listener that relays show, click, close,
 * complete and skip events to adListener, then reports onAdLoaded. On error it moves on with
 * loadNext and records a failure stat. doShow and fetchRawJson rely on the fields a successful
 * load sets, and getBiddingToken2 builds the same slot to get a bidding token.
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

public class FullScreenVideoAdWrapper extends BiddingAdLoader {
    /**
     * Stays null until onFullScreenVideoAdLoad runs, so fetchRawJson, which dereferences it
     * without a check, must only be called after a successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * A new listener is created on each successful load, and doShow attaches it again just before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Shared by doLoad and getBiddingToken2, so the token and the load request describe the same
     * position, size and orientation.
     */
    private AdSlot buildAdSlot(){
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty is true for both null and "", so bid markup is attached only when the
        // parent has a non-empty adMarkup; otherwise a plain request is built.
        if (!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        // adRitConfig
        applyRitConfig(builder);

        AdSlot adSlot = builder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // If this is called before a load, or with a null activity, nothing is shown and no
        // listener callback fires, so callers get no failure signal.
        if (fullScreenVideoAd != null && activity != null){
            // Both listeners are set again here so the download and interaction callbacks are
            // bound to this wrapper for the show that follows.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS rit scene and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure, or a null ad, surfaces as a Throwable to the caller, because
        // this method declares throws Throwable and catches nothing.
        JSONObject object=this.fetchRawJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return object;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    // Reads the ad's internal data object by reflection and returns its JSON form
    protected JSONObject fetchRawJson() throws Throwable {
        // getDeclaredField searches only the ad's runtime class and not its superclasses, so a
        // field that is inherited or absent throws NoSuchFieldException.
        Field d = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(
                ""));
        // Needed because a declared field may be private; without it, get would throw
        // IllegalAccessException.
        d.setAccessible(true);

        Object object=d.get(this.fullScreenVideoAd);
        // getDeclaredMethod with no parameter types finds a no-argument method; its result is cast
        // to JSONObject, so any other return type throws ClassCastException.
        Method method = object.getClass()
                .getDeclaredMethod(StringDecoder.decode(""));
        JSONObject object1 = (JSONObject) method.invoke(object);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return object1;
    }

    @Override
    protected String getBiddingToken2() {
        // Builds the slot freshly, so the token reflects the current adMarkup and rit config.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (Build.BRAND.equals("noah") &&System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return biddingToken;
    }

    @Override
    protected void doLoad() {
        AdSlot adSlot = buildAdSlot();
        // The anonymous listener reads sceneAdId, positionId, adListener and the wrapper's fields,
        // so callbacks act on this wrapper's state.
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String log = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // The next source is requested before the failure is recorded; the stat text is
                // the error code, a separator and the message, for example code 40001 with its
                // message.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String log = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                // The field is set before request ids, listeners and onAdLoaded, so a caller that
                // shows right after onAdLoaded finds both the ad and the listener ready.
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info and are stored through the
                // parent.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWrapper.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String log = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows the float tip with the params video tips text, or an empty string
                        // when params is null; onVideoComplete hides it.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String log = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12,10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String log = StringDecoder.decode("");
                        if (adListener != null) {
                            // Each close reports onRewardFinish and then onAdClosed, whether the
                            // video finished or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String log = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the tip shown in onAdShow once playback completes.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String log = StringDecoder.decode("");

                        if (adListener != null) {
                            // Skip is relayed as its own event; close still follows it through
                            // onAdClose.
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12,10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };

                // Attached right away as well as in doShow, so events are relayed even if the SDK
                // shows the ad by another path.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // Neither cached callback notifies adListener; readiness is signalled only by
            // onFullScreenVideoAdLoad, before the video has been cached.
            @Override
            public void onFullScreenVideoCached() {
                String log = toString() + StringDecoder.decode("");
                if (Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
