/*
 * Creates an ad loader only when the ad source's type matches the type registered for baiduSource,
 * ignoring case, and otherwise declines by returning null.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private final static String sdkLogTag = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String loadConfigId) {
        // A null source becomes an empty string so that equalsIgnoreCase below has a non-null
        // receiver and simply fails to match.
        String sourceType = source == null ? "" : source.getSourceType();
        int placeBusinessType = positionConfigItem == null ? -1 : positionConfigItem.getAdType();
        // The comparison uses the same AdComponentLoaderFactory lookup that baiduSource uses for
        // its own type, so the two stay in step.
        if (sourceType.equalsIgnoreCase(AdComponentLoaderFactory.getSourceType(baiduSource.class))) {
            AdLoader loader = AdLoaderFactory.createLoader(context, source, positionConfigItem, listener, params, loadConfigId);
            return loader;
        }
        // Any other source type, including a null source, yields null.
        return null;
    }
}
