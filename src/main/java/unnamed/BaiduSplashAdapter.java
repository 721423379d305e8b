/*
 * Adapts a Baidu splash ad to the ECPM loader flow. loadAfterInit builds the request, creates the
 * SplashAd with a listener and starts loading; the listener then forwards cache success, click,
 * dismiss and show to adListener, and on failure records the reason and moves on with loadNext.
 * doShow later attaches the loaded ad to the banner container taken from params. The splashAd
 * field is shared by every method, so loadAfterInit must run before doShow, which uses it without
 * a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 类描述：百度开屏广告adapter
 */
public class BaiduSplashAdapter extends EcpmAdLoader {

    /**
     * Baidu ad object; it stays null until loadAfterInit runs and is then read by the show,
     * destroy, bidding and reflection paths.
     */
    private SplashAd splashAd;

    /**
     * Passes everything to the parent loader; no Baidu object is created until loadAfterInit.
     */
    public BaiduSplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Runs the parent's loss handling first, then, only if an ad was created, tells the Baidu SDK
     * the bid was lost, passing the ECPM tag and the params built from the loader given.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (splashAd != null) {
            String ecpmTag = getEcpmTag();
            HashMap hashMap = buildReportParams(loader);
            String demandInfo = StringDecoder.decode("") + getSource().getSourceType() +
                    StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + ecpmTag + StringDecoder.decode("") + hashMap.toString();
            splashAd.biddingFail(ecpmTag, hashMap);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Parent cleanup runs first; the null check covers destroy being called before any load
     * created the Baidu ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Shows the cached splash inside the container supplied in params rather than the given
     * activity.
     */
    @Override
    protected void doShow(Activity activity) {
        ViewGroup bannerContainer = params.getBannerContainer();
        // Without a container the ad is not shown and no listener callback fires; only a debug
        // toast signals the problem.
        if (null == bannerContainer) {
            debugToast(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        splashAd.show(bannerContainer);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the parent's answer unchanged, so ECPM support is decided entirely by the parent
     * loader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supported = super.isSupportCalculateECPM();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supported;
    }

    /**
     * Builds the request, registers the callbacks and then starts the asynchronous load; results
     * arrive only through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        // Size is given in dp of the available screen space from the current configuration, not
        // pixels; for example, a screen 1080 px wide at density 2.75 reports a width of about 392.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // The application context is passed so the SDK keeps no reference to an activity.
        splashAd = new SplashAd(context.getApplicationContext(),
                positionId,
                builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdCacheSuccess() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        //竞价时以百度返回的ecpm作为当前广告源价格
                        if (isBiddingMode()) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            // The price is set before onAdLoaded is sent, so listeners reacting to
                            // the load see the Baidu price and not the configured one.
                            double ecpmPrice = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpmPrice);
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            // Guarded because adListener may be null, in which case the load
                            // finishes silently.
                            adListener.onAdLoaded();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        for (int i = 0; i < 10; i++) {
                        }
                        StringDecoder.decode("");
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (null != adListener) {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdClicked();
                        }
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        //百度失败上报
                        loadFailStat(reason);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        loadNext();
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdPresent() {
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // The null check keeps a callback arriving after destroy, or without a
                        // created ad, from failing.
                        if (splashAd != null) {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            String demandInfo = StringDecoder.decode("") + getSource().getSourceType() +
                                    StringDecoder.decode("") + positionId + StringDecoder.decode("")
                                    + splashAd.getECPMLevel();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        // Must come after the listener is attached in the constructor call, since all outcomes are
        // delivered only through it.
        splashAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        ReflectUtils reflectUtils1 = ReflectUtils.reflect(splashAd);
        ReflectUtils reflectUtils2 = reflectUtils1.field(StringDecoder.decode(""));
        Object mSplashLoader = reflectUtils2.get();
        ReflectUtils mSplashLoaderReflect = ReflectUtils.reflect(mSplashLoader);
        ReflectUtils mXAdInstallAppParams = mSplashLoaderReflect.field(StringDecoder.decode(""));
        Object mXAdInstallAppParamsObj = mXAdInstallAppParams.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mXAdInstallAppParamsObj;
    }
}
