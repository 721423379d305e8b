/*
 * Loads a single feed ad from the ad SDK, wraps it for the framework, and later renders or
 * releases it. doLoad sends a slot from buildAdSlot to the SDK's loader. On an error or an empty
 * result it falls back to loadNext; otherwise it keeps the first ad in feedAd, wraps it as
 * nativeAdData and notifies adListener. getBiddingToken2 builds its slot with the same
 * buildAdSlot, so token and load describe one slot. feedAd is set by a successful load, cleared by
 * destroy, and read by readAdvertisersInfo, so that method needs a loaded, not yet destroyed ad.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TTFeedAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告
 *
 */
public class TTFeedNativeAd extends BiddingAdLoader {
    private TTFeedAd feedAd;

    public TTFeedNativeAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestParameter, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, requestParameter, sceneAdId);

        // Because this is set in the constructor, every slot built by buildAdSlot calls
        // supportRenderControl.
        renderControlEnabled = true;
    }

    @Override
    protected void doLoad() {
        AdSlot adSlot = buildAdSlot();

        // Loading is asynchronous; the outcome arrives only through one of the two callbacks
        // below.
        createTtAdNative().loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The next source is tried first, then the failure is recorded with the SDK code
                // and message in one string.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + msg);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list is handled like a failure: loadNext runs and feedAd keeps
                // its old value.
                if (list == null || list.isEmpty()) {

                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first ad is used, matching setAdCount(1) in buildAdSlot.
                feedAd = list.get(0);

                nativeAdData = new TTFeedAdData(feedAd, adListener, TTFeedNativeAd.this);

                setRequestIds(list.get(0).getMediaExtraInfo());

                // adListener may be null; the ad is still stored and wrapped, just without a
                // notification.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private AdSlot buildAdSlot() {
        // Requests one vertical ad with 640x320 images and deep links, carrying the user id and
        // extra data for reward callbacks.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);

        applyRitConfig(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // A non-empty adMarkup from bidding ties this slot to that bid; null or empty means a
        // plain load.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        AdSlot slot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is not used; rendering goes through renderNativeView.
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void destroy() {
        // Setting feedAd to null below makes a second destroy skip the SDK call, but
        // readAdvertisersInfo afterwards throws NullPointerException.
        super.destroy();

        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected String getBiddingToken2() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);

        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure is passed on as a Throwable.
        JSONObject object = readAdvertisersInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }

    protected JSONObject readAdvertisersInfo() throws Throwable {
        // Throws NullPointerException if no ad has been loaded; the field must be declared on the
        // ad class's direct superclass.
        Class<?> adClass = feedAd.getClass();
        // 反射获取父类
        Class<?> superClass = adClass.getSuperclass();
        // 反射获取父类中的私有属性
        Field declaredField = superClass.getDeclaredField(StringDecoder.decode(""));
        // 设置允许访问私有类字段
        declaredField.setAccessible(true);
        // 获取属性值
        Object fieldValue = declaredField.get(feedAd);
        // 获取属性值的类对象
        Class<?> valueClass = fieldValue.getClass();
        // getDeclaredMethod finds only methods declared on the value's own class, not inherited
        // ones; a non-JSONObject result throws ClassCastException.
        Method infoMethod = valueClass.getDeclaredMethod(StringDecoder.decode(""));

        JSONObject advertisersInfoJson = (JSONObject) infoMethod.invoke(fieldValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertisersInfoJson;
    }

}
