/*
 * Picks the ad loader for one request: when the request's source type matches the type registered
 * for KuaiShouSource, it hands creation to SecondaryAdLoaderFactory with the same arguments and
 * returns that loader; any other source gets null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.step_obraren.StringDecoder;

import unnamed.SecondaryAdLoaderFactory;

/**
 * 快手广告加载器分发
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * A null adSource leaves the type as an empty string and a null posItem leaves adType at -1,
     * so the method runs without either.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem posItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        String adSourceType = "";
        if (adSource != null) {
            adSourceType = adSource.getSourceType();
        }

        // -1 marks a missing position item and only feeds the message strings built below.
        int adType = -1;
        if (posItem != null) {
            adType = posItem.getAdType();
        }

        String adType2 = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");

        String adType5 = StringDecoder.decode("") + adSourceType + StringDecoder.decode("") + adType;
        // Case-insensitive comparison against the same factory-registered string that
        // KuaiShouSource.getSourceType returns.
        if (!adSourceType.equalsIgnoreCase(AdComponentLoaderFactory.getSourceType(KuaiShouSource.class))) {
            String adType6 = StringDecoder.decode("") + adSourceType + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        // The loader may itself be null; it is returned unchanged either way.
        AdLoader adLoader = SecondaryAdLoaderFactory.createLoader(context,adSource, posItem, listener, adWorkerParams, sceneAdId);

        if (adLoader != null) {
            String msg = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        } else {
            String msg = StringDecoder.decode("") + adType + StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }
}
