/*
 * Loads one banner express ad from the bytedance open ad SDK through the BiddingAdLoader hooks,
 * then places it in the banner container supplied by the worker params. doLoad builds an AdSlot
 * and requests a banner. When the ad arrives, it keeps the first ad in expressAd, stores an
 * interaction listener in expressListener and renders the ad. adListener hears onAdLoaded only
 * after render succeeds, and render failure moves on with loadNext. doShow reattaches listeners
 * and adds the ad view, and getBiddingToken2 builds its slot the same way as the request.
 * onDestroy releases the ad, so doShow and getAdInfoObject need a finished load before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * @description Banner 广告
 */
public class BannerExpressAd extends BiddingAdLoader {

    /**
     * Holds the first ad of the latest successful load. It is set in onNativeExpressAdLoad and
     * cleared in onDestroy, and doShow and getAdInfoObject read it.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Height in dp passed with the width to setExpressViewAcceptedSize. It is 0 unless a subclass
     * changes it.
     */
    protected int slotHeight = 0;
    /**
     * Created once per load in doLoad and set on the ad again in doShow, so the same callbacks
     * stay attached when the view is placed.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressListener;

    public BannerExpressAd(Context context, AdSource adResultSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adResultSource, positionConfigItem, adListener, adWorkerParams, posId);
    }

    /**
     * Used by both doLoad and getBiddingToken2, so the bid token and the load request describe the
     * same slot.
     */
    private AdSlot buildAdSlot() {
        // 320 dp is the fallback width when there is no container or it has no measured inner
        // width.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int paddineLeft = container.getPaddingLeft();
            int paddineRight = container.getPaddingRight();
            // The inner width in px is 0 or negative before the container is laid out, hence the >
            // 0 check. For example, 1080 px wide with 24 px padding on each side gives 1032 px,
            // which px2dip turns into 344 dp at density 3.
            int removePadding = container.getWidth() - paddineLeft - paddineRight;
            if (removePadding > 0) {
                width = PxUtils.px2dip(removePadding);
            }
        }
        // Asks for a single ad with deep link support, the computed express size and a 640x320
        // image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, slotHeight)
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup makes this a bid-based request; otherwise the slot is an ordinary
        // request for positionId.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs before build so whatever it sets on the builder is part of the slot.
        applyRitConfig(builder);

        AdSlot adSlot = builder.build();
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        // Nothing happens until a load has stored an ad.
        if (expressAd != null) {
            // A view with no parent has not been placed yet. This stops repeated calls from adding
            // it twice, since addView throws IllegalStateException for a view that already has a
            // parent.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    expressAd.setDownloadListener(new AdDownloadListener(this));
                    expressAd.setExpressInteractionListener(expressListener);
                    // The dislike callback needs the showing Activity, so it is set here rather
                    // than at load time.
                    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            if (expressAd != null) {
                                // Choosing a dislike reason takes the banner out of its container
                                // and reports onAdClosed.
                                ViewUtils.removeParent(expressAd.getExpressAdView());
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            if (67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onCancel() {
                            for (int i = 0; i < 10; i++){

                            }
                        }

                        @Override
                        public void onShow() {
                            if (67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                    // The view is added only after all listeners are set, so no early show or
                    // click event is missed.
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }

        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getAdInfoObject propagates to the caller.
        JSONObject object=getAdInfoObject();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    @Override
    protected String getBiddingToken2() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // Uses a freshly built slot, so the token reflects the current container width and
        // adMarkup.
        String token = adManager.getBiddingToken(buildAdSlot(),true,1);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return token;
    }

    // 通过反射读取广告对象内部的信息
    protected JSONObject getAdInfoObject() throws Throwable{
            // Precondition: expressAd must be loaded, or this line throws NullPointerException.
            // getDeclaredField and getDeclaredMethod search only the runtime class itself, not its
            // superclasses. A missing name throws NoSuchFieldException or NoSuchMethodException,
            // and a non-JSONObject result throws ClassCastException.
            Class<?> cls = expressAd.getClass();
            Field field = cls.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object object = field.get(expressAd);
            Class<?> cls2 = object.getClass();
            Method method = cls2.getDeclaredMethod(StringDecoder.decode(""));
            JSONObject jSONObject = (JSONObject) method.invoke(object);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return
                    jSONObject
                    ;

    }

    @Override
    protected void doLoad() {

        // Built at call time so the current container size is used.
        AdSlot adSlot = buildAdSlot();

        // Results come back asynchronously through this listener; doLoad itself returns at once.
        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {

                // Records the SDK error code and message, then lets the next source try.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();

                for (int i = 0; i < 10; i++){

                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list counts as a failure, the same as onError.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Only the first ad is used, which matches setAdCount(1).
                expressAd = list.get(0);
                // Request ids come from the ad's media extra info.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));
                // Kept in a field so doShow can set it on the ad again.
                expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Clears the inherited click and show-notification flags before reporting
                        // the show.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        StringDecoder.decode("");
                        for (int i1 = 0; i1 < 10; i1++){

                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // Render failure skips to the next source and never reports onAdLoaded.
                        loadNext();
                        StringDecoder.decode("");
                        for (int i1 = 0; i1 < 10; i1++){

                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            // Loaded is reported only once a rendered view exists, not when the ad
                            // data arrives.
                            adListener.onAdLoaded();
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressListener);
                // Render starts only after the listener is attached, so its success or failure
                // reaches expressListener.
                expressAd.render();
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onDestroy() {
        // Setting expressAd to null after destroy makes any later doShow do nothing.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
