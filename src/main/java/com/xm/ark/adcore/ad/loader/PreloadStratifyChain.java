package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.obraren.step_obraren.StringDecoder;

/**
 * 预加载使用：竞价广告加载后放入缓存，本身不展示
 */
public class PreloadStratifyChain extends AdStratifyGroup2 {
    public PreloadStratifyChain(AdLoaderInfo params) {
        super(params);
        logTag = StringDecoder.decode("") + adTypeName + StringDecoder.decode("")
                + params.getSceneAdId() + StringDecoder.decode("") + groupType
                + StringDecoder.decode("");
    }

    /**
     * 将竞价胜出的广告和已有的首个广告放入缓存
     */
    @Override
    protected void onLoadersResolved(AdLoader winner, AdLoader loader) {
        if (loader != null && !loader.isCache()) {
            saveLoader(stratifyKey, loader);
        }
        if (!winner.isCache()) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(winner, false);
            saveLoader(stratifyKey, winner);
            insertLoaderAsHead(winner);
        }
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int position) {
    }
}
