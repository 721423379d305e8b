/*
 * Loads and shows a splash ad through the ad SDK as a bidding loader. doLoad builds an AdSlot and
 * requests the ad; on render success it stores the ad, reports onAdLoaded and attaches click, show
 * and close listeners that forward to adListener. doShow later puts the stored ad's view into the
 * banner container from params. When the position enables icon mode, doShow also hands the view to
 * SplashClickEyeHelper and the shared SplashClickEyeManager singleton. The close callback and the
 * helper each clear that singleton's state, depending on whether its showing flag is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdWorker extends BiddingAdLoader {

    /** 穿山甲SDK开屏广告实例 */
    private CSJSplashAd splashAd;
    /** 点睛监听 */
    private SplashClickEyeHelper clickEyeHelper;

    /** 全局点睛逻辑管理类 */
    private SplashClickEyeManager clickEyeManager;

    /** 是否使用点睛 */
    private final boolean useIcon;

    /**
     * useIcon is read once here and stays fixed for the worker's life; it decides how the slot is
     * built, whether showing sets up the click-eye helper, and whether closing clears the shared
     * manager.
     */
    public CsjSplashAdWorker(
            Context context,
            AdSource requestInfo,
            PositionConfigBean.PositionConfigItem positionItem,
            IAdListener adWorkerListener,
            AdWorkerParams adWorkerParams,
            String positionId
    ) {
        super(context, requestInfo, positionItem, adWorkerListener, adWorkerParams, positionId);
        useIcon = positionItem.isUseIcon();
    }

    /**
     * 校验是否需要点睛操作
     */
    private void checkSplashClickEye() {
        // clickEyeManager is only assigned in initClickEye during doShow, so before an icon-mode
        // show this branch is skipped. In a debug build, a toast with the showing flag appended
        // appears when the layer is not showing.
        if (useIcon && clickEyeManager != null) {
            // 是否展示了点睛蒙层
            boolean isShowed = clickEyeManager.isClickEyeShowing();
            String tip = StringDecoder.decode("") + isShowed;
            if (AdCoreManager.isDebug() && !isShowed) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * 构建穿山甲SDK广告请求参数
     */
    private AdSlot buildAdSlot() {
        AdSlot adSlot;
        // Icon mode builds its own slot here; otherwise the base class's createAdSlot supplies it.
        if (useIcon) {
            // 穿山甲开屏广告参数（使用点睛）
            final AdSlot.Builder builder = new AdSlot.Builder(
            ).setCodeId(positionId
            ).setImageAcceptedSize(1080, 1920);
            if (params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                // A container that has not been laid out yet reports 0 here, which falls through
                // to the screen size. A laid-out 1080x2200 container requests 1080x2200.
                int width = container.getWidth();
                int height = container.getHeight();
                // 父容器具有宽高时，根据父容器大小设置广告宽高
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    // 父容器无宽高时，使用屏幕大小设置广告宽高
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Only a non-empty adMarkup is attached as the bid, so without one this is a plain
            // request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Applied after the sizes and bid, so any builder setting it makes comes after them.
            applyRitConfig(builder);
            adSlot = builder.build();
        } else {
            // 穿山甲开屏广告参数（不使用点睛）
            adSlot = createAdSlot();
        }
        return adSlot;
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws if splashAd is still null or the reflection fails, so callers must handle
        // Throwable.
        return reflectAdvertisersInfo();
    }

    @Override
    protected String getBiddingToken2() {
        TTAdManager manager = TTAdSdk.getAdManager();
        // The token is computed from the same slot doLoad would build, so its size and bid
        // settings match the later load.
        AdSlot adSlot = buildAdSlot();
        return manager.getBiddingToken(adSlot, true, 3);
    }

    @Override
    protected void doLoad() {
        // 穿山甲开屏广告参数
        AdSlot adSlot = buildAdSlot();

        // 请求穿山甲开屏广告
        TTAdNative adNative = createTtAdNative();
        // The trailing 5000 is passed as the SDK's timeout argument for this load.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // loadNext runs first, so the fallback load starts before the failure is recorded
                // as code plus message.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }

            // Nothing is reported here; loading is reported only on render success, the first
            // callback that delivers an ad instance.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                StringDecoder.decode("");
                // The ad is stored before onAdLoaded, so a listener that shows the ad right away
                // finds splashAd set in doShow.
                CsjSplashAdWorker.this.splashAd = ad;
                // Request ids come from the ad's media extra info.
                CsjSplashAdWorker.this.setRequestIds(ad.getMediaExtraInfo());

                // 广告加载成功
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // 下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener(CsjSplashAdWorker.this));
                }

                // 添加广告样式监听
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    /**
                     * 广告被点击
                     */
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    /**
                     * 当广告关闭或跳过时回调
                     */
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        StringDecoder.decode("");
                        //点睛处理
                        checkSplashClickEye();
                        // Close types 2 and 4 report onVideoFinish; types 1, 3 and any other value
                        // report onAdClosed.
                        switch (type) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        // The singleton is read directly instead of clickEyeManager, which stays
                        // null if doShow never ran in icon mode.
                        boolean isShowed = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        // When the layer is showing, its state is kept so the helper's close
                        // callback can clear it later.
                        if (useIcon && !isShowed) {
                            //如果没有展示浮层则清除广告
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }

                    /**
                     * 广告展示
                     */
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }

        }, 5000);
    }

    @Override
    protected void doShow(Activity activity) {
        // 展示广告
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            //是否点睛
            if (useIcon) {
                StringDecoder.decode("");
                // If getSplashView returns null, initClickEye returns without registering
                // anything.
                initClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Keeps the helper in clickEyeHelper and registers the ad, its view and the window's decor
     * view with the shared manager; it must run after showSplashView so the view is already
     * attached.
     */
    private void initClickEye(Activity activity, CSJSplashAd splashAd, View splashContainer) {
        if (splashAd == null || splashContainer == null) {
            return;
        }

        // 注册点睛监听，并把开屏视图交给点睛管理类
        splashAd.setSplashClickEyeListener(clickEyeHelper = new SplashClickEyeHelper(
                activity,
                splashAd,
                params.getBannerContainer(),
                splashContainer,
                params.isShouldShowTTSplashAnim()));
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(splashAd, splashContainer, activity.getWindow().getDecorView());
    }

    /**
     * Reads a declared field of the superclass of splashAd's runtime class, then invokes a
     * no-argument declared method on that field's value. A missing field or method, a null value
     * or a non-JSONObject result throws to the caller.
     */
    protected JSONObject reflectAdvertisersInfo() throws Throwable {
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object value = field.get(splashAd);
        Class<?> aClass = value.getClass();
        Method method = aClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(value);
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown ad and drives the zoom-out through the
     * shared manager.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private static final String LOG_TAG = StringDecoder.decode("");

        /**
         * A SoftReference lets the activity be collected while the helper lives;
         * requestClickEyeShow returns if it is gone.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;
        private boolean showAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean isShowAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.showAnim = isShowAnim;
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");

            // When the click-eye layer closes, the shared manager is cleared.
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.clear();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            StringDecoder.decode("");
            //一切准备就绪，准备开始显示
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            //开始显示即设定为浮层展示中
            manager.setClickEyeShowing(true);
            requestClickEyeShow(ad);
        }

        private void requestClickEyeShow(final CSJSplashAd ad) {
            Activity activity = activityRef.get();
            if (activity == null || splashAd == null || container == null) {
                return;
            }

            // When animation is off, the method returns with the showing flag already set, so the
            // state stays until onSplashClickEyeClose clears it.
            if (!showAnim) {
                return;
            }

            // 点睛处理
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();

            // Animates splashView out of container; only when the animation ends is the ad's
            // click-eye view shown in the same container.
            manager.startZoomOut(splashView, container,
                    new SplashClickEyeManager.AnimationCallback() {
                        @Override
                        public void onAnimationStart(int duration) {

                        }

                        @Override
                        public void onAnimationEnd() {
                            //浮层动画结束，开始展示点睛浮层
                            ad.showSplashClickEyeView(container);
                            // Clearing right after handing the view to the ad resets the shared
                            // manager for the next splash.
                            SplashClickEyeManager.getInstance().clear();
                        }
                    });
        }

    }

}
