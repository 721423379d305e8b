/*
 * Feed render base that finds every view slot by a fixed resource id inside the inflated
 * container, so a subclass only supplies a layout that uses those ids. A lookup returns null when
 * the layout lacks that id. The base class's text, icon, tag and close-button steps skip a null
 * view.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;

/**
 * 信息流样式渲染基类：子类给出布局，布局里的视图用同一套 id
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup adRootView) {
        super(context, adRootView);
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
        // Part of INativeAdRender, for callers that need the banner's parent. The base filling
        // code does not use it.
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
        // The whole container is handed to the ad's registerView as the click view, not any single
        // child.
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
