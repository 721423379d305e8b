/*
 * Base class for SDK-backed native ads. It stores the source type and gives defaults: an empty
 * image list, null description, icon, advanced view and source, the default button text, and an
 * unRegisterView that does nothing. Subclasses supply the title, app flag and tag, register views,
 * and override any default they can fill.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告平台原生广告的共同部分（穿山甲、广点通、快手）：渠道类型，无图片、描述、图标、来源与高级视图，默认按钮文字，注销时无事可做
 */
public abstract class PlainNativeAd<T> extends NativeAd<T> {

    /**
     * Fixed at construction and returned by getSourceType.
     */
    private final String sourceType;

    protected PlainNativeAd(T nativeAdObj, String sourceType, IAdListener listener) {
        super(nativeAdObj, listener);
        this.sourceType = sourceType;
    }

    @Override
    public List<String> getImageUrlList() {
        // An empty list is created once and the same instance is returned after that, so callers
        // never get null from the default.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getBtnText() {
        return DEFAULT_BTN_TEXT;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getSource() {
        // Null by default, even though getSourceType returns the stored string.
        return null;
    }

    @Override
    public void unRegisterView() {
    }
}
