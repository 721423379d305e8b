package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;

/**
 * 开屏样式：信息流广告铺满开屏容器
 */
public class SplashStyle extends BaseNativeAdRender {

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

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.ad_banner_container);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.ad_banner);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.ad_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.ad_close);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }
}
