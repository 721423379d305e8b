/*
 * Shows an ad's first image URL in a given ImageView through the shared image loader, without
 * resizing any view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class ImageBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {

        // Only the view and the URL list are checked here, not the ad itself; without a view or
        // any URL nothing is loaded.
        if (imageView != null) {
            List<String> imageUrls = ad.getImageUrlList();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
    }
}
