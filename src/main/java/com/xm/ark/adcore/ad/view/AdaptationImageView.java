package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按图片宽高比适配高度的 ImageView
 */
public class AdaptationImageView extends AppCompatImageView {

    public AdaptationImageView(Context context) {
        this(context, null);
    }

    public AdaptationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
