/*
 * Wraps an SDK UnifiedBannerView as one ad source. doLoad builds the view for the current activity
 * and position id, and its listener forwards load, exposure, click and close events to adListener,
 * or falls through to the next source on failure. doShow then puts the loaded view into the banner
 * container from params. Bidding results are passed to the same view. getAdvertisersInformation
 * digs a JSON object out of the view's private fields. The bannerView field created by doLoad is
 * shared by every other method, so doLoad must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.AdContainerController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtBannerAd extends GdtRewardVideoLoader {

    /**
     * Stays null until doLoad runs; every method except getBannerExtraInfo checks for null before
     * using it.
     */
    private UnifiedBannerView bannerView;

    /**
     * Latches the first onNoAD so that loadNext and the failure stat are issued once per instance
     * even if the SDK reports failure again; it is never reset.
     */
    private boolean loadFailed;

    public GdtBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams adWorkParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        StringDecoder.decode("");
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing until a view was loaded and params exist.
        if (bannerView != null && params != null) {
            // The parent check keeps a second show from adding the same view again, which
            // Android's addView rejects for a child that already has a parent.
            if (params.getBannerContainer() != null && bannerView.getParent() == null) {
                this.params.getBannerContainer().addView(bannerView);
                // Hands the container, the view and this object's destroy to
                // AdContainerController, tying the ad's cleanup to that container.
                AdContainerController.bindContainer(this.params.getBannerContainer(), bannerView, this::destroy);
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = getBannerExtraInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;


    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return true;
    }

    // 通过反射逐层取出广告内部的扩展信息
    protected JSONObject getBannerExtraInfo() throws Throwable {
        // Each step reads one named field from the previous object, looking it up on the class in
        // its hierarchy where that field is declared (its own class, its superclass or its
        // grandparent). A null link makes the next getClass call throw, and the final value is
        // cast to JSONObject, so a null bannerView or a changed SDK layout surfaces as an
        // exception.
        Object pool = FieldHelp.getField(bannerView, bannerView.getClass(), StringDecoder.decode(""));
        Object adSermerDataManager = FieldHelp.getField(pool, pool.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object adSDKAPI = FieldHelp.getField(adSermerDataManager, adSermerDataManager.getClass(), StringDecoder.decode(""));
        Object provider = FieldHelp.getField(adSDKAPI, adSDKAPI.getClass(), StringDecoder.decode(""));
        Object iMobApi = FieldHelp.getField(provider, provider.getClass().getSuperclass(), StringDecoder.decode(""));
        Object bannerADActivity = FieldHelp.getField(iMobApi, iMobApi.getClass(), StringDecoder.decode(""));
        Object bannerRealize = FieldHelp.getField(bannerADActivity, bannerADActivity.getClass(), StringDecoder.decode(""));
        Object bannerAdContainer = FieldHelp.getField(bannerRealize, bannerRealize.getClass(), StringDecoder.decode(""));
        Object adLayoutParams = FieldHelp.getField(bannerAdContainer, bannerAdContainer.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject object = (JSONObject) FieldHelp.getField(adLayoutParams, adLayoutParams.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return object;


    }

    @Override
    protected void reportBiddingLoss(String lossWinRate, int lossReason) {
        // Loss is only reported for a view that was actually created.
        if (bannerView != null) {
            String message = StringDecoder.decode("");
            message += getSource().getSourceType();
            message += StringDecoder.decode("");
            message += positionId;
            message += StringDecoder.decode("");
            message += lossWinRate;
            message += StringDecoder.decode("");
            message += lossReason;
            bannerView.sendLossNotification(lossReason, 1, lossWinRate);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected void doLoad() {
        if (activity == null) {
            String errorMessage = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMessage);

            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // The price is recorded before adListener.onAdLoaded so listeners reacting to the
                // load already see this ad's ECPM and request id.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String message = StringDecoder.decode("") + adError.getErrorCode();
                // Only the first failure reports, advances to the next source and records the
                // error code and message.
                if (!loadFailed) {
                    sendReport("", 0, 3);

                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    loadFailed = true;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        };
        // An empty s2sPriceType uses the plain constructor; otherwise the five-argument one passes
        // null plus that price type.
        if (TextUtils.isEmpty(s2sPriceType)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, s2sPriceType);
        }

        // 0 标识不自动轮播
        bannerView.setRefresh(0);
        // Loading is asynchronous; the outcome arrives through the listener's onADReceive or
        // onNoAD.
        bannerView.loadAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void handleBiddingWin() {
        if (bannerView != null) {
            bannerView.sendWinNotification(biddingWinPrice);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

}
