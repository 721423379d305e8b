/*
 * Base for ad sources. A subclass supplies the source type and init, and the base keeps a
 * readiness flag that initSucceed and initFailed change. The version, real-type and caching hooks
 * have fixed defaults that subclasses may override.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告源
 */
public abstract class AdSource {

    /**
     * 获取广告源唯一标识
     */
    public abstract String getSourceType();

    public abstract void init(Context context, SceneAdParams sceneAdParams);

    public void initWhenActivityStart(Activity activity) {}

    /**
     * 获取sdk版本号
     */
    public String getVersionName() {
        // Returns null when a subclass does not override it.
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    /**
     * Volatile, so readiness set on one thread is seen by isReady on any other. It starts false
     * until initSucceed runs.
     */
    private volatile boolean ready;

    protected boolean needHandleActivityStart = true;

    /**
     * Does nothing here, so getRealSourceType keeps returning getSourceType unless both methods
     * are overridden.
     */
    public void setRealSourceType(String realSourceType) {}

    public String getRealSourceType() {
        return getSourceType();
    }

    public boolean isReady() {
        return ready;
    }

    public void initSucceed() {
        ready = true;
    }

    /**
     * Protected, so only subclasses and this package can mark a source as not ready.
     */
    protected void initFailed() {
        ready = false;
    }

    /**
     * @deprecated 该项判断废弃
     */
    @Deprecated
    public boolean canCache(int type) {
        return true;
    }

    public void personalEnable(boolean enable) {
        String key = getSourceType() + StringDecoder.decode("");
    }

    /**
     * @deprecated 该项判断废弃
     */
    @Deprecated
    public boolean isVideoAd(int adType) {
        return false;
    }
}
