/*
 * Requests one template feed ad through BaiduNativeManager, keeps the first response, and shows
 * its view inside the banner container from the worker params. loadAfterInit starts the request.
 * Its listener stores the response, may record its eCPM as the current price, installs interaction
 * callbacks and then calls render. A render success reports loaded to adListener. An empty result,
 * no-ad, native failure or render failure records a failure stat and hands over to the next source
 * via loadNext. The expressResponse field is the shared state: doShow, biddingECPMLoss and
 * getAdvertiserObject all read it, so they only act on an ad after a load has stored one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 百度模板信息流广告加载器
 */
public class BaiduExpressAd extends EcpmAdLoader {

    /**
     * Assigned only in onNativeLoad, to the first element of a non-empty list, so it is null until
     * a load returns an ad; a later render failure leaves it set.
     */
    private ExpressResponse expressResponse;

    /**
     * Built once per loader from the positionId that the super constructor has already set, so it
     * must stay after the super call.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String TAG) {
        super(context, source, positionConfigItem, adListener, params, TAG);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (expressResponse != null) {
            String curHighEcpmLevel = getEcpmTag();
            HashMap<String, Object> lossInfo = buildReportParams(loader);
            String retMsg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + curHighEcpmLevel + StringDecoder.decode("") + lossInfo.toString();
            expressResponse.biddingFail(curHighEcpmLevel, lossInfo);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

        @Override
        protected void doShow(Activity activity) {
            if (expressResponse == null || !expressResponse.isAdAvailable()) {
                String reason = StringDecoder.decode("");
                notifyShowFailed(-100, reason);
                return;
            }

            View expressAdView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Example: on a 1080 px wide screen, style 41 gets 1080 * 3 / 4 = 810 px; integer
                // division drops any fraction, so 1082 px also gives 811 rather than 811.5. Every
                // other style fills the parent's width, and height always wraps content.
                if (expressResponse.getStyleType() == 41) {// 样式 41 按屏宽的 3/4 展示
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound to the response before the view enters the container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                String reason = StringDecoder.decode("");
                notifyShowFailed(-100, reason);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

            @Override
        protected AdSourceType getAdSourceType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return AdSourceType.FEED;
        }

            @Override
        public boolean isSupportCalculateECPM() {
            boolean supportCalculateECPM = super.isSupportCalculateECPM();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return supportCalculateECPM;
        }

            @Override
        protected void loadAfterInit() {
            RequestParameters requestParameters = buildRequestParameters().build();
            nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    StringDecoder.decode("");
                    // A null or empty list counts as a failed load: the stat is recorded, the next
                    // source is tried, and expressResponse keeps its previous value.
                    if (list == null || list.size() == 0) {
                        String msg = StringDecoder.decode("");
                        loadFailStat(msg);
                        loadNext();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    // Only the first response is kept; any further ones in the list are ignored.
                    expressResponse = list.get(0);
                    // When isPropertyFive holds, the SDK's eCPM level string is parsed into a
                    // number and stored as this source's current price for bidding.
                    if (isPropertyFive()) {
                        double curEcpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(curEcpm);
                    }

                    // The listener is installed before render() below so the render success or
                    // failure callbacks reach it.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {}
                        }

                            @Override
                        public void onAdExposed() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            if (expressResponse != null) {
                                String logInfo = StringDecoder.decode("")
                                        + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + expressResponse.getECPMLevel();
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            for (int i = 0; i < 10; i++) {}
                        }

                        @Override
                        public void onAdRenderFail(View view, String errMsg, int code) {
                            String msg = code + StringDecoder.decode("") + errMsg;
                            String logMsg = StringDecoder.decode("") + msg;
                            loadFailStat(msg);
                            loadNext();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                            @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            String logMsg = StringDecoder.decode("") + width + StringDecoder.decode("") + height;
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
                    // Triggers one of the two render callbacks above, which decide between
                    // reporting loaded and moving to the next source.
                    expressResponse.render();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onNoAd(int resultCode, String errMsg) {
                    String msg = resultCode + StringDecoder.decode("") + errMsg;
                    String logMsg = StringDecoder.decode("") + msg;
                    loadFailStat(msg);
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onNativeFail(int errCode, String errMsg) {
                    String msg = errCode + StringDecoder.decode("") + errMsg;
                    String logMsg = StringDecoder.decode("") + msg;
                    loadFailStat(msg);
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onLpClosed() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

            @Override
        protected Object getAdvertiserObject() throws Throwable {
            Object advertiserObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return advertiserObject;
        }

}
