/*
 * Loads ads through TTAdSdk for one position, with an optional server-to-server bidding step
 * first. In bidding mode, loadAfterInit sends the token from getBiddingToken2 to
 * BiddingController. A response that carries markup passes its price and its win and loss notice
 * URL lists to applyS2sPrice. Any other outcome is posted to the UI thread, where onLoadFailed
 * moves to the next loader and counts the attempt as a loss. The shared adMarkup field is filled
 * from the bid response, gets the win price in startLoadTiming and is attached to the slot by
 * createAdSlot. The win, loss and no-ad hooks send GET notices to the URL lists held in
 * s2sPriceSign and s2sPriceSource.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲 竞价广告加载器
 */
public abstract class BiddingAdLoader extends com.xm.ark.adcore.ad.loader.BiddingAdLoader {

    /**
     * When true, createAdSlot turns on render control on the slot builder.
     */
    protected boolean renderControlEnabled;
    /**
     * Bid markup from the server-to-server response. createAdSlot attaches it only when it is
     * non-empty. startLoadTiming calls replace on it unless price replacement is disabled, so it
     * must be set before that call.
     */
    protected String adMarkup;

    /**
     * Failure callback for the no-ad notice requests sent by biddingS2sHadLoadGetNoAD. It only
     * builds log text and changes no state.
     */
    private void onNoticeFail(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Success callback for the no-ad notice requests from biddingS2sHadLoadGetNoAD.
     */
    private void onNoticeSuccess(String str) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Success callback for the win notices sent by onBiddingWin.
     */
    private void onWinNoticeSuccess(String str) {
        StringDecoder.decode("");
    }

    /**
     * Failure callback for the loss notices sent by onBiddingLoss.
     */
    private void onLossNoticeFail(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Hands failures from loadAfterInit and from the bidding listener to the UI thread. Successful
     * responses are handled there too, through dispatchResponse, so both outcomes update the
     * loader chain on one thread.
     */
    private void postLoadFailure(String code, String message) {
        ThreadUtils.runInUIThread(() -> onLoadFailed(code, message));
    }

    /**
     * Success callback for the loss notices sent by onBiddingLoss.
     */
    private void onLossNoticeSuccess(String str) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Failure callback for the win notices sent by onBiddingWin.
     */
    private void onWinNoticeFail(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    @Override
    protected void startLoadTiming() {
        double d;
        // The win price is divided by 1000 and then by 100, so 250000 becomes 2.5. That decimal
        // form replaces every occurrence of a placeholder token in adMarkup.
        d = biddingWinPrice / 1000D / 100D;

        // The replacement is skipped when AdConfigManager disables it, and the markup then keeps
        // its placeholder. In both branches, the base timing logic runs only after this step.
        if (!AdConfigManager.getInstance().isPriceReplaceDisabled()) {
            adMarkup = adMarkup.replace(StringDecoder.decode(""), String.valueOf(d));


            String message = StringDecoder.decode("") + getSceneAdId()
                    + StringDecoder.decode("")
                    + getPositionId() + StringDecoder.decode("") + d + StringDecoder.decode("");
        } else {
            String message = StringDecoder.decode("") + getSceneAdId()
                    + StringDecoder.decode("")
                    + getPositionId() + StringDecoder.decode("");
        }

        super.startLoadTiming();
    }

    /**
     * A failure that arrives after the timeout is dropped, so a late bid answer cannot move the
     * chain forward a second time. Otherwise, the next loader starts first. Then the code and
     * message are joined for the failure stat, and loss notices are sent.
     */
    private void onLoadFailed(String code, String message) {
        if (this.isTimeOut) {
            return;
        }
        loadNext();

        loadFailStat(code + StringDecoder.decode("") + message);
        onBiddingLoss();
    }

    /**
     * Every argument goes unchanged to the base bidding loader.
     */
    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Sends loss notices only in bidding mode, and only when s2sPriceSource holds a URL list. The
     * source type of biddingLossLoader is turned into a code that goes into each URL with this
     * loader's biddingPrice. With no loss loader, or an unknown type, the code is the empty
     * string.
     */
    @Override
    protected void onBiddingLoss() {
        String str;
        if (this.s2sPriceSource == null || !isBiddingMode()) {
            return;
        }



        AdLoader adLoader = this.biddingLossLoader;
        if (adLoader != null) {
            String sourceType = adLoader.getSource().getSourceType();
            int c = -1;
            // The hash only narrows the choice. equals confirms the match, so a type whose hash
            // collides but whose text differs keeps c at -1.
            switch (sourceType.hashCode()) {
                case -1818601297:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 5;
                        break;
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 4;
                        break;
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 0;
                        break;
                    }
                    break;
                case 72581929:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 1;
                        break;
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 2;
                        break;
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        c = 3;
                        break;
                    }
                    break;
            }
            // Each of the six matched types has its own code. An unmatched type (c is -1) falls to
            // the empty string at 174.
            if (c == 0) {
                str = StringDecoder.decode("");
            } else if (c == 1) {
                str = StringDecoder.decode("");
            } else if (c == 2) {
                str = StringDecoder.decode("");
            } else if (c == 3) {
                str = StringDecoder.decode("");
            } else if (c == 4) {
                str = StringDecoder.decode("");
            } else if (c != 5) {
                str = "";
            } else {
                str = StringDecoder.decode("");
            }
        } else {
            str = "";
        }
        // A null parse result sends no notices. Each array element is one URL template.
        List<String> urls = JSON.parseArray(this.s2sPriceSource, String.class);
        if (urls != null) {
            for (String template : urls) {
                // Three placeholders are filled one after another, each on the result of the
                // previous replace: a fixed value, then the price, then the source code. Every
                // request is sent without waiting, and its result only reaches the logging
                // callbacks.
                String replaced = template.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String priced = replaced.replace(StringDecoder.decode(""), String.valueOf(this.biddingPrice));
                String url = priced.replace(StringDecoder.decode(""), str);
                String tag = AD_LOG_TAG + StringDecoder.decode("");

                String message = StringDecoder.decode("") + String.valueOf(this.biddingPrice) + StringDecoder.decode("") + str;
                GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                        .Success(response -> onLossNoticeSuccess(response))
                        .Fail(error -> onLossNoticeFail(error)).build().request();
            }
        }
    }

    /**
     * Builds a vertical slot for one ad with deep links allowed. The image size is the app screen
     * size in pixels, and the express view size is the same size converted to dp. Then come the
     * prime config, render control and bid markup. For splash ads, a laid-out banner container
     * replaces the screen size.
     */
    protected AdSlot createAdSlot() {

        int m = ScreenUtils.getAppScreenWidth();
        int n = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder supportDeepLink = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(m, n)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(m), SizeUtils.px2dp(n))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        applyRitConfig(supportDeepLink);

        if (renderControlEnabled) {
            supportDeepLink.supportRenderControl();

        }
        if (!TextUtils.isEmpty(adMarkup)) {
            supportDeepLink.withBid(adMarkup);

        }
        // When params or its banner container is null, the screen-sized values set above stay.
        if (getAdSourceType() == AdSourceType.SPLASH) {


            if (params != null) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {



                    // Before layout, the width or height is 0. A container of 1080 by 0, for
                    // example, falls back to the screen size, so the slot never gets a zero
                    // dimension.
                    int width = bannerContainer.getWidth();
                    int height = bannerContainer.getHeight();
                    if (width > 0 && height > 0) {
                        supportDeepLink.setImageAcceptedSize(width, height);
                        supportDeepLink.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        supportDeepLink.setImageAcceptedSize(m, n);
                        supportDeepLink.setExpressViewAcceptedSize(SizeUtils.px2dp(m), SizeUtils.px2dp(n));
                    }
                }
            }
        }
        return supportDeepLink.build();
    }

    /**
     * After the base handling, a notice goes to each template in s2sPriceSource. Only one
     * placeholder is filled here, with a fixed value, and no price or source code is added, unlike
     * in onBiddingLoss.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> urls = JSON.parseArray(this.s2sPriceSource, String.class);
        if (urls != null) {
            for (String template : urls) {

                String url = template.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String tag = AD_LOG_TAG + StringDecoder.decode("");

                String message = StringDecoder.decode("") + url;
                GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                        .Success(response -> onNoticeSuccess(response))
                        .Fail(error -> onNoticeFail(error)).build().request();
            }
        }
    }

    /**
     * Supplies the bidding token. It is read twice in loadAfterInit, once to check and once to
     * send, so it should return the same value both times.
     */
    protected abstract String getBiddingToken2();

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode, doLoad runs at once. A missing token fails with code 504 before
        // any request is made.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingToken2())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingController.getInstance().requestBidding(getBiddingToken2(), this.sceneAdId, this.positionId, new ICommonRequestListener() {
                // Runs on the UI thread. It does nothing once the loader has timed out. adMarkup
                // is overwritten before the emptiness check, so a failed response still leaves its
                // markup, possibly empty, in the field.
                private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    if (BiddingAdLoader.this.isTimeOut) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    BiddingAdLoader.this.adMarkup = resp.getAdm();
                    if (!TextUtils.isEmpty(BiddingAdLoader.this.adMarkup)) {
                        try {
                            // The price goes through String.valueOf before parseDouble, whatever
                            // numeric type the response uses. Both notice lists are stored as JSON
                            // array strings, the form the notice methods later parse back.
                            Double parseDouble = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrlList = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList = resp.getLossNoticeUrlList();
                            BiddingAdLoader biddingAdLoader = BiddingAdLoader.this;
                            biddingAdLoader.applyS2sPrice(biddingAdLoader.adMarkup, parseDouble, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(lossNoticeUrlList));
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return;
                        } catch (Exception e) {
                            // a bid that cannot be applied is reported as a failed load below
                        }
                    }
                    // Empty markup, or an exception from parsing or applying, ends here. The
                    // response's status code becomes the failure code, and a fallback message is
                    // used when desc is empty.
                    String statusCode = String.valueOf(resp.getStatusCode());
                    String desc = resp.getDesc();
                    BiddingAdLoader.this.postLoadFailure(statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // The cast assumes the controller delivers a Resp. Any other type throws
                    // ClassCastException in this callback.
                    dispatchResponse((CSJS2SBiddingBean.Resp) o);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onFail(String str) {
                    // A request failure uses the same 504 code as a missing token, with the
                    // controller's text as the message.
                    BiddingAdLoader.this.postLoadFailure(String.valueOf(504), str);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                public void dispatchResponse(CSJS2SBiddingBean.Resp resp) {
                    // Moves the response handling to the UI thread, where postLoadFailure also
                    // delivers its failures.
                    ThreadUtils.runInUIThread(() -> handleResponse(resp));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // In bidding mode, doLoad is never reached from here. The listener decides what
            // follows.
            return;
        }
        doLoad();
    }

    @Override
    protected void onBiddingWin() {
        // Win notices need bidding mode and a stored URL list. Each URL is requested as it is,
        // with no placeholders filled.
        if (this.s2sPriceSign != null && isBiddingMode()) {
            List<String> urls = JSON.parseArray(this.s2sPriceSign, String.class);
            if (urls != null) {
                for (String url : urls) {
                    GETNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url)
                            .Success(response -> onWinNoticeSuccess(response))
                            .Fail(error -> onWinNoticeFail(error)).build().request();
                }
            }
        }
    }

    protected TTAdNative createTtAdNative() {
        // Each call creates a new TTAdNative bound to this loader's context.
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    /**
     * A null map is ignored. Each of the two ids is copied into the statistics bean only when its
     * value is a String, so a missing or non-string value leaves the earlier bean field as it was.
     */
    protected void setRequestIds(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Object placementRequestId = map.get(StringDecoder.decode(""));
        Object csjRequestId = map.get(StringDecoder.decode(""));
        if (placementRequestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
        }
        if (csjRequestId instanceof String) {
            mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that eCPM can be calculated for this loader.
        return true;
    }

    protected Object getAdInstance() {
        // Returns null here. That means setAdvertisersEvent records an abnormal class name only
        // when an override returns an object.
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        // The advertiser data is a JSON string nested inside the information object. Two more
        // fields from the outer object are added to it. Any Throwable is caught, including a
        // failed cast or bad nested JSON.
        JSONObject advertiser = null;
        try {
            JSONObject information = (JSONObject) getAdvertisersInformation();
            if (information != null && information.has(StringDecoder.decode(""))) {
                advertiser = new JSONObject(information.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertiser.put(StringDecoder.decode(""), information.optString(StringDecoder.decode(""), null));
                advertiser.put(StringDecoder.decode(""), information.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable th) {
            // record the class of the ad object whose information could not be read
            StringDecoder.decode("");
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // The finally block copies five fields into the bean whenever the nested object was
            // parsed. This holds even if a later put threw, so partial data is still recorded.
            if (advertiser != null) {
                mStatisticsAdBean.setAdAppName(advertiser.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertiser.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertiser.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertiser.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertiser.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * When prime config is enabled, the builder gets targetCSJPrimeId and randomCsjSeqId.
     * Otherwise it is left unchanged.
     */
    protected void applyRitConfig(AdSlot.Builder builder) {
        if (AdConfigManager.getInstance().isPrimeRitEnabled()) {

            String message = StringDecoder.decode("") + this.positionId + StringDecoder.decode("")
                    + this.targetCSJPrimeId + StringDecoder.decode("") + this.randomCsjSeqId;
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            String message = StringDecoder.decode("") + this.positionId + StringDecoder.decode("");
        }
    }
}
