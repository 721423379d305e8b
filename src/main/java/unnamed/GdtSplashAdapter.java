/*
 * Loads a splash ad with the SDK's SplashAD in fetch-only mode and later shows it in the container
 * held by params. doLoad builds a listener that records the eCPM and request id on load, tells
 * adListener, and sends failures either down the show-failure path or the
 * load-failure-then-loadNext path, depending on adLoaded. Bidding win and loss reports go to the
 * same splashAd, so they only take effect after doLoad has created it. getRawAdvertiserJson reads
 * a JSONObject by following a chain of private fields through reflection, starting at splashAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.ads.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @description: 广点通开屏广告加载
 */
public class GdtSplashAdapter extends GdtRewardVideoLoader {

    /**
     * Assigned in doLoad; while it is still null, reportBiddingLoss and handleBiddingWin do
     * nothing.
     */
    private SplashAD splashAd;
    /**
     * Keeps onVideoFinish to one call, since onADTick keeps firing after the tick value falls
     * below the threshold.
     */
    private boolean videoFinished = false;
    /**
     * Set in onADLoaded; onNoAD uses it to tell a failure after loading from a failure during
     * loading.
     */
    private boolean adLoaded;

    public GdtSplashAdapter(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adLoaderListener, AdWorkerParams adWorkerParams, String reqId) {
        super(context, sourceConfig, positionConfigItem, adLoaderListener, adWorkerParams, reqId);
    }

    /**
     * Showing needs a container that is attached to a window and an activity that is not
     * finishing; otherwise it reports a show failure with code -500 and records a fail stat.
     */
    private void showSplash(Activity activity) {
        boolean p = params != null && params.getBannerContainer() != null
                && params.getBannerContainer().isAttachedToWindow() && activity != null && !activity.isFinishing();

        String showMessage = StringDecoder.decode("") + p;
        if (p) {

            // Because doLoad only fetched the ad, this is the call that actually renders it into
            // the container.
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            notifyShowFailed(-500, StringDecoder.decode(""));
            showFailStat(StringDecoder.decode(""));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        showSplash(activity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getRawAdvertiserJson();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingLoss(String winAdapter, int winEcpm) {
        if (splashAd != null) {
            String lossMessage = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winAdapter + StringDecoder.decode("") + winEcpm;
            // The winner's eCPM and name are passed through unchanged, with a fixed 1 as the
            // middle argument.
            splashAd.sendLossNotification(winEcpm, 1, winAdapter);
        }
    }

    @Override
    protected void handleBiddingWin() {
        if (splashAd != null) {
            // biddingWinPrice is inherited state and is sent only when an ad object exists.
            splashAd.sendWinNotification(biddingWinPrice);
        }
    }

    @Override
    protected void doLoad() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADLoaded(long l) {
                // Reads prices from the splashAd field, which is assigned before fetchAdOnly
                // starts the request.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                applyPlacementRequestId(splashAd.getExtraInfo());
                adLoaded = true;

                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
            }

            @Override
            public void onADTick(long l) {
                // Once a tick of 900 or less arrives, for example 800, the video counts as
                // finished; videoFinished stops later ticks such as 0 from firing the callback
                // again.
                if (l <= 900) {
                    if (adListener != null && !videoFinished) {
                        String tickMessage = StringDecoder.decode("") + l;
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // If adError is null, code 500 and an empty message are reported.
                int errCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                String errorMessage = StringDecoder.decode("") + errCode + StringDecoder.decode("") + errMsg;
                loadSucceed = false;
                // After a successful load, the failure is treated as a show failure. Before
                // loading, it is reported, counted as a load failure, and loadNext moves on to the
                // next source.
                if (adLoaded) {
                    notifyShowFailed(errCode, errMsg);
                    String statMsg = errCode + StringDecoder.decode("") + errMsg;
                    showFailStat(statMsg);
                } else {
                    sendReport("", 0, 3);
                    String statMsg = errCode + StringDecoder.decode("") + errMsg;
                    loadFailStat(statMsg);
                    loadNext();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) adListener.onAdShowed();
            }
        };
        // An empty or null s2sPriceType selects the constructor without it. Both branches pass the
        // same 5000 argument.
        if (TextUtils.isEmpty(s2sPriceType)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, s2sPriceType);
        }
        // Fetches without showing; showSplash displays the ad later through showAd.
        splashAd.fetchAdOnly();
    }

    protected JSONObject getRawAdvertiserJson() throws Throwable {
        // Each step reads a named field from a given class: the first looks two superclasses above
        // splashAd's runtime class, and the last looks one superclass above its holder's class. If
        // any intermediate value is null, the next getClass call throws, and the exception
        // propagates to the caller.
        Object splashADResponseItf = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object splashAD = FieldHelp.getField(splashADResponseItf, splashADResponseItf.getClass(), StringDecoder.decode(""));
        Object iFlyADDelegateItf = FieldHelp.getField(splashAD, splashAD.getClass(), StringDecoder.decode(""));
        Object splashNAD = FieldHelp.getField(iFlyADDelegateItf, iFlyADDelegateItf.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(splashNAD, splashNAD.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
