/*
 * Chooses the feed render for a style id. Every id, known or not, yields a style 29 render, and
 * the ad argument is not used.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 按广告样式 id 选出信息流渲染
 */
public class NativeAdLayFactory {

    public static final int STYLE_29 = 29;

    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup adContainer, NativeAd<?> nativeAd) {
        switch (style) {
            case STYLE_29:
            // Any other style falls through to this same case.
            default:
                // 样式29是代码里唯一的信息流样式
                return new NativeAdStyle29(context, adContainer);
        }
    }
}
