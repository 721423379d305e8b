/*
 * Ad source with a fixed decoded type that refuses caching and video for every type. It overrides
 * isReady to report true always, so initSucceed and initFailed have no visible effect on it.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 不能缓存的广告源
 */
public class NoCacheAdSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public boolean canCache(int type) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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

    @Override
    public boolean isReady() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }
}
