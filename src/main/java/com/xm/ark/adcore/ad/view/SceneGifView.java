/*
 * Image view that loads a network image, animated GIFs included, into itself through Glide. The
 * request is tied to this view's context.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片（含 gif）的视图
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
