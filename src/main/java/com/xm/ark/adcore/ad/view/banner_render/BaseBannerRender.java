/*
 * Holds the 16:9 default width-to-height ratio and a settable ratio for banner renderers.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements BannerRenderer {

    public static final float DEFAULT_RATIO = 16.0f / 9;

    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
