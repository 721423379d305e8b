/*
 * Feed render for the splash container, using the splash layout. destroy unregisters the bound
 * ad's views and drops the ad, so a second call does nothing.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.R;

/**
 * 开屏样式：信息流广告铺满开屏容器
 */
public class SplashStyle extends BaseFeedRender {

    public SplashStyle(Context context, ViewGroup adRootView) {
        super(context, adRootView);
    }

    public void destroy() {
        if (mNativeDate != null) {
            mNativeDate.unRegisterView();
            mNativeDate = null;
        }
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.splash_style;
    }
}
