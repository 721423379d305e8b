/*
 * createLoader ignores all six of its parameters and returns null for every input, so any caller
 * must be ready for a null AdLoader and get one elsewhere.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 内置广告源的加载器工厂：这一版里没有内置的广告源加载器，
 * 返回 null 时由 AdLoaderDispatcher 交给组件工厂（各广告源的 AdLoaderGenerator）
 */
public class AdLoaderFactory4 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                        IAdListener adListener, AdWorkerParams params, String adPosId) {
        return null;
    }
}
