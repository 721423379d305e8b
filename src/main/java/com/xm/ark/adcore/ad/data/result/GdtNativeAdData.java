/*
 * Adapts a GDT NativeUnifiedADData to the shared native-ad shape. The app flag and title are read
 * straight from the SDK object, and the tag drawable is fixed. Registering the views installs an
 * event listener that turns SDK exposure and click events into notifyAdShow and notifyAdClick,
 * then binds the container and click views.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xm.ark.R;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * 广点通自渲染信息流广告的原生数据
 */
public class GdtNativeAdData extends PlainNativeAd<NativeUnifiedADData> {

    public GdtNativeAdData(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId, IAdListener listener) {
        super(adData, sourceType, listener);
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public int getAdTag() {
        return R.drawable.gdt_ad_tag;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup nativeVG, @NonNull List<View> clickViews) {
        // The event listener is set before bindAdToView, so it is in place by the time the views
        // are bound.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }
        });
        // Only the views in clickViews, inside nativeVG, are handed to the SDK as click targets.
        mNativeAdObj.bindAdToView(nativeVG, clickViews);
    }
}
