/*
 * Abstract Kuaishou SDK bidding loader that runs either a server-to-server bid or a plain load. In
 * bidding mode, loadAfterInit gets a bid token from the SDK's load manager and sends it through
 * BiddingNetController. It then rewrites the first returned bid and keeps the result as JSON in
 * bidResponse, which buildSceneBuilder later attaches to the scene that subclasses use. Failures
 * are posted to the UI thread, advance to the next loader and report a bidding loss. onBiddingWin
 * and onBiddingLoss fill placeholders in the notice templates and send GET requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBiddingLoader extends BiddingAdLoader {
    /**
     * JSON form of the rewritten bid response. It is set only after a successful bid and is
     * attached to scenes by buildSceneBuilder when non-empty.
     */
    protected String bidResponse;

    public KuaishouBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, tag);
    }

    private void postLoadFailure(String code, String message) {
        // Failures can arrive from network callbacks, so handling is moved onto the UI thread.
        ThreadUtils.runInUIThread(() -> handleLoadFailure(code, message));
    }

    /**
     * Does nothing once isTimeOut is set. Otherwise it advances to the next loader, records the
     * code and message joined by a decoded separator, and reports a bidding loss.
     */
    private void handleLoadFailure(String code, String message) {
        if (isTimeOut)
            return;
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + message);
        onBiddingLoss();
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode needs a token from the SDK first. A null or empty token, which getBidToken
        // returns when the SDK has no load manager, fails with code 504 before any network call.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // The bid request is keyed by the token and this loader's positionId.
            BiddingNetController.getInstance().requestBid(bidToken, positionId, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp response) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only the first bid in the list is used, and an empty list fails with 504.
                    if (adBidsList.isEmpty()) {
                        postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                    KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                    if (TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                        postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                    String winNoticeUrl = adBids.getWinNoticeUrl();
                    long ecpm = adBids.getEcpm();

                    // When the win notice URL is present, the ecpm value replaces a decoded
                    // placeholder in it.
                    if (!TextUtils.isEmpty(winNoticeUrl)) {
                        winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                    }
                    try {
                        // The response is rebuilt with the first bid's bidEcpm set to ecpm and its
                        // win URL set to the rewritten one. It is then printed as JSON for
                        // buildSceneBuilder to hand to the SDK.
                        KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = ksOriginResponse.toBuilder();
                        builder.setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build());
                        KuaiShouS2SBiddingBean.KsOriginResponse rebuiltResponse = builder.build();
                        bidResponse = JsonFormat.printToString(rebuiltResponse);
                        // The price is ecpm divided by 100, so 1234 becomes 12.34; the loss notice
                        // URL is passed through unchanged.
                        double price = adBids.getEcpm() / 100.0;
                        applyS2sPrice(bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                    } catch (Exception e) {
                        // Any failure while rebuilding, printing or applying the price ends as a
                        // 504 failure. If it happens before the assignment above, bidResponse
                        // keeps its earlier value.
                        postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // A network failure passes the request's error message on with code 504.
                    postLoadFailure(String.valueOf(504), errorMsg);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("");
                    }
                }
            });
        } else {
            // Outside bidding mode, the loader goes straight to doLoad.
            doLoad();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Fills the statistics bean from the SDK ad info. A null result, or any throwable from the
        // lookup or the cast, skips this silently.
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // For ads with an app name, the developer and package are recorded as well; otherwise
            // the product name is used as the app name. The description is set in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * Builds the scene from positionId, which Long.parseLong requires to be numeric or it throws
     * NumberFormatException. Two reward-callback entries carry the user id and the extra data.
     */
    protected KsScene.Builder buildSceneBuilder() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        rewardCallbackExtraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        // When getBidToken calls this before any bid has succeeded, bidResponse is still unset, so
        // no bid response is attached.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    private void logNoticeSuccess(String response) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logNoticeError(VolleyError error) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    protected void onBiddingWin() {
        // Runs only when a win notice template was provided. The template gets getEcpmByProperty()
        // and biddingWinPrice in place of two decoded placeholders and is sent as a GET through
        // the app context, with results going to the two notice log helpers.
        if (s2sPriceSign != null) {
            String logTag = AD_LOG_TAG + StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + getEcpmByProperty();
            String replace = s2sPriceSign
                    .replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(""), String.valueOf(biddingWinPrice));
            String requestLogTag = AD_LOG_TAG + StringDecoder.decode("");
            String requestLogMessage = StringDecoder.decode("") + replace;
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                    .Url(replace)
                    .Success(response -> logNoticeSuccess(response))
                    .Fail(error -> logNoticeError(error))
                    .build())
                    .request();
        }
    }

    private String getBidToken() {
        // Without a load manager there is no token, and loadAfterInit treats that as a 504
        // failure.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }


    /**
     * Runs the action only when the SDK load manager exists. Otherwise it advances to the next
     * loader and records a failure without running the action.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onBiddingLoss() {
        // Runs only when a loss notice template exists. priceSource is 1 when the loss loader's
        // source type equals one decoded value and 2 otherwise, and a loss name is looked up only
        // for 2.
        if (s2sPriceSource != null) {
            String losLoc = biddingLossLoader.getSource().getSourceType();
            int priceSource;
            if (losLoc.equals(StringDecoder.decode(""))) {
                priceSource = 1;
            } else {
                priceSource = 2;
            }
            String lossName = StringDecoder.decode("");
            if (priceSource == 2) {
                // match the winning source type by hash code first, then by value
                int lossIndex = -1;
                // The hash is checked before equals, so a source type enters a branch only when
                // both its hash and its value match; anything else gets the default name.
                int hashCode = losLoc.hashCode();
                if (hashCode == 67034) {
                    if (losLoc.equals(StringDecoder.decode(""))) {
                        lossIndex = 0;
                    }
                } else if (hashCode == 70423) {
                    if (losLoc.equals(StringDecoder.decode(""))) {
                        lossIndex = 1;
                    }
                } else if (hashCode == 93498907) {
                    if (losLoc.equals(StringDecoder.decode(""))) {
                        lossIndex = 2;
                    }
                }
                switch (lossIndex) {
                    case 0:
                        lossName = StringDecoder.decode("");
                        break;
                    case 1:
                        lossName = StringDecoder.decode("");
                        break;
                    case 2:
                        lossName = StringDecoder.decode("");
                        break;
                    default:
                        lossName = StringDecoder.decode("");
                        break;
                }
            }

            // The template gets biddingPrice, priceSource and lossName in place of three decoded
            // placeholders before the GET request is sent.
            String replace = s2sPriceSource
                    .replace(StringDecoder.decode(""), String.valueOf(biddingPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(priceSource))
                    .replace(StringDecoder.decode(""), lossName);

            String logTag = AD_LOG_TAG + StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + s2sPriceSource;
            String requestLogTag = AD_LOG_TAG + StringDecoder.decode("");
            String requestLogMessage = StringDecoder.decode("") + replace;

            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                    .Url(replace)
                    .Success(response -> logReportSuccess(response))
                    .Fail(error -> logReportError(error))
                    .build())
                    .request();
        }
    }

    private void logReportSuccess(String response) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logReportError(VolleyError error) {
        String logTag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
