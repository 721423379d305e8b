/*
 * Mutable options for loading an ad position: banner container, custom render factory, marquee,
 * video tip, scene, cache flags and extra tracking JSON. Fields start as null or false and are
 * plain get/set. The tracking data can also be cleared with resetEventDataJsonObject. The splash
 * animation flag has a getter but no setter.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

import org.json.JSONObject;

/**
 * 广告位加载参数：信息流/banner 容器、自定义渲染、埋点附加数据等
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    /**
     * Factory for renders supplied by the host app, with the same signature as
     * NativeAdLayFactory.getNativeAdRender.
     */
    private ICusStyleRenderFactory cusStyleRenderFactory;
    private boolean disPlayMarquee;
    private String videoTips;
    private String adScene;
    private boolean useCache;
    private boolean forceCache;
    /**
     * The object is stored by reference, so later changes to it are visible through the getter.
     */
    private JSONObject eventDataJsonObject;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ICusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(ICusStyleRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    /**
     * 穿山甲开屏结束时是否播放点睛缩小动画
     */
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    /**
     * 重新加载时清掉上一次的埋点附加数据
     */
    public void resetEventDataJsonObject() {
        this.eventDataJsonObject = null;
    }

    /**
     * 业务方自定义信息流样式
     */
    public interface ICusStyleRenderFactory {
        /**
         * Receives the same style id, context, container and ad as the built-in factory, so it can
         * return its own render for any style.
         */
        INativeAdRender getNativeAdRender(int style, Context context, ViewGroup adContainer, NativeAd<?> nativeAd);
    }
}
