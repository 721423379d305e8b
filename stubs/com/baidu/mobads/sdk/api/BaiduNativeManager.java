/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.BaiduNativeManager (Baidu mobads aar), which no registry
 * serves: each feed or express request makes one ad for its code id and calls back on the main thread; a request with
 * no code id gets onNativeFail.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Each load answers on the main thread without asking any server: an empty code id gives
 * onNativeFail, otherwise exactly one ad; the request parameters and the Wi-Fi video flag are
 * ignored.
 */
public class BaiduNativeManager {

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(StandIn.ERROR_NO_AD_PLACE_ID, StandIn.NO_AD_PLACE_ID);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(context, adPlaceId, listener::onLpClosed)));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(StandIn.ERROR_NO_AD_PLACE_ID, StandIn.NO_AD_PLACE_ID);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId, listener::onLpClosed)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
