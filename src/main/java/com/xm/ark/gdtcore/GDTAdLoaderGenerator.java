/*
 * Builds ad loaders for the GDT ad source. createLoader first compares the given source's type,
 * ignoring case, with the type registered for GDTSource. If they differ it returns null. For a
 * matching source it hands every argument unchanged to AdLoaderFactory3 and returns whatever
 * loader that produces, which may itself be null.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory3;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener iAdListener, AdWorkerParams adWorkerParams, String key) {
        // A null source or config item falls back to an empty name or -1, so the later steps need
        // no null checks of their own.
        String adSourceName = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String TAG = StringDecoder.decode("") + key + StringDecoder.decode("");
        String msg = StringDecoder.decode("") + adSourceName
            + StringDecoder.decode("") + adType;
        // Because equalsIgnoreCase is used, a source that reports the registered type in different
        // letter case is still accepted.
        if (!adSourceName.equalsIgnoreCase(AdComponentLoaderFactory.getSourceType(GDTSource.class))) {
            String ex = StringDecoder.decode("") + adSourceName
                + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // The original arguments go through as given, including a positionConfigItem that may be
        // null.
        AdLoader loader = AdLoaderFactory3.createLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, key);
        if (loader != null) {
            String name = StringDecoder.decode("") + loader.getClass().getSimpleName();
        } else {
            String ex = StringDecoder.decode("") + adType + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Callers must handle null in two cases: a source from another network, and a factory that
        // could not build a loader.
        return loader;
    }
}
