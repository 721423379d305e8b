package com.xm.ark.adcore.ad.loader.config;

import java.util.List;
import java.util.Map;

/**
 * 广告全局配置（随广告配置下发）
 */
public class GlobalConfigBean {
    public List<AdSourceIDConfig> configs;
    public List<String> closePositionList;
    public List<String> filterUploadEventList;
    public int onlySpecialGroupUploadStatistics;
    public AdFrequencyConfig adFrequencyConfig;
    public List<ImpressionLimit> impressionLimits;
    public List<AdPositionLimit> adPositionLimits;
    /**
     * 产品广告位 id 到广告位 id 的映射
     */
    public Map<String, String> productPositions;
    public String configTag;
    public int biddingMode;
    public int priorityEnabled;
    public int filterZeroPriority;
    public int preloadEnabled;
    public int skipLossStat;
    public int priceReplaceDisabled;
    public int primeRitEnabled;
    public double winPriceIncrement;
    public double lossPriceIncrement;
    /**
     * 竞价缓存的全局过期时间（分钟）
     */
    public int bidCacheTimeMinute;
    /**
     * 广告共享池开关
     */
    public int openShare;
    /**
     * 放入共享池的 ecpm 门槛
     */
    public Double sharePoolEcpm;
    public Double shareRatio;

    /**
     * 缓存通知与监控的频率配置
     */
    public static class AdFrequencyConfig {
        public int adCacheMonitorSwitch;
        public int cacheNotifySwitch;
        public int ignoreProcessStateSwitch;
        public int intervalMinutes;
        public List<PositionRule> positionRules;
    }

    /**
     * 某类广告位的缓存通知 ecpm 门槛
     */
    public static class PositionRule {
        public int positionType;
        public double minEcpm;
    }

    /**
     * 某类广告位的展示间隔限制
     */
    public static class ImpressionLimit {
        public String positionType;
        public List<SourceLimit> sourceLimits;
    }

    /**
     * 某个广告源的展示间隔限制
     */
    public static class SourceLimit {
        public String sourceType;
        public boolean allowBidding;
        public Integer limitSeconds;
    }

    /**
     * 某类广告位的缓存时长（分钟）、分层等待时长与最优等待时长。没有下发时：缓存时长与 AdPreloadManager 的广告缓存
     * 过期时间一样（45 分钟），分层等待与各联盟自己的加载超时一样长（穿山甲 loadSplashAd、广点通 SplashAD 的
     * 5000 毫秒）；为 0 时缓存的广告一放入就已过期，分层在广告回来前就已放弃
     */
    public static class AdPositionLimit {
        public int positionType;
        public int cacheTime = 45;
        public int startTime = 5000;
        public int bestWaiting;
    }
}
