/*
 * Accepts the loader in its constructor but stores nothing and declares no download callbacks of
 * its own.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载监听，加载器交给广告对象。替身广告不下载应用，没有下载回调。
 */
public class AdDownloadListener implements TTAppDownloadListener {

    public AdDownloadListener(AdLoader adLoader) {
    }
}
