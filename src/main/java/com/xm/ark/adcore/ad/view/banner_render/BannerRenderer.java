package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface BannerRenderer {

    /**
     * 渲染视图
     * @param ad {@link NativeAd} 当前广告数据
     */
    void render(NativeAd<?> ad);
}
