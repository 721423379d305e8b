package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 通用的加载失败页，点击重新加载
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        super(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
