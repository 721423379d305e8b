/*
 * Adapts a full-screen video ad from the Baidu SDK to the shared ad-loader flow of its parent
 * class. loadAfterInit creates the SDK ad with a listener, applies request parameters and starts
 * the load. The listener turns SDK events into calls on adListener, stores the ad's eCPM once the
 * video has downloaded, and records failures before moving on through loadNext. doShow displays
 * the ad, and biddingECPMLoss tells the SDK that it lost an auction. Every method uses the
 * fullScreenVideoAd field, so loadAfterInit must run before doShow or getAdvertiserObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringCipher;

import java.util.HashMap;

public class FullScreenVideoWorker extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit and null until then, which is why the listener and
     * biddingECPMLoss check it before use.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoWorker(Context context, AdSource sourceParam, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, sourceParam, positionItem, listener, adWorkerParams, adRequestId);
    }

    @Override
    protected void loadAfterInit() {
        // Each callback that forwards an event first checks adListener for null, so a worker built
        // without a listener can still load and show.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {

                StringCipher.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // When the ad is shown, its eCPM level is read and passed back through
                // biddingSuccess, which tells the SDK that this ad won.
                if (fullScreenVideoAd != null) {
                    String ecpmLevel = fullScreenVideoAd.getECPMLevel();
                    String report = StringCipher.decode("") + getSource().getSourceType() + StringCipher.decode("") + positionId + StringCipher.decode("") + ecpmLevel;
                    fullScreenVideoAd.biddingSuccess(ecpmLevel);
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringCipher.decode("");
                // The price is cached only when isPropertyFive holds. parseEcpm turns the SDK's
                // string level into a double, and setCurADSourceEcpmPrice stores it as the current
                // price for this source.
                if (isPropertyFive()) {
                    //缓存Ecpm
                    double parseDouble = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(parseDouble);
                }

                // The worker reports itself loaded here, after the video download, and not in the
                // SDK's onAdLoaded callback further down, which forwards nothing.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringCipher.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringCipher.decode("");
                // A failed video download is handled like a failed load: it is recorded, and
                // loadNext then moves on to the next source.
                loadFailStat(StringCipher.decode(""));
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringCipher.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {
                String message = StringCipher.decode("") + s;
                // The raw SDK error text is recorded before loadNext moves on to another source.
                loadFailStat(s);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                StringCipher.decode("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringCipher.decode("");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringCipher.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        }, false);
        // The request parameters are set on the ad before load() is called, so the request that
        // load() sends includes them.
        RequestParameters requestParameters = buildRequestParameters().build();
        fullScreenVideoAd.setRequestParameters(requestParameters);

        fullScreenVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having created the ad. If it is called earlier,
        // fullScreenVideoAd is null and this line throws a NullPointerException.
        fullScreenVideoAd.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Identifies this worker to the shared framework as a full-screen video source.
        AdSourceType sourceType = AdSourceType.FULL_VIDEO;
        if (Double.valueOf(new Double(Math.pow(2, 26))).longValue() > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the parent's answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Double.valueOf(new Double(Math.pow(2, 26))).longValue() > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reaches two levels into the SDK ad by reflection: it reads a field of the ad object,
        // then a field of that value, and returns the inner object. Any reflection failure
        // propagates through the declared Throwable.
        ReflectUtils reflect = ReflectUtils.reflect(fullScreenVideoAd);
        Object object = reflect.field(StringCipher.decode("")).get();
        Object object2 = ReflectUtils.reflect(object).field(StringCipher.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object2;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        //竞价模式-通知广告源竞价失败

        super.biddingECPMLoss(adLoader);

        if (fullScreenVideoAd != null) {
            // A loss is reported to the SDK only when an ad exists. The tag from getEcpmTag and
            // the parameters that buildReportParams derives from the competing adLoader are passed
            // to biddingFail.
            String ecpmTag = getEcpmTag();
            HashMap<String, Object> map = buildReportParams(adLoader);

            String report = StringCipher.decode("") + getSource().getSourceType() + StringCipher.decode("") + positionId + StringCipher.decode("") + ecpmTag + StringCipher.decode("") + map.toString();
            fullScreenVideoAd.biddingFail(ecpmTag, map);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
