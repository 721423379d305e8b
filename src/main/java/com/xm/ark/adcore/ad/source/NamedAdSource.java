/*
 * Ad source whose type is whatever string the constructor got. It refuses caching and video for
 * any type, and its init is empty. Nothing here calls initSucceed, so isReady stays false unless a
 * caller does.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 命名广告源
 */
public class NamedAdSource extends AdSource {
    private String sourceType;

    public NamedAdSource(String sourceType) {
        // Stored as given; a null name comes back unchanged from getSourceType.
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        String type = sourceType;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    public boolean canCache(int type) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }
}
