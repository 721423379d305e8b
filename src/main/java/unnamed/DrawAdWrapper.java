/*
 * Loads one Kuaishou draw ad and shows it in a container supplied by the worker parameters. doLoad
 * hands requestDrawAd to runIfSdkReady, and requestDrawAd asks the SDK load manager for ads using
 * the scene from buildSceneBuilder. On success the first ad and a new interaction listener are
 * stored in fields, and adListener is told the ad loaded; on an empty result or an SDK error the
 * code calls loadNext and loadFailStat instead. doShow later reads the stored ad and listener, and
 * getAdvertisersInformation reads the ad's template by reflection to return its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdWrapper extends KuaishouBiddingLoader {
    /**
     * Assigned only in onDrawAdLoad, so it stays null until a load succeeds; doShow checks for
     * that, while getAdvertisersInformation expects a loaded ad.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so doShow can attach the same listener again just before adding the ad view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneId);
    }
    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringDecoder.decode("");
                // Only the first ad is used, so a null list, an empty list or a null first entry
                // all count as a failed load.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // Same pair of calls as the onError path, so both kinds of failure are handled
                    // alike.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
                drawAd = list.get(0);
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        // Click and show events reach the outer listener only when one was
                        // supplied.
                        if (adListener != null) {adListener.onAdClicked();}

                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        if (adListener != null) {adListener.onAdShowed();}
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("i am a java");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                                System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPlayError() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0)
                            System.out.println("no, I am going to eat launch");
                    }

                    @Override
                    public void onVideoPlayPause() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("i am a java");
                    }

                    @Override
                    public void onVideoPlayResume() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0)
                            System.out.println("no, I am going to eat launch");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                };
                // The listener is attached before onAdLoaded is fired, so interaction events are
                // forwarded from the first show onward.
                drawAd.setAdInteractionListener(interactionListener);
                // Fired only after drawAd and interactionListener are set, so a caller that shows
                // the ad in response finds both ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onError(int i, String s) {
                String msgDetail = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                loadNext();
                // The failure stat is the SDK error code followed by a decoded separator and the
                // message; for example, code 5 with message "timeout" yields "5", the separator,
                // then "timeout".
                loadFailStat(i + StringDecoder.decode("") + s);
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }
        });
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown unless an ad has loaded and an activity is available.
        if (drawAd != null && activity != null) {
            // Android refuses to add a view that already has a parent, so the view is added only
            // while it is detached.
            if (drawAd.getDrawView(activity).getParent() == null) {
                // Without worker parameters or a banner container there is nowhere to place the
                // view, and the call does nothing.
                if (params != null && params.getBannerContainer() != null) {
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK's ad class. If the field is missing, the
        // NoSuchFieldException propagates through the declared throws clause, and the value is
        // cast to AdTemplate.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate temp = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // Returns null when the template is absent or its adInfoList is empty; otherwise it
        // returns the first entry.
        if (temp != null && temp.adInfoList.size() > 0) {
            adInfo = temp.adInfoList.get(0);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
        }
        return adInfo;
    }

    @Override
    protected void doLoad() {
        // The load manager is called only when runIfSdkReady runs this callback, not directly from
        // doLoad.
        runIfSdkReady(() -> { requestDrawAd(); });
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {

        }
        // Returns true for every instance, declaring that this source supports eCPM calculation.
        return true;
    }
}
