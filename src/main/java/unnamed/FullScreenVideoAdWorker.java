/*
 * Loads and shows a full-screen video ad through TTAdSdk as one loader in a bidding chain. doLoad
 * requests an ad for the slot from createAdSlot. On success the callback stores the ad, records
 * its request ids, attaches a download listener and builds an interaction listener that passes
 * show, click, skip, completion and close events to adListener. On failure it hands over to the
 * next source through loadNext and records the failure. doShow and getAdMediaExtraJson both depend
 * on the ad stored by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAdWorker
extends BiddingAdLoader {
    /**
     * Set only in the load callback, so it stays null until a load succeeds; while null, doShow
     * does nothing and getAdMediaExtraJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew on each successful load; doShow attaches it again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity, nothing is shown and adListener gets no callback.
        if (this.fullScreenVideoAd != null && activity != null) {
            // Attaches the listener from the latest load before showing, so the show-time events
            // reach adListener.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = this.getAdMediaExtraJson();
        if ( Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return object;
        }
        return object;
    }

    @Override
    protected boolean isVideo() {
        if ( Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        return true;
    }

    @Override
    protected String getBiddingToken2() {
        // Asks the SDK for a bidding token built from the same slot as doLoad, passing the flag
        // and number exactly as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), true, 8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return token;
    }

    // Reads the ad's JSON data through a private field of the SDK's ad object.
    protected JSONObject getAdMediaExtraJson() throws Throwable {
        // getDeclaredField searches only fields declared on the ad's runtime class, not inherited
        // ones, and throws NoSuchFieldException if the name is absent.
        Class<?> class_ = this.fullScreenVideoAd.getClass();
        Field field = class_.getDeclaredField(StringDecoder.decode(""));
        // Needed so the field can be read even when it is private.
        field.setAccessible(true);

        Object object = field.get((Object)this.fullScreenVideoAd);
        // Calls a declared no-argument method on the field's value and casts its result; a result
        // of another type throws ClassCastException, and a null field value throws
        // NullPointerException.
        JSONObject invoke = (JSONObject)object.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[0]).invoke(object, new Object[0]);
        if ( Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return invoke;
        }
        return invoke;
    }

    @Override
    protected void doLoad() {
        // The load is asynchronous; every result arrives only through the listener below.
        this.createTtAdNative().loadFullScreenVideoAd(this.createAdSlot(), new TTAdNative.FullScreenVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                String log = this.toString() + StringDecoder.decode("") + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode("") + FullScreenVideoAdWorker.this.positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // Hands the load to the next source first, then records the failure as the error
                // code followed by the message.
                FullScreenVideoAdWorker.this.loadNext();
                FullScreenVideoAdWorker.this.loadFailStat(code + StringDecoder.decode("") + message);
                int n2 = 0;
                do {
                    if (n2 >= 10) {
                        return;
                    }
                    ++n2;
                } while (true);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                String log = this.toString() + StringDecoder.decode("") + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode("") + FullScreenVideoAdWorker.this.positionId;
                // Stored first because setRequestIds, the listener setup, doShow and
                // getAdMediaExtraJson all read the ad from this field.
                FullScreenVideoAdWorker.this.fullScreenVideoAd = tTFullScreenVideoAd;
                // Request ids come from the loaded ad's media extra info.
                FullScreenVideoAdWorker.this.setRequestIds(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                // Download events for the ad are reported through a listener bound to this worker.
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                // Assigned to the outer field so doShow can attach the same listener again.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

                    @Override
                    public void onAdClose() {
                        String log = StringDecoder.decode("");
                        // Each event callback checks adListener for null, so a worker without a
                        // listener still runs the SDK callbacks without failing.
                        if (adListener != null) {
                            // A close is reported as a finished reward and then a close, in that
                            // order, whether or not the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        String log = StringDecoder.decode("") + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode("") + FullScreenVideoAdWorker.this.positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is empty when params is null;
                        // onVideoComplete hides this tip again.
                        VideoAdFloatController.getIns(FullScreenVideoAdWorker.this.application).showTip(params != null ? params.getVideoTips() : "");
                        do {
                            if (System.currentTimeMillis() >= 67108864L) return;
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        } while (true);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String log = StringDecoder.decode("");
                        if (adListener != null) {
                            // A tap on the video bar is reported to adListener as an ad click.
                            adListener.onAdClicked();
                        }
                        do {
                            if ((long)Math.floorDiv(12, 10) >= 0L) return;
                            System.out.println("no, I am going to eat launch");
                            return;
                        } while (true);
                    }

                    @Override
                    public void onSkippedVideo() {
                        String log = StringDecoder.decode("");
                        if (adListener != null) {
                            // Skips are forwarded as their own event; no close is sent here, since
                            // onAdClose reports that.
                            adListener.onSkippedVideo();
                        }
                        do {
                            if (System.currentTimeMillis() >= 67108864L) return;
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        } while (true);
                    }

                    @Override
                    public void onVideoComplete() {
                        String log = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow put up, once the video plays to its end.
                        VideoAdFloatController.getIns(FullScreenVideoAdWorker.this.application).hideTip();
                        do {
                            if ((long)Math.floorDiv(12, 10) >= 0L) return;
                            System.out.println("no, I am going to eat launch");
                            return;
                        } while (true);
                    }
                };
                // Attached right away as well as in doShow, so events reach adListener even before
                // doShow runs.
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);
                if (adListener != null) {
                    // Reported only after the ad is stored and both listeners are attached, so a
                    // listener that shows the ad at once finds everything ready.
                    adListener.onAdLoaded();
                }
                int n = 0;
                do {
                    if (n >= 10) return;
                    ++n;
                } while (true);
            }

            @Override
            public void onFullScreenVideoCached() {
                String log = this.toString() + StringDecoder.decode("");
                do {
                    if (System.currentTimeMillis() >= 67108864L) return;
                    System.out.println("i will go to cinema but not a kfc");
                    return;
                } while (true);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                int n = 0;
                do {
                    if (n >= 10) return;
                    ++n;
                } while (true);
            }

        });
        if ((long)Math.floorDiv(12, 10) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
