/*
 * Ad source that is ready from the moment it is built. It says yes to caching for every type and
 * no to video, and its init does nothing.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 能缓存的广告源
 */
public class CacheableAdSource extends AdSource {

    public CacheableAdSource() {
        // Marks the source ready in the constructor, so isReady is true even though init never
        // runs.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        // The type is a fixed decoded string, the same for every instance.
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int type) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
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
