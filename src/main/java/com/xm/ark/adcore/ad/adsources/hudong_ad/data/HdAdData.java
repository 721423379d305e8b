/*
 * Wraps one interactive ad bean together with its listener. getImage exposes the picture. bindView
 * installs a click handler that pings the click callback URL if one is set, opens the jump
 * protocol through LaunchHelper, and then notifies the listener.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.text.TextUtils;
import android.view.View;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.common.HdAdBean;

import unnamed.HdAdListener;
import unnamed.HdAdManager;

/**
 * 一条互动广告：图片，点击时上报点击并按跳转协议打开
 */
public class HdAdData {
    private final HdAdBean bean;
    private final HdAdListener listener;

    public HdAdData(HdAdBean bean, HdAdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getImage() {
        return bean.getImage();
    }

    public void bindView(View view) {
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getClickCallbackUrl())) {
                HdAdManager.getInstance(v.getContext()).pingUrl(bean.getClickCallbackUrl());
            }
            LaunchHelper.launchFromJson(v.getContext(), bean.getJumpProtocol());
            // The listener may be null, and the ping and jump still happen without it.
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }
}
