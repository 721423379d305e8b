/*
 * Group for the non-cacheable ad type that serves only to collect and publish loaders: canLoad and
 * tryReplaceLoader both return false, and appendLoader accepts only loaders that support cache.
 * publishLoader saves each loader under stratifyKey. When an observable is attached, it also moves
 * the loader to the head of the list before the superclass publish runs.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 加载器-不可缓存类型
 */
public class NoCacheStratifyLoader extends AbstractAdLoaderGroup {

    public NoCacheStratifyLoader(AdLoaderInfo adConfig) {
        super(adConfig);
        // The pool label is picked from the worker's mode flags in this order: cache mode, cache
        // preload, cache request, share. Only the share case also changes the prefix, and with no
        // flag set the label is empty.
        String prefix = StringDecoder.decode("");
        String poolType;
        if (adWorker.isCacheMode()) {
            poolType = StringDecoder.decode("");
        } else if (adWorker.isCachePreload()) {
            poolType = StringDecoder.decode("");
        } else if (adWorker.isCacheRequest()) {
            poolType = StringDecoder.decode("");
        } else if(adWorker.isShareFlag()) {
            poolType = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            poolType = "";
        }
        logTag = prefix + StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + adConfig.getSceneAdId() + StringDecoder.decode("") + groupType + StringDecoder.decode("") + poolType + StringDecoder.decode("");
    }

    @Override
    protected void publishLoader(AdLoader adLoader) {
        String logMsg = logTag + StringDecoder.decode("");
        // Without an observable the loader is only saved. With one, it is removed, saved and
        // reinserted as head, so that observers see it first.
        if (observable == null) {
            saveLoader(stratifyKey, adLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(adLoader, false);
            saveLoader(stratifyKey, adLoader);
            insertLoaderAsHead(adLoader);
        }

        super.publishLoader(adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean tryReplaceLoader(AdLoader adLoader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returning false declines every replacement request made to this group.
        return false;
    }

    @Override
    public boolean canLoad() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always false, so callers never load from this group directly.
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // A loader without cache support is dropped without being added; any other loader goes
        // through the superclass append.
        if (!adLoader.isSupportCache()) {
            String logMsg = logTag + adLoader + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        super.appendLoader(adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showAd(Activity activity, int statisticsAdFrom) {
        for (int i = 0; i < 10; i++) {}
    }
}
