/*
 * Loads, renders and shows one native express ad from the bytedance open ad SDK, and drops to the
 * next source when loading fails. doLoad requests one ad with the slot from buildAdSlot, keeps the
 * first result, attaches an interaction listener and renders it. A successful render stores the
 * view and its pixel size and reports the ad as loaded, while any error records a failure stat and
 * calls loadNext. doShow then re-applies the listeners and puts the rendered view into the banner
 * container, so it only has a view to add after a render succeeds. getBiddingToken2 and
 * getRawAdJson serve bidding, the latter by reading the loaded ad's internal data through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
import java.util.List;

import org.json.JSONObject;

public class ExpressAdWorker extends BiddingAdLoader {

    public ExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, params, sceneAdId);
    }

    /**
     * 请求参数配置
     */
    private AdSlot buildAdSlot() {
        // Default width in dp, kept when there is no container or its inner width is not yet
        // positive, as before layout when getWidth returns 0.
        int adWidth = 320;

        AdWorkerParams adWorkerParams = this.params;
        if (adWorkerParams != null && adWorkerParams.getBannerContainer() != null) {
            ViewGroup container = adWorkerParams.getBannerContainer();
            // Inner width in pixels without horizontal padding: a 1080 px container with 24 px
            // padding on each side gives 1032 px, which is then converted to dp.
            int w = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (w > 0) {
                adWidth = PxUtils.px2dip(w);
            }
        }
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320);
        // With a bid markup present the slot is tied to that bid, and without one it is a plain
        // request.
        if (!TextUtils.isEmpty(adMarkup)) {
            slotBuilder.withBid(adMarkup);
        }
        // The base class's applyRitConfig gets the builder last, so its settings come after the
        // values above.
        applyRitConfig(slotBuilder);
        return slotBuilder.build();
    }

    /**
     * Set by doLoad's callbacks and read by doShow, destroy and getRawAdJson, and cleared only by
     * destroy.
     */
    private TTNativeExpressAd expressAd;
    private View adView;
    /**
     * Pixel size of the rendered view, which stays 0 until onRenderSuccess.
     */
    private int adWidth;
    private int adHeight;
    private TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the reference makes later doShow and getRawAdJson calls find no ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // Without an activity nothing is attached and no listener is notified.
        if (activity == null) {
            StringDecoder.decode("");
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(ExpressAdWorker.this));
            expressAd.setExpressInteractionListener(expressAdInteractionListener);
            // The dislike callback needs the showing activity, so it can only be set here and not
            // during load.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // On dislike the ad view is detached and the listener is told the ad closed.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The ad is attached only after a successful render and only when the view has no parent
        // yet, so a repeated doShow does not add it a second time.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Each show creates a new wrapper that spans the container's width and is centred
                // in it.
                FrameLayout contentView = new FrameLayout(activity);
                bannerLp.gravity = Gravity.CENTER;
                bannerContainer.addView(contentView, bannerLp);

                // The rendered pixel size is used when both dimensions are known, and otherwise
                // the wrapper's default layout params apply.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams expressAdParams = new FrameLayout.LayoutParams(
                            adWidth,
                            adHeight);
                    expressAdParams.gravity = Gravity.CENTER;

                    contentView.addView(adView, expressAdParams);
                } else {
                    contentView.addView(adView);
                }

            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the loaded ad's internal JSON, or null when no ad is held.
        return getRawAdJson();
    }

    @Override
    protected String getBiddingToken2() {
        // The token comes from the same slot a load would use, so it reflects the current
        // container width and bid markup.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    protected void doLoad() {
        // 实例化广告请求参数
        AdSlot adSlot = buildAdSlot();
        // 发起广告请求
        createTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure stat records the code and message joined by a decoded separator, and
                // loadNext then moves on.
                loadFailStat(code + StringDecoder.decode("") + message);
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result goes to the next source without recording a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }

                StringDecoder.decode("");
                // Only the first ad is kept, matching the count of 1 requested in buildAdSlot.
                expressAd = ads.get(0);

                setRequestIds(expressAd.getMediaExtraInfo());

                // 添加下载信息监听器
                expressAd.setDownloadListener(new AdDownloadListener(ExpressAdWorker.this));
                // 添加广告事件监听器
                expressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        String errorMessage = StringDecoder.decode("") + message;

                        // A render failure after a successful load also moves on to the next
                        // source, and onAdLoaded is never reported for this ad.
                        loadFailStat(code + StringDecoder.decode("") + message);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The sizes arrive in dp and are stored in pixels for doShow's layout
                        // params.
                        adWidth = PxUtils.dip2px(width);
                        adHeight = PxUtils.dip2px(height);
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The ad is reported as loaded only once rendering succeeds, so a show
                            // that follows has a view to attach.
                            adListener.onAdLoaded();
                        }
                    }
                };
                // The listener is attached before render, because render results are delivered
                // through it.
                expressAd.setExpressInteractionListener(expressAdInteractionListener);
                // 渲染广告
                expressAd.render();
            }
        });
    }

    /**
     * 获取当前广告的第三方信息
     */
    protected JSONObject getRawAdJson() throws Throwable {
        // Before a load or after destroy there is no data to read.
        if (expressAd == null) {
            return null;
        }
        // 这将是反射的源头
        Class<?>[] interfaceClass = expressAd.getClass().getSuperclass().getInterfaces();
        Class<?> nativeExpressAdClass;
        // When the superclass's first interface is TTNativeExpressAd, the field is looked up on
        // the runtime class itself, and otherwise on its superclass.
        if (interfaceClass != null && interfaceClass.length > 0 && interfaceClass[0] == TTNativeExpressAd.class) {
            nativeExpressAdClass = expressAd.getClass();
        } else {
            nativeExpressAdClass = expressAd.getClass().getSuperclass();
        }
        // 拿到成员变量的属性
        Field field = nativeExpressAdClass.getDeclaredField(StringDecoder.decode(""));
        // 暴力反射
        field.setAccessible(true);
        Object adData = field.get(expressAd);
        // 反射调用内部对象的方法，得到 JSON
        JSONObject adJson = (JSONObject) adData.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(adData);
        return adJson;
    }

}
