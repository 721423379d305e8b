/*
 * Keeps impression cooldowns in static maps shared by every caller. loadConfig fills a position
 * type to source type table of SourceLimit entries. recordLoadStart stamps a position id with the
 * monotonic elapsedRealtime clock, and isWithinCooldown compares the time since that stamp with
 * the limit that getImpressionLimit resolves for the loader. hasImpressionLimit only checks that
 * such a limit exists. The maps are plain HashMaps with no synchronization here.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告展示限制器
 */
public class ImpressionLimiter {
    private static final String tag = StringDecoder.decode("");
    /**
     * Maps a position id to the elapsedRealtime millisecond stamp of its last recorded load. A
     * later record overwrites the earlier one, and entries are never removed in this class.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    /**
     * Maps a position type to a map of source type to SourceLimit, rebuilt by each loadConfig.
     */
    private static final Map<String, Map<String, GlobalConfigBean.SourceLimit>> limitsByPosition = new HashMap<>();

    /**
     * 加载全局配置
     *
     * @param config 全局配置
     */
    public static void loadConfig(GlobalConfigBean config) {
        StringDecoder.decode("");
        // Because the map is cleared first, a null config, or one without impressionLimits, turns
        // all limits off.
        limitsByPosition.clear();

        if (config != null && config.impressionLimits != null) {
            for (GlobalConfigBean.ImpressionLimit limit : config.impressionLimits) {
                Map<String, GlobalConfigBean.SourceLimit> limitsBySource = new HashMap<>();
                // Each ImpressionLimit must carry a non-null sourceLimits list. A repeated source
                // type keeps its last entry, and a repeated position type replaces the earlier
                // map.
                for (GlobalConfigBean.SourceLimit source : limit.sourceLimits) {
                    limitsBySource.put(source.sourceType, source);
                }

                String message = StringDecoder.decode("") + limit.positionType;
                limitsByPosition.put(limit.positionType, limitsBySource);
            }
        }
    }

    /**
     * 判断展示限制配置是否为空
     *
     * @return 是否为空
     */
    private static boolean isEmpty() {
        // Only the outer map is checked, so a position with an empty source map still counts as
        // configured and is handled in getImpressionLimit.
        boolean isEmpty = limitsByPosition.size() == 0;
        for (int i = 0; i < 10; i++) {
        }
        return isEmpty;
    }

    /**
     * 记录加载
     *
     * @param loader 广告加载器
     */
    public static void recordLoadStart(AdLoader loader) {
        loadTimes.put(loader.getPositionId(), SystemClock.elapsedRealtime());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取展示限制的时长
     *
     * @param loader    广告加载器
     * @param isPrinted 是否生成日志文本
     * @return 限制时长（单位：秒）
     */
    public static Integer getImpressionLimit(AdLoader loader, boolean isPrinted) {
        // null means no limit. Every early return gives null, and only a full match reaches
        // limitSeconds.
        if (isEmpty()) {
            if (isPrinted) {
                String message = StringDecoder.decode("") + loader.getSceneAdId()
                        + StringDecoder.decode("") + loader.getPositionId();
            }
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        // The position type is turned into a string to match the config keys; for example, type 3
        // is looked up as "3".
        String positionType = String.valueOf(loader.getPositionType());
        String source = loader.getSource().getSourceType();
        boolean isBiddingOrMultilevel = loader.isBiddingMode() || loader.isMultilevelMode();

        Map<String, GlobalConfigBean.SourceLimit> limits = limitsByPosition.get(positionType);
        if (limits == null || limits.size() == 0) {
            if (isPrinted) {
                String message = StringDecoder.decode("") + positionType
                        + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        GlobalConfigBean.SourceLimit limitBean = limits.get(source);
        if (limitBean == null) {
            if (isPrinted) {
                String message = StringDecoder.decode("") + positionType
                        + StringDecoder.decode("") + source
                        + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // A source that disallows bidding gives no limit to a loader in bidding or multilevel
        // mode, even though a SourceLimit exists for it.
        if (!limitBean.allowBidding && isBiddingOrMultilevel) {
            if (isPrinted) {
                String message = StringDecoder.decode("") + positionType
                        + StringDecoder.decode("") + source
                        + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        if (isPrinted) {
            String message = StringDecoder.decode("") + positionType
                    + StringDecoder.decode("") + source
                    + StringDecoder.decode("") + limitBean.limitSeconds
                    + StringDecoder.decode("") + loader.getSceneAdId();
        }

        Integer limitSeconds = limitBean.limitSeconds;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return limitSeconds;
    }

    /**
     * 是否在冷却时间内
     *
     * @param loader 广告加载器
     * @return 是否在冷却时间内
     */
    public static boolean isWithinCooldown(AdLoader loader) {
        // Without a recorded load start for this position id, the loader is never in cooldown,
        // whatever the config says.
        Long startTime = loadTimes.get(loader.getPositionId());
        if (startTime == null) {
            String message = StringDecoder.decode("") + loader.getSceneAdId()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + loader.getPositionType()
                    + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        Integer impressionLimitSecond = getImpressionLimit(loader, true);

        // 是否在冷却时间内
        boolean isWithinCooldown;
        // Seconds become milliseconds to match elapsedRealtime. With no limit the cooldown is 0,
        // so only a duration of exactly 0 ms counts as within it.
        long cooldown = 0;
        if (impressionLimitSecond != null) {
            cooldown = impressionLimitSecond * 1000L;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        // The bound is inclusive: with a 30 s limit and a start recorded 12,000 ms ago, 12000 <=
        // 30000 gives true, and at 30,001 ms it becomes false.
        isWithinCooldown = duration <= cooldown;

        String message = StringDecoder.decode("") + loader.getSceneAdId()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + loader.getPositionType()
                + StringDecoder.decode("") + duration
                + StringDecoder.decode("") + cooldown
                + StringDecoder.decode("") + isWithinCooldown;

        for (int i = 0; i < 10; i++) {
        }
        return isWithinCooldown;
    }

    /**
     * 是否有展示限制
     *
     * @param loader 广告加载器
     * @return 是否有展示限制
     */
    public static boolean hasImpressionLimit(AdLoader loader) {
        // Only the config is consulted here; whether a load start was recorded does not matter.
        boolean hasImpressionLimit = getImpressionLimit(loader, false) != null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasImpressionLimit;
    }
}
