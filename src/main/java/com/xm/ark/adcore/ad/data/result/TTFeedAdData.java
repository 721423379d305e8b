/*
 * Adapts a CSJ TTFeedAd to the shared native-ad shape. The source type comes from the loader's
 * source, and a download listener is attached at construction. Registration maps SDK show and
 * click callbacks to notifyAdShow and notifyAdClick.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * 穿山甲信息流广告的原生数据
 */
public class TTFeedAdData extends PlainNativeAd<TTFeedAd> {

    public TTFeedAdData(TTFeedAd feedAd, IAdListener listener, AdLoader adLoader) {
        // adLoader must be non-null and have a source, because both the source type and the
        // download listener are taken from it.
        super(feedAd, adLoader.getSource().getSourceType(), listener);
        // Attached once, when the wrapper is built, before any view is registered.
        feedAd.setDownloadListener(new AdDownloadListener(adLoader));
    }

    @Override
    public boolean isIsApp() {
        // Compares against a literal rather than a named constant. Any other interaction type
        // returns false.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public int getAdTag() {
        return R.drawable.csj_ad_tag;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup nativeVG, @NonNull List<View> clickViews) {
        // The clicked view and ad arguments are ignored. Only the event itself is forwarded to the
        // base notify methods.
        mNativeAdObj.registerViewForInteraction(nativeVG, clickViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyAdShow();
            }
        });
    }
}
