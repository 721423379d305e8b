/*
 * A LinearLayout that creates its back ImageView in code rather than from XML, gives it an icon
 * and an accessibility description, and exposes only its click listener to callers.
 */
package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xm.wifi.R;

/**
 * 页面标题栏：左侧返回键
 */
public class BaseCustomTitleBar extends LinearLayout {

    private final ImageView backView;

    /**
     * This attribute constructor is the one that layout inflation calls.
     */
    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.traffic_back);
        backView.setContentDescription(context.getString(R.string.back));
        addView(backView);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
