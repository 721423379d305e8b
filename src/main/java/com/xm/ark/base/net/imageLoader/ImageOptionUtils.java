/*
 * Sets up universal-image-loader once, with default display options that cache in memory and on
 * disk and decode as RGB_565.
 */
package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * universal-image-loader 的配置与默认显示选项
 */
public final class ImageOptionUtils {

    private ImageOptionUtils() {
    }

    public static DisplayImageOptions getDefaultOption() {
        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4 but drops alpha; a 100x100
        // image takes 20,000 bytes instead of 40,000.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void initImageLoaderConfig(Context context) {
        // Returns early when the loader is already initialized, so repeat calls keep the first
        // configuration.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // Application context, so the loader keeps no Activity alive.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(getDefaultOption())
                .build();
        ImageLoader.getInstance().init(config);
    }
}
