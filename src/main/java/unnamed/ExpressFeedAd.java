/*
 * Wraps one express draw-feed ad from the TTAdSdk library as a bidding ad loader. doLoad builds a
 * slot with createAdSlot2, requests an ad, keeps the first result in expressAd, wires its click,
 * show and render events to the shared adListener and starts rendering. Listeners hear onAdLoaded
 * only after render success. doShow then attaches the rendered view to the banner container from
 * params, so it only works after a completed load. Request errors, empty results and render
 * failures all call loadNext so the parent can move on. destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressFeedAd extends BiddingAdLoader {

    /**
     * Ad from the latest successful load. It is null before any load, after an empty result and
     * after destroy; doShow and readAdvertiserInfo read it.
     */
    TTNativeExpressAd expressAd;


    /**
     * Passes every argument to BiddingAdLoader and does no setup of its own.
     */
    public ExpressFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(ctx, adSource, adPositionItem, adListener, params, adId);
    }

    @Override
    public void destroy() {
        // Runs the parent cleanup first, then destroys the native ad and clears the field, so a
        // later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The null-parent check stops the same view from being added twice, because Android throws
        // when adding a child that already has a parent. Nothing is shown if no ad is loaded or
        // params has no banner container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws a NullPointerException if called before a load has set expressAd; the declared
        // Throwable lets the caller handle any reflection failure.
        JSONObject info = readAdvertiserInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same slot builder as doLoad, so the token is tied to the same code id and size.
        // The remaining arguments are passed through unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 9);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return biddingToken;
    }

    @Override
    protected void doLoad() {
        // The slot is rebuilt on each load, so it picks up the container size at load time and any
        // adMarkup set since the last load.
        AdSlot slot = createAdSlot2();
        TTAdNative adNative = createTtAdNative();
        adNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                String msg = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The failure record is the error code followed by a separator and the SDK
                // message.
                loadFailStat(i + StringDecoder.decode("") + s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated as a failure, but only loadNext runs here and no
                // failure stat is recorded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first ad is kept; the slot asks for one ad anyway through
                // setAdCount(1).
                expressAd = list.get(0);
                // Request ids come from the ad's media extra info, so they are set before any
                // event from this ad is reported.
                ExpressFeedAd.this.setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download progress of app-install ads is routed through an AdDownloadListener
                // bound to this loader.
                expressAd.setDownloadListener(new AdDownloadListener(ExpressFeedAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        // Every listener callback checks adListener for null, so the ad works with
                        // no listener attached.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        for (int loop = 0;
                            loop < 10;
                            loop++) {
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            // Impressions reported by the SDK are forwarded as onAdShowed.
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        String errMsg = StringDecoder.decode("") + s;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // A render failure is handled like a load failure: the chain moves on and
                        // the failure is recorded with the SDK's code and message.
                        loadNext();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        loadFailStat(i + StringDecoder.decode("") + s);
                        for (int loop = 0; loop < 10; loop++) {
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // onAdLoaded is signalled here rather than in onNativeExpressAdLoad, so
                        // "loaded" means the view has rendered and doShow can attach it.
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdLoaded();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                // Rendering finishes through onRenderSuccess or onRenderFail on the listener set
                // above, which must be registered before this call.
                expressAd.render();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sizes the slot from the banner container when it has been laid out, or else from the app
     * screen. Example: on a 1080x2340 px screen with a container measured at 1080x600, the slot
     * uses 1080x600. Express size is in dp and image size stays in px, so at density 3, 1080 px
     * becomes 360 dp.
     */
    private AdSlot createAdSlot2() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // Both sides must be positive. A container with zero width or height, for example
                // one not yet laid out, keeps both screen values.
                if (containerWidth > 0 && containerHeight > 0) {
                    screenWidth = containerWidth;
                    screenHeight = containerHeight;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(screenWidth), PxUtils.px2dip(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(TTAdConstant.VERTICAL);

        // When a bid markup is present, the slot loads that won bid instead of a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Position-specific settings are applied to the builder before build, so they end up in
        // the slot used for both load and token.
        applyRitConfig(builder);
        AdSlot adSlot = builder.build();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSlot;
    }

    // Reads a private field two levels up the ad's class hierarchy and calls a getter on its value.
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Goes two classes above the ad's runtime class. If the SDK class layout changes,
        // getSuperclass can return null or getDeclaredField can throw NoSuchFieldException, and
        // both errors reach the caller.
        Class<?> ownerClass = expressAd.getClass().getSuperclass().getSuperclass();
        Field field = ownerClass.getDeclaredField(StringDecoder.decode(""));
        // Needed to read the private field.
        field.setAccessible(true);
        Object fieldValue = field.get(expressAd);
        Class<?> valueClass = fieldValue.getClass();
        // getDeclaredMethod only finds methods declared on the value's exact runtime class, not
        // inherited ones. The cast throws ClassCastException if the getter returns anything other
        // than a JSONObject.
        Method getter = valueClass.getDeclaredMethod(StringDecoder.decode(""));
        JSONObject info = (JSONObject) getter.invoke(fieldValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }
}
