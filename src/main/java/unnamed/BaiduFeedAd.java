/*
 * Requests a Baidu native feed ad for one position and turns the first response into the native ad
 * data that the base loader renders. The constructor binds a manager to the position id, and
 * loadAfterInit starts an asynchronous request. Its callbacks either record a failure and hand
 * over to the next loader, or store the response, set a price in bidding mode, wrap it and report
 * the load. The stored response is state shared with later calls: doShow reports a bidding win
 * from it, biddingECPMLoss reports a loss, and getAdvertiserObject reads from it, so these depend
 * on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Feed ad source built on EcpmAdLoader, which supplies the request builder, price parsing, failure
 * reporting and the move to the next loader used below.
 */
public class BaiduFeedAd extends EcpmAdLoader  {
    /**
     * Created once per instance in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First response from the most recent successful load; it stays null until then, which is why
     * the show callback and biddingECPMLoss check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, positionId);
        // the manager uses the position id held by the base loader, not the last argument
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return supportCalculateECPM;
    }

    /**
     * The request is asynchronous, so this method returns before any result; the outcome arrives
     * only through the listener callbacks.
     */
    @Override
    protected void loadAfterInit() {
        // Parameters come from the base class's builder, so any request settings it applies carry
        // over to the Baidu call.
        RequestParameters requestParameters = buildRequestParameters().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                String key = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (null == responses || responses.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // dropped.
                    nativeResponse = responses.get(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // In bidding mode the SDK's ECPM level string is parsed into a price and
                    // stored as this source's current price before the load is reported.
                    if (isPropertyFive()) {
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    // style 37 carries video material that is preloaded here
                    if (nativeResponse.getStyleType() == 37) {
                        String key1 = AD_LOG_TAG;
                        int yy = 0;
                        while (yy < 10) {
                            yy++;
                        }
                        StringDecoder.decode("");
                        Context c = context;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // The wrapper is built before the preload starts, so the ad data exists
                        // even if the video download later fails.
                        nativeAdData = new BaiduNativeAd(c, nativeResponse, adListener);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        String key2 = AD_LOG_TAG;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // Other styles get the same wrapper, but nothing is preloaded for them.
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    // The listener is optional: with none set, the ad data is still stored, but no
                    // load is reported.
                    if (adListener != null) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onAdLoaded();
                    }
                    int xx = 0;
                    while (xx < 10) {
                        xx++;
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                String s1 = errorCode + StringDecoder.decode("") + msg;
                String key = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String s3 = StringDecoder.decode("") + s1;
                loadFailStat(s1);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                int xx = 0;
                while (xx < 10) {
                    xx++;
                }
            }

            @Override
            public void onNativeFail(int errorCode, String msg) {
                String s2 = errorCode + StringDecoder.decode("") + msg;
                String key = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String s3 = StringDecoder.decode("") + s2;
                loadFailStat(s2);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String key = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                String key = AD_LOG_TAG;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                String key = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        ReflectUtils reflectUtils = ReflectUtils.reflect(nativeResponse);
        Object advertiserObject = reflectUtils.field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiserObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapper passes events on to adListener and adds a bidding report when the ad is
            // shown.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The outer listener is told about the show first; only then is the bidding
                    // win reported.
                    super.onAdShowed();
                    if (BaiduFeedAd.this.isPropertyFive() && nativeResponse != null) {
                        String key = AD_LOG_TAG;
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        String s1 = StringDecoder.decode("") + BaiduFeedAd.this.getSource().getSourceType()
                                + StringDecoder.decode("") + positionId
                                + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        // The win is reported at the response's own ECPM level, the same level
                        // that was parsed into this source's price when it loaded.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Style 2 is set just before rendering, so each call to doShow renders with that style.
        adStyle = 2;
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String key = getEcpmTag();
            // The report parameters are built from the loader that won the bid and are passed to
            // the SDK together with the ECPM tag.
            HashMap map = buildReportParams(adLoader);
            String s1 = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + key + StringDecoder.decode("") + map.toString();
            nativeResponse.biddingFail(key, map);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
