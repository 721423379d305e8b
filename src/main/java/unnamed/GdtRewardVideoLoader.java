/*
 * Loads rewarded-video ads from the GDT SDK inside the BiddingAdLoader bidding framework.
 * loadAfterInit chooses the path. In bidding mode with server-to-server bidding (biddingMode 1),
 * it first requests a bid through GdtBiddingRequester and passes the top bid to applyS2sPrice.
 * Otherwise it clears the S2S price fields and calls doLoad. Win and loss outcomes come back
 * through onBiddingWin, onBiddingLoss and the ECPM hooks, which either fill placeholder tokens in
 * report URLs and send GET requests or hand off to abstract subclass methods. Subclasses build the
 * ad with createRewardVideoAd and record price, request id and advertiser data through the
 * helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoLoader extends BiddingAdLoader {

    /**
     * Read once at construction; the value 1 selects server-to-server bidding in isBiddingModeS2s,
     * loadAfterInit, onBiddingWin, sendReport and updateEcpmPrice.
     */
    protected final int biddingMode = AdConfigManager.getInstance()
            .getBiddingMode();

    protected Activity activity;

    public GdtRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configBean,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String skuBandInitType) {
        super(context, adSource, configBean, adListener, adWorkerParams, skuBandInitType);

        // Resolves an Activity from the given context and falls back to the top activity; if both
        // are null, isSupportCache returns false.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * 上报失败
     */
    private void reportUrlError(VolleyError error){
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 上报成功
     */
    private void reportUrlSuccess(String reponse){
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onShowReportSuccess(String response) {
        StringDecoder.decode("");
    }

    private void onShowReportError(VolleyError error){
        StringDecoder.decode("");
    }

    @Override
    protected void onBiddingLoss() {
        // Loss report for S2S bidding: the MD5 of the winning loader's source type is passed as
        // the adid, with this loader's biddingPrice and loss reason 1; sendReport returns early
        // unless S2S bidding applies.
        sendReport(Md5Utils.MD5Encode(biddingLossLoader.getSource().getSourceType()),
                biddingPrice, 1);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);

        // Client-side bidding only: skipped outside bidding mode or when bidding runs
        // server-to-server, where onBiddingLoss and sendReport report instead.
        if (!isBiddingMode() || isBiddingModeS2s()) {
            return;
        }
        String sourceType = loser.getSource().getSourceType();

        // Picks one of two winner codes depending on whether the winner's source type equals one
        // fixed type string, then passes it to the subclass with this loader's biddingPrice.
        String windCode = sourceType.equals(StringDecoder.decode(""))
                ? StringDecoder.decode("") : StringDecoder.decode("");

        reportBiddingLoss(windCode, biddingPrice);
    }

    /**
     * Implemented by subclasses to report a lost auction with the winner code and price chosen in
     * biddingECPMLoss.
     */
    protected abstract void reportBiddingLoss(String winnerBiddingName, int winnerPirce);

    @Override
    protected void biddingECPMWin(AdLoader loader) {
        super.biddingECPMWin(loader);

        // Same guard as biddingECPMLoss, so handleBiddingWin runs only for client-side bidding,
        // after the parent hook.
        if (!isBiddingMode() || isBiddingModeS2s()) {
            return;
        }

        handleBiddingWin();
    }

    /**
     * Implemented by subclasses to report a won client-side auction.
     */
    protected abstract void handleBiddingWin();

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // S2S bidding is on only when the configured mode equals 1; any other value means
        // client-side bidding.
        return biddingMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when the constructor found an Activity.
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // Only bidding-mode positions with biddingMode 1 make the S2S bid request before loading;
        // every other case goes straight to doLoad.
        if (property == PROPERTY_IS_BIDDING_MODE) {
            if (biddingMode == 1) {

                // The buyer id from the SDK is sent with the app id and position id in the S2S bid
                // request, and the callbacks below handle its result.
                String buyid = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                GdtBiddingRequester.getInstance().requestS2sBidding(getAppId2(),positionId, buyid, new ICommonRequestListener() {
                    /**
                     * 请求成功
                     */
                    @Override
                    public void onSuccess(Object data) {
                        //  在主线程处理响应
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) data;
                        ThreadUtils.runInUIThread(() -> handleResponse(resp));
                    }

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onFail(String errorMsg) {
                        // A failed request is recorded with the fixed status code 504 and the
                        // request's error message.
                        int errCode = 504;
                        dispatchFailure(String.valueOf(errCode), errorMsg);
                    }

                    /**
                     * 处理请求成功（需要判空）
                     */
                    private void handleResponse(GDTS2SBiddingBean.Resp bean) {
                        if (isTimeOut) {
                            //  已经超时
                            return;
                        }

                        String token = bean.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = bean.getSeatbidList();
                        // Only the first bid of the first seat is used; an empty seat or bid list
                        // falls through to the failure path.
                        if (!seatbidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                try {
                                    // The bid price is divided by 100, so a bid of 1250 becomes
                                    // 12.5; an exception while reading or applying the bid also
                                    // falls through to the failure path.
                                    Double price2 = bid.getPrice()/100D;
                                    applyS2sPrice(token, price2, bid.getNurl(), bid.getLurl());
                                    return;
                                } catch (Exception e) {
                                    //  出错时按失败处理
                                }
                            }
                        }
                        // Reached for empty lists or a caught exception; the response's nbr value
                        // becomes the status code.
                        dispatchFailure(bean.getNbr(), StringDecoder.decode(""));
                    }

                    private void dispatchFailure(String statusCode, String errorMsg) {
                        // Posts to the UI thread so failure handling runs on the same thread as
                        // handleResponse and checks isTimeOut there.
                        ThreadUtils.runInUIThread(() -> failOnUi(statusCode, errorMsg));
                    }

                    private void failOnUi(String statusCode, String errorMsg) {
                        if (isTimeOut) {
                            //  已经超时
                            return;
                        }
                        //  静默加载下一 个广告源
                        loadNext();
                        //  请求失败的上报
                        loadFailStat(statusCode + StringDecoder.decode("") + errorMsg);
                        // Sends the loss report for a failed bid request with an empty adid, price
                        // 0 and loss reason 4.
                        sendReport("", 0, 4);
                    }
                });
            } else {
                // Client-side bidding: clears any S2S price left from an earlier load before
                // loading directly.
                s2sPriceType = null;
                s2sPrice = null;
                doLoad();
            }
        } else {
            // 清空
            s2sPriceType = null;
            s2sPrice = null;
            doLoad();
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message; a plain IAdListener gets
     * the no-argument callback, and a null listener is ignored.
     */
    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,message));
            }else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Placeholder tokens that onBiddingWin and sendReport replace inside report URLs.
     */
    private static final String BID_PRICE_TOKEN = StringDecoder.decode("");

    private static final String REQUEST_ID_TOKEN = StringDecoder.decode("");

    private static final String LOSS_REASON_TOKEN = StringDecoder.decode("");

    @Override
    protected void onBiddingWin() {
        // A win report is sent only in S2S bidding mode and only when a win URL is present.
        if ((s2sPriceSign == null) || !(property == PROPERTY_IS_BIDDING_MODE) || !(biddingMode == 1)) {
            return;
        }
        //  竞胜上报
        s2sPriceSign = s2sPriceSign.replace(BID_PRICE_TOKEN, biddingWinPrice == 0 ? "" : String.valueOf(biddingWinPrice));

        // The price token is replaced with an empty string when biddingWinPrice is 0. The filled
        // URL is stored back into s2sPriceSign and sent as a GET with the application context,
        // with results going to onShowReportSuccess or onShowReportError.
        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(s2sPriceSign)
                .Success(response -> onShowReportSuccess(response))
                .Fail(error -> {
                    onShowReportError(error);
                }).build();
        request.request();

    }

    /**
     * 头部广告竞价调用上报
     *
     * @param adid  adid
     * @param price 竞得的竞价
     * @param loseReason 竞败原因
     */
    protected void sendReport(String adid, int price, int loseReason) {
        // Same S2S guard as onBiddingWin, checked against the loss URL in s2sPriceSource.
        if (s2sPriceSource == null || !(property == PROPERTY_IS_BIDDING_MODE) || !(biddingMode == 1)) {
            return;
        }
        // Fills the price token (empty when price is 0), the request id and the loss reason; after
        // a failed bid request that is an empty price, an empty adid and reason 4. The result is
        // written back to s2sPriceSource, so a later call sees the already filled URL.
        s2sPriceSource = s2sPriceSource
                .replace(BID_PRICE_TOKEN, price == 0 ? "" : String.valueOf(price))
                .replace(REQUEST_ID_TOKEN, adid)
                .replace(LOSS_REASON_TOKEN, String.valueOf(loseReason));

        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("") + s2sPriceSource;

        // Sends the GET report; success goes to reportUrlSuccess and failure to reportUrlError.
        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(s2sPriceSource)
                .Success(response -> {
                    reportUrlSuccess(response);
                })
                .Fail(error -> {
                    reportUrlError(error);
                }).build();
        request.request();

    }

    /**
     * Builds the SDK's RewardVideoAD, choosing the constructor by whether an adm string is given
     * and by how mutedConfig sets sound, then attaches server-side verification user id and custom
     * data for the reward callback.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String adm) {
        Boolean volumeOn = null;
        // mutedConfig 0 leaves the volume unset, 1 turns sound off, and any other value turns
        // sound on.
        switch (mutedConfig) {
            case 0:
                volumeOn = null;
                break;
            case 1:
                volumeOn = false;
                break;
            default:
                volumeOn = true;
                break;
        }

        RewardVideoAD rewardVideoAD = null;
        if (TextUtils.isEmpty(adm)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, volumeOn);
            }
        } else {
            if (volumeOn == null) {
                // The adm constructor used here takes a volume flag, so true is passed when
                // mutedConfig is 0.
                rewardVideoAD = new RewardVideoAD(context, posId, listener, true, adm);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, volumeOn, adm);
            }
        }

        //  设置激励视频的回调信息
        rewardVideoAD.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setUserId(makeRewardCallbackUserid())
                        .setCustomData(makeRewardCallbackExtraData())
                        .build());

        return rewardVideoAD;
    }

    public String getAppId2() {
        // Casts the source to GDTSource, so this loader must be created with a GDTSource.
        return ((GDTSource)getSource()).getAppId();
    }

    /**
     * In S2S mode the ECPM is set from s2sPrice when it is present. In client-side bidding it is
     * price divided by 100 unless price is -1, so 880 gives 8.8. Outside bidding, priceStr is
     * parsed, and a null or non-numeric string leaves the ECPM unchanged.
     */
    protected void updateEcpmPrice(int price, String priceStr) {
        if (property == PROPERTY_IS_BIDDING_MODE) {
            if (biddingMode == 1) {
                if (s2sPrice != null) {
                    setCurADSourceEcpmPrice(s2sPrice);
                }
            } else {
                if (price != -1) {
                    setCurADSourceEcpmPrice(price / 100D);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceStr));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies a request id stored in the map under one fixed key into the statistics bean, but only
     * when it is a String; a null map or any other value type is ignored.
     */
    protected void applyPlacementRequestId(final Map<String, Object> map) {
        if (map == null) return;
        final Object o = map.get(StringDecoder.decode(""));
        if (o instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) o);
        }
    }
    //------------------------------------------- 广告主信息上报 -------------------------------------------

    @Override
    protected void setAdvertisersEvent() {
        // Builds a smaller JSON of advertiser details from getAdvertisersInformation: three
        // top-level fields plus two taken from a nested JSON string. It then copies five fields
        // into the statistics bean.
        JSONObject dataNew = null;
        try {
            final JSONObject data = (JSONObject) getAdvertisersInformation();
            if (data != null) {
                dataNew = new JSONObject();
                dataNew.put(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), null));
                dataNew.put(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), null));
                dataNew.put(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), null));
                // The nested object is parsed from a string field; a malformed value throws, the
                // catch absorbs it, and the fields already put into dataNew are kept.
                final JSONObject dataCustomized = new JSONObject(data.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                dataNew.put(StringDecoder.decode(""), dataCustomized.optString(StringDecoder.decode(""), null));
                dataNew.put(StringDecoder.decode(""), dataCustomized.optString(StringDecoder.decode(""), null));
            }

        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // Runs in finally so fields collected before an exception are still stored; when no
            // data came back, nothing is set.
            if (dataNew != null) {
                mStatisticsAdBean.setAdAppName(dataNew.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(dataNew.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(dataNew.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(dataNew.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(dataNew.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Both wrapperRender overloads return the given render wrapped in the framework's wrapper
        // type rather than the raw render.
        return new NativeAdRenderWrapper(nativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender renderData) {
        return new InteractionAdRenderWrapper(renderData);
    }
}
