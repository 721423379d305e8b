/*
 * Decides whether an ad request's source belongs to the type registered for CSJSource and, if so,
 * creates its AdLoader. Requests whose source type differs return null. Matching requests are
 * passed to AdLoaderFactory2, and its result, which may be null, is returned unchanged. Null
 * source and config inputs are replaced with fallback values before the check, so building the
 * messages cannot throw.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory2;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * The tag is decoded once, when the class is initialized.
     */
    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String sceneId) {
        // A null source gives an empty type and a null configItem gives an ad type of -1. This
        // keeps the string building below from dereferencing null.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;

        String prefix = StringDecoder.decode("");
        String maskingMessage = prefix + sceneId + StringDecoder.decode("");
        String prefix1 = StringDecoder.decode("");
        String maskingMessage1 = prefix1 + sourceType + StringDecoder.decode("") + adType;
        // The comparison ignores case, so a source type that differs from the registered CSJSource
        // type only in letter case still counts as a match.
        if (!sourceType.equalsIgnoreCase(AdComponentLoaderFactory.getSourceType(CSJSource.class))) {
            String prefix2 = StringDecoder.decode("");
            String maskingMessage2 = prefix2 + sourceType + StringDecoder.decode("");
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // All six arguments are passed on unchanged. The factory's result is the return value
        // whether or not it is null.
        AdLoader adLoader = AdLoaderFactory2.createLoader(context, source, configItem, listener, params, sceneId);
        if (adLoader != null) {
            String prefix3 = StringDecoder.decode("");
            String maskingMessage3 = prefix3 + adLoader.getClass().getSimpleName();
        } else {
            String prefix4 = StringDecoder.decode("");
            String maskingMessage4 = prefix4 + adType + StringDecoder.decode("");
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

}
