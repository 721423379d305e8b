/*
 * Loads one native express ad, places it in the caller's banner container and passes its lifecycle
 * events to the shared ad listener. doLoad takes the request width from the container, builds a
 * NativeExpressAD and asks for one ad. Its listener keeps the first returned view in
 * expressAdView, records that view's eCPM and request id, then sets loadSucceed. With no ad or an
 * empty list it moves on with loadNext. doShow needs a successful load first: it renders the view,
 * wraps it in a centred FrameLayout and binds the frame so the view is destroyed later. The
 * bidding and advertiser-info methods also work on expressAdView.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.AdContainerController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class ExpressNativeAdWorker extends GdtRewardVideoLoader {
    /**
     * First view from the latest successful load; null until onADLoaded receives a non-empty list.
     * doShow, the bidding callbacks and readAdInfoJson all read it.
     */
    private NativeExpressADView expressAdView;

    public ExpressNativeAdWorker(Context context , AdSource adSource , PositionConfigBean.PositionConfigItem position , IAdListener adWorkerListener , AdWorkerParams params , String positionId) {
        super(context , adSource , position , adWorkerListener , params , positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns true unconditionally; the price itself arrives through updateEcpmPrice in
        // onADLoaded.
        return true;
    }

    @Override
    protected void doLoad() {
        // Relays the SDK callbacks to adListener. Only exposure, click and close reach the
        // listener, so render success and failure are not forwarded.
        NativeExpressAD.NativeExpressADListener gdtAdLister = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                // The failure path calls sendReport, then loadNext so the next source can be
                // tried, then passes the error code and message to loadFailStat.
                sendReport("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                StringDecoder.decode("");
                // Exposure, not render success, is the event reported to adListener as shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                StringDecoder.decode("");
                if (adList != null && !adList.isEmpty()) {
                    // Only the first view is kept, which matches loadAD(1) asking for a single ad.
                    expressAdView = adList.get(0);
                    AdData adData = expressAdView.getBoundData();
                    // When getBoundData returns null, the eCPM update is skipped.
                    if (adData != null) {
                        updateEcpmPrice(adData.getECPM() , adData.getECPMLevel());
                    }

                    // The price and the request id are both set before loadSucceed and onAdLoaded,
                    // so they are ready when the listener hears of the load.
                    applyPlacementRequestId(expressAdView.getExtraInfo());

                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as no fill. It goes to loadNext without calling
                    // sendReport or loadFailStat.
                    loadNext();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Application application = this.application;
        // Uses the activity when one is held, otherwise the application context.
        Context loadContext = activity != null ? activity : application;
        // Width in dp. It stays 320 when there is no banner container, or when the container's
        // inner width is not positive, for example when getWidth returns 0 before layout.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int paddingLeft = container.getPaddingLeft();
            int paddingRight = container.getPaddingRight();
            // Inner width in pixels. For example, a container 1080 px wide with 30 px padding on
            // each side gives 1020 px, which px2dp turns into 340 dp at density 3.
            int containerView = container.getWidth() - paddingLeft - paddingRight;
            if (containerView > 0) {
                width = SizeUtils.px2dp(containerView);
            }
        }
        NativeExpressAD nativeExpressAD;
        // A null or empty s2sPriceType uses the four-argument constructor. Otherwise the price
        // type is passed as the extra argument.
        if (TextUtils.isEmpty(s2sPriceType)) {
            nativeExpressAD = new NativeExpressAD(loadContext, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, gdtAdLister);
        } else {
            nativeExpressAD = new NativeExpressAD(loadContext, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, gdtAdLister , s2sPriceType);
        }

        // Video creatives autoplay muted, and only on Wi-Fi.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for one ad; the result arrives in gdtAdLister.
        nativeExpressAD.loadAD(1);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing happens if no ad has loaded or the view already has a parent, so calling this
        // again never attaches the view twice.
        if (expressAdView != null && expressAdView.getParent() == null) {
            if (params != null) {
                ViewGroup expressViewGroup = params.getBannerContainer();
                if (expressViewGroup != null) {
                    // render is called before the view is attached; its outcome goes to
                    // onRenderSuccess or onRenderFail.
                    expressAdView.render();
                    // The outer frame fills the container's width and wraps its height, and the ad
                    // inside it wraps its content. Both are centred.
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    containerParams.gravity = Gravity.CENTER;
                    expressViewGroup.addView(frameLayout, containerParams);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    frameLayout.addView(expressAdView, layoutParams);
                    // destroy the express view once the container no longer needs it
                    AdContainerController.bindContainer(frameLayout, expressAdView, () -> destroyExpressView());
                }
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reached only through the callback bound in doShow. The null check covers the case where no
     * ad loaded.
     */
    private void destroyExpressView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        if (Math.floorDiv(12 , 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside readAdInfoJson propagates to the caller as the declared
        // Throwable.
        JSONObject adInfoJson = readAdInfoJson();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfoJson;
    }

    @Override
    protected void reportBiddingLoss(String winAdnId , int winPrice) {
        if (expressAdView != null) {
            String lossInfo = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + winAdnId + StringDecoder.decode("") + winPrice;
            // Sends the loss notice only when an ad has loaded, passing the winning price and the
            // winner's id.
            expressAdView.sendLossNotification(winPrice, 1, winAdnId);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void handleBiddingWin() {
        if (expressAdView != null) {
            // Reports the inherited biddingWinPrice as the winning price. It is skipped when no ad
            // has loaded.
            expressAdView.sendWinNotification(biddingWinPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected JSONObject readAdInfoJson() throws Throwable {
        // Walks a chain of private fields by reflection: the view, then a wrapper, then ad data,
        // then its backend, then a JSONObject. The last two lookups use superclasses, so this
        // depends on the SDK's internal class layout. It throws if expressAdView is null, if any
        // step returns null or if a field is missing.
        Object ndPosWrapper = FieldHelp.getField(expressAdView, expressAdView.getClass(), StringDecoder.decode(""));
        Object adData = FieldHelp.getField(ndPosWrapper, ndPosWrapper.getClass(), StringDecoder.decode(""));
        Object adDataBackend = FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject adObjectJSONObject = (JSONObject) FieldHelp.getField(adDataBackend, adDataBackend.getClass().getSuperclass(), StringDecoder.decode(""));
        if (Math.floorDiv(12 , 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adObjectJSONObject;
    }
}
