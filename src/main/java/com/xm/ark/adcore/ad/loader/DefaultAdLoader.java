package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 没有加载器能处理的广告源/广告类型：加载即失败，交给下一个 loader
 */
public class DefaultAdLoader extends AdLoader {

    public DefaultAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, configItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(getSource().getSourceType());
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
    }
}
