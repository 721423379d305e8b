package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.ICommonRequestListener;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告全局配置：本地缓存的 {@link GlobalConfigBean} 及其向服务端的请求
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /** The config that the backend gave at this start. */
    private volatile GlobalConfigBean fetched;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    private GlobalConfigBean config() {
        // the store's keys were stripped to "", under which MMKV keeps nothing: the config given at this start comes first
        GlobalConfigBean fetched = this.fetched;
        return fetched != null ? fetched : AdCacheStore.getGlobalConfig();
    }

    /**
     * 用本地缓存的配置初始化（不发请求）
     */
    public void initPreload() {
        ImpressionLimiter.loadConfig(config());
    }

    /**
     * 没有配置或配置过期时请求
     */
    public void initConfig() {
        if (!hasAdConfig() || AdCacheStore.isCacheExpired()) {
            requestConfig();
        }
    }

    public void reloadConfig() {
        requestConfig();
    }

    public void requestConfig() {
        if (!requesting.compareAndSet(false, true)) {
            return;
        }
        AdConfigController.getInstance(AdCoreManager.getAppContext()).requestGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                fetched = bean;
                AdCacheStore.saveGlobalConfig(bean);
                ImpressionLimiter.loadConfig(bean);
                requesting.set(false);
            }

            @Override
            public void onFail(String msg) {
                requesting.set(false);
            }
        });
    }

    public boolean isRequesting() {
        return requesting.get();
    }

    public boolean hasAdConfig() {
        return config() != null;
    }

    public boolean containsProductId(String productId) {
        GlobalConfigBean config = config();
        return config != null && config.productPositions != null && config.productPositions.containsKey(productId);
    }

    public String resolveAdPosId(String productId) {
        GlobalConfigBean config = config();
        return config == null || config.productPositions == null ? null : config.productPositions.get(productId);
    }

    /**
     * 广告位未被配置关闭
     */
    public boolean isValidPosition(String adPosId) {
        GlobalConfigBean config = config();
        return config == null || config.closePositionList == null || !config.closePositionList.contains(adPosId);
    }

    public GlobalConfigBean.AdPositionLimit getPositionLimit(int positionType) {
        GlobalConfigBean config = config();
        if (config != null && config.adPositionLimits != null) {
            for (GlobalConfigBean.AdPositionLimit limit : config.adPositionLimits) {
                if (limit.positionType == positionType) {
                    return limit;
                }
            }
        }
        return new GlobalConfigBean.AdPositionLimit();
    }

    public String getConfigTag() {
        GlobalConfigBean config = config();
        return config == null ? null : config.configTag;
    }

    public int getBiddingMode() {
        GlobalConfigBean config = config();
        return config == null ? 0 : config.biddingMode;
    }

    public boolean isPriorityEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.priorityEnabled == 1;
    }

    public boolean isFilterZeroPriority() {
        GlobalConfigBean config = config();
        return config != null && config.filterZeroPriority == 1;
    }

    public boolean isPreloadEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.preloadEnabled == 1;
    }

    public boolean shouldSkipLossStat() {
        GlobalConfigBean config = config();
        return config != null && config.skipLossStat == 1;
    }

    public boolean isPriceReplaceDisabled() {
        GlobalConfigBean config = config();
        return config != null && config.priceReplaceDisabled == 1;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.primeRitEnabled == 1;
    }

    public BigDecimal getWinPriceIncrement() {
        GlobalConfigBean config = config();
        return BigDecimal.valueOf(config == null ? 0 : config.winPriceIncrement);
    }

    public BigDecimal getLossPriceIncrement() {
        GlobalConfigBean config = config();
        return BigDecimal.valueOf(config == null ? 0 : config.lossPriceIncrement);
    }

    /**
     * 全局广告共享池是否开启
     */
    public static boolean isOpenShare() {
        GlobalConfigBean config = instance.config();
        return config != null && config.openShare == 1;
    }

    public static Double getSharePoolEcpm() {
        GlobalConfigBean config = instance.config();
        return config == null ? null : config.sharePoolEcpm;
    }

    public static Double getShareRatio() {
        GlobalConfigBean config = instance.config();
        return config == null ? null : config.shareRatio;
    }
}
