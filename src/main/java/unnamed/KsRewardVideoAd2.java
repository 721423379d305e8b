/*
 * Adapts the Kuaishou full-screen video ad to the ad-source framework of KuaishouBiddingLoader,
 * reporting itself as a reward-video source. doLoad passes the request through runIfSdkReady; the
 * callback keeps the first returned ad and records its eCPM, or moves on to the next source
 * through loadNext on error or an empty result. doShow needs a loaded, enabled ad and an Activity,
 * connects playback events to the shared adListener and starts portrait playback. The ad stored by
 * the load callback is the state that doShow and getAdvertisersInformation both read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAd2 extends KuaishouBiddingLoader {

    /**
     * Set only by a successful load callback; while null, doShow shows nothing and
     * getAdvertisersInformation fails with NullPointerException.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsRewardVideoAd2(Context context, AdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adPlatformName) {
        super(context, adItem, positionConfigItem, listener, adWorkerParams, adPlatformName);
    }
    private void loadFullScreenAd() {
        // The scene comes from the base class builder; results arrive asynchronously through this
        // listener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                String msg = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // On failure control passes to the next ad source first, then the code and message
                // are recorded for statistics.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
                for (int k = 0; k < 10; k++) {
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                String msg = StringDecoder.decode("");
                // Only the first ad is used; a null or empty list, or a null first element, counts
                // as a failure just like onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);

                    // The SDK value is divided by 100 before storing, so 1250 becomes 12.5; zero
                    // or a negative value leaves the current price unchanged.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }

                    // Runs after the price is set, so the listener already sees the eCPM when
                    // onAdLoaded fires.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doLoad() {
        // The load request is handed to runIfSdkReady rather than issued directly, so its timing
        // depends on that base-class method.
        runIfSdkReady(() -> loadFullScreenAd());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void doShow(Activity mActivity) {
        // If any condition fails the method returns without showing and without any failure
        // callback to adListener.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && mActivity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    String msg = StringDecoder.decode("");

                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
                }

                @Override
                public void onPageDismiss() {
                    String msg = StringDecoder.decode("");

                    if (adListener != null) {
                        // Every dismissal reports the reward finish before the close, whether or
                        // not playback reached the end.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
                }

                @Override
                public void onSkippedVideo() {
                    String msg = StringDecoder.decode("");

                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
                }

                @Override
                public void onVideoPlayEnd() {
                    String msg = StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    String msg = StringDecoder.decode("") + i + StringDecoder.decode("") + i1;
                    showFailStat(i + StringDecoder.decode("") + i1);
                    // Listeners implementing IAdListener2 get an ErrorInfo carrying the first SDK
                    // code and the second code in its message; other listeners get the
                    // argument-less callback.
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(i, StringDecoder.decode("") + i1));
                    } else if (adListener != null) {
                        adListener.onAdShowFailed();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    String msg = StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("code to eat roast chicken");
					}
                }
            });

            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // 0 keeps the SDK's default sound setting, 1 mutes, any other value enables sound
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }

            // The interaction listener is attached before this call so events from the start of
            // playback reach adListener.
            fullScreenVideoAd.showFullScreenVideoAd(mActivity, videoPlayConfig);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the ad info held inside the SDK's ad object through reflection
        Class<? extends KsFullScreenVideoAd> objClazz = fullScreenVideoAd.getClass();

        // getDeclaredField searches only the runtime class, not its superclasses, so a missing
        // field raises NoSuchFieldException to the caller.
        Field field = objClazz.getDeclaredField(StringDecoder.decode(""));

        field.setAccessible(true);
        // setAccessible allows reading a private field; a value of another type throws
        // ClassCastException here.
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        for (int f = 0; f < 10; f++) {
		}
        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a reward video although the SDK object is a full-screen video ad.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        for (int h = 0; h < 10; h++) {
		}
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        // Always true; the price it refers to is the one stored by the load callback.
        return true;
    }

}
