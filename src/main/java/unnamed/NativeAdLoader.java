/*
 * Loads one native ad from the ad SDK for a placement, wraps it for the ad core framework, and
 * forwards bidding, lifecycle and render calls to the loaded SDK object. doLoad builds a listener
 * whose success path keeps the first returned ad in nativeUnifiedAd, passes its eCPM on, builds
 * nativeAdData and signals onAdLoaded, while empty results and errors fall through to loadNext.
 * The bidding, lifecycle and app-info methods check nativeUnifiedAd and do nothing before a
 * successful load, whereas getRawAdInfo and getAdvertisersInformation dereference it directly. For
 * style 29 renderers, app details from the ad are copied in before the superclass wraps the
 * renderer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAdData;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends GdtRewardVideoLoader {
    /**
     * The first ad of the latest successful load; null until one succeeds.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, item, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void doShow(Activity activity) {
        // The wrapper forwards to adListener; renderNativeView still runs when nativeAdData is
        // null.
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(new AdListenerWrapper(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    for (int i = 0; i < 10; i++) { }
                }
            });
        }
        renderNativeView();
        for (int i = 0; i < 10; i++) { }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getRawAdInfo propagates from here as a Throwable.
        JSONObject rawAdInfo = getRawAdInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rawAdInfo;
    }


    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports cache support.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports that eCPM can be calculated for this source.
        return true;
    }


    public void fillAppInfo(NativeAdStyle29 nativeAdStyle29) {
        // The four app values are copied only when both the ad and its app info exist; otherwise
        // the renderer is left as is.
        if (!(this.nativeUnifiedAd == null || this.nativeUnifiedAd.getAppMiitInfo() == null)) {
            nativeAdStyle29.setAdAppVersionName(this.nativeUnifiedAd.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAdAppAuthorName(this.nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setAdAppPrivacyAgreement(this.nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setAdAppPermissions(this.nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void reportBiddingLoss(String S, int i) {
        if (this.nativeUnifiedAd != null) {
            String lossMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + S + StringDecoder.decode("") + i;
            // Passes the int as first argument and the string as last, with a constant in between;
            // with no loaded ad nothing is sent.
            this.nativeUnifiedAd.sendLossNotification(i, 1, S);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doLoad() {
        NativeUnifiedAD nativeUnifiedAD;
        NativeADUnifiedListener unifiedAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill: the next source is tried and onAdLoaded
                // is never called.
                if (list == null || list.isEmpty()) {
                    loadNext();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first item is kept, matching the single ad requested below.
                NativeAdLoader.this.nativeUnifiedAd = list.get(0);
                // The price and its level reach the base class before nativeAdData exists, so they
                // are set by the time onAdLoaded fires.
                updateEcpmPrice(NativeAdLoader.this.nativeUnifiedAd.getECPM(), NativeAdLoader.this.nativeUnifiedAd.getECPMLevel());
                applyPlacementRequestId(NativeAdLoader.this.nativeUnifiedAd.getExtraInfo());
                // Gets the current adListener; doShow later replaces it with a wrapper around the
                // same listener.
                nativeAdData = new GdtNativeAdData(NativeAdLoader.this.nativeUnifiedAd, NativeAdLoader.this.sceneAdId, NativeAdLoader.this.getSource().getSourceType(), NativeAdLoader.this.positionId, adListener);
                // Set before the listener is told, so a callback reading it sees success.
                loadSucceed = true;
                if (NativeAdLoader.this.adListener != null) {
                    NativeAdLoader.this.adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAD(AdError adError) {


                // Reports the failure, moves to the next source, then records code and message
                // joined by a decoded separator.
                sendReport("", 0, 3);
                String errorMessage = StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();

                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // The price type form of the constructor is used only when s2sPriceType is non-empty.
        if (TextUtils.isEmpty(s2sPriceType)) {
            nativeUnifiedAD = new NativeUnifiedAD(this.application, this.positionId, unifiedAdListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(this.application, this.positionId, unifiedAdListener, this.s2sPriceType);
        }
        nativeUnifiedAD.loadData(1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void handleBiddingWin() {
        if (this.nativeUnifiedAd != null) {
            // Forwards the stored winning price to the loaded ad.
            this.nativeUnifiedAd.sendWinNotification(this.biddingWinPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs first, then the SDK object is destroyed if one was loaded.
        super.onDestroy();
        if (this.nativeUnifiedAd != null) {
            this.nativeUnifiedAd.destroy();
        }
        for (int i = 0; i < 10; i++) { }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.nativeUnifiedAd != null) {
            // Resumes the SDK object only if an ad was loaded.
            this.nativeUnifiedAd.resume();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Reads the ad's raw JSON out of the SDK object's private fields by reflection.
    protected JSONObject getRawAdInfo() throws Throwable {
        // Follows a field of the ad, a field of that object, then a JSONObject field declared on
        // the second object's superclass; a null ad or a missing field throws.
        Object field = FieldHelp.getField(this.nativeUnifiedAd, this.nativeUnifiedAd.getClass(), StringDecoder.decode(""));
        field = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        JSONObject jSONObject = (JSONObject) FieldHelp.getField(field, field.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jSONObject;
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Filled before wrapping, so the renderer handed to the superclass already carries the app
        // details.
        if (iNativeAdRender instanceof NativeAdStyle29) {
            fillAppInfo((NativeAdStyle29) iNativeAdRender);
        }
        iNativeAdRender = super.wrapperRender(iNativeAdRender);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iNativeAdRender;
    }
}
