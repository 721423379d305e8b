package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

/**
 * 缓存的通知回调类，对外提供获取广告更新信息的交互接口。
 */
public interface AdCacheCallback {

    /**
     * 当广告缓存完成的时候，该方法会被回调；
     *
     * @param positionType 广告位标识
     * @param ecpm 广告ecpm
     * @param outTimeCycle 距离广告缓存过期的剩余时间
     */
    void onCached( @AdPositionType int positionType, double ecpm, long outTimeCycle);
}
