/*
 * Adapts a Kuaishou KsNativeAd to the shared native-ad shape. Title and description both read the
 * ad description. Image URLs are collected once from the SDK image list. Registration forwards SDK
 * show and click callbacks to notifyAdShow and notifyAdClick. Unlike the other adapters, it fills
 * in the image list, description, icon and source.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手原生广告
 */
public class KuaishouNativeAd extends PlainNativeAd<KsNativeAd> {

    /** 快手原生广告的下载类型 */
    private static final int INTERACTION_TYPE_DOWNLOAD = 1;

    public KuaishouNativeAd(KsNativeAd nativeAd, IAdListener listener) {
        // The source type is looked up from the factory by the KuaiShouSource class rather than
        // passed in by the caller.
        super(nativeAd, AdComponentLoaderFactory.getSourceType(KuaiShouSource.class), listener);
    }

    @Override
    public boolean isIsApp() {
        // Any interaction type other than 1 counts as not an app ad.
        return mNativeAdObj.getInteractionType() == INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getTitle() {
        // Same text as getDescription, so a layout that shows both displays it twice.
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached. Later calls return the same list even if
        // the SDK's image list changes, and a null SDK list yields an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj.getImageList() != null) {
                for (KsImage image : mNativeAdObj.getImageList()) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public int getAdTag() {
        // Returns 0 instead of a drawable id, unlike the GDT and CSJ adapters, which return their
        // own tag resources.
        return 0;
    }

    @Override
    public String getSource() {
        // Overrides the null source from the base class with the source type string, so both
        // getters return the same value.
        return getSourceType();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The clicked view and ad arguments from the SDK are ignored. Only the fact of a click or
        // show is passed on.
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
