/*
 * Wraps one AdLoader with the elapsedRealtime timestamp at which it was cached. It defines the
 * order used when entries sit in sorted sets and the test used to decide expiry. create stamps the
 * time and also writes it onto the loader. compareWith ranks entries by ecpm, then priority, then
 * weight, then hash code. isExpired picks a minute limit from the global config or from the loader
 * and compares it with the time since caching.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 缓存条目
 * 缓存实体中缓存对应的时间
 */
public class CacheEntry implements Comparable {

    //缓存的广告数据

    public final AdLoader loader;
    /**
     * Built in the constructor from a decoded prefix plus the loader's scene ad id.
     */
    private final String key;
    //缓存时间戳
    private final long cacheTime;
    /**
     * Starts false; only setUsed changes it.
     */
    private boolean used;

    private CacheEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        // The loader is given the same timestamp, so it reports the cache time that this entry
        // measures from.
        loader.setCacheTime(cacheTime);
        this.used = false;
        this.key = StringDecoder.decode("") + loader.getSceneAdId();
    }

    public static CacheEntry create(AdLoader loader) {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so the pass
        // times in isExpired and getRemainingTime are not skewed when the clock is set.
        CacheEntry entry = new CacheEntry(loader, SystemClock.elapsedRealtime());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entry;
    }

    /**
     * A null loader counts as not priority zero.
     */
    private boolean isPriorityZero(AdLoader adLoader) {
        boolean result = adLoader != null && adLoader.getPriorityS() == 0;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * A negative result sorts this entry first. Higher ecpm, a lower priority number and a lower
     * weight come earlier.
     */
    public int compareWith(CacheEntry other) {
        // The same loader compares equal, so a sorted set treats a second entry for it as a
        // duplicate.
        if (this.loader == other.loader) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        // The ecpm order applies only when both loaders carry the flag and their ecpm differs.
        // Equal ecpm falls through to the next rules.
        if (loader.isAdCodeSharePoolCache() && other.loader.isAdCodeSharePoolCache()) {
            if (loader.getEcpm() > other.loader.getEcpm()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return -1;
            }
            if (loader.getEcpm() < other.loader.getEcpm()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return 1;
            }
        }
        //高ecpm优先
        if (loader.isHighEcpmPoolCache() && other.loader.isHighEcpmPoolCache()) {
            if (loader.getEcpm() > other.loader.getEcpm()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            }
            if (loader.getEcpm() < other.loader.getEcpm()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            }
        }
        //存在优先级0时比较ecpm
        if ((isPriorityZero(loader) || isPriorityZero(other.loader)) && loader.getEcpm() != other.loader.getEcpm()) {
            int result = loader.getEcpm() >= other.loader.getEcpm() ? -1 : 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        //优先级
        if (loader.getPriorityS() < other.loader.getPriorityS()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return -1;
        } else if (loader.getPriorityS() > other.loader.getPriorityS()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        } else {
            //权重
            if (loader.getWeightL() < other.loader.getWeightL()) {
                for (int i = 0; i < 10; i++) {}
                return -1;
            } else if (loader.getWeightL() > other.loader.getWeightL()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return 1;
            } else {
                // Loaders equal on every rule above are ordered by hashCode, so the order stays
                // the same between calls.
                int result = Integer.compare(loader.hashCode(), other.loader.hashCode());
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return result;
            }
        }


    }


    @Override
    public int compareTo(Object o) {
        // Casting a non-CacheEntry argument throws ClassCastException.
        int result = compareWith((CacheEntry) o);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


    public boolean isUsed() {
        boolean result = used;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 缓存是否过期
     */
    public boolean isExpired() {
        boolean expired;
        boolean priorityZero = isPriorityZero(loader);
        //优先级0如果没范围到策略，使用全局过期时间
        int expiredMinutes;
        // For priority 0, the global bidCacheTimeMinute is used when a global config exists.
        // Otherwise, and for every other priority, the loader's own expire time is used.
        if (priorityZero) {
            //如果有全局配置返回全局
            if (AdCacheStore.getGlobalConfig() != null) {
                expiredMinutes = AdCacheStore.getGlobalConfig().bidCacheTimeMinute;
            } else {
                expiredMinutes = loader.getCacheExpireTime();
            }
        } else {
            //优先级大于等于1 使用自身过期时间
            expiredMinutes = loader.getCacheExpireTime();
        }
        long now = SystemClock.elapsedRealtime();
        long passTime = now - cacheTime;
        // The bound is inclusive. With a limit of 30 minutes, a pass time of exactly 1,800,000 ms
        // counts as expired.
        expired = passTime >= TimeUnit.MINUTES.toMillis(expiredMinutes);
        String message = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + Integer.toHexString(this.hashCode()) + StringDecoder.decode("") + priorityZero + StringDecoder.decode("") + passTime / 1000 + StringDecoder.decode("") + expiredMinutes + StringDecoder.decode("");
        // The show-cache worker is preferred, and the target worker is used only when it is
        // absent.
        AdWorker showLoader = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();
        /*
         * 优先级0且已过期时需要深度判断缓存配置
         * 1.高ecpm、共享池或缓存策略的广告，返回过期
         * 2.worker允许展示时，使用自身缓存时间判断是否过期
         * 3.其余情况返回过期
         */
        if (expired && priorityZero) {
            boolean isCacheAd = showLoader != null && (showLoader.isHighEcpm() || showLoader.isShareFlag() || showLoader.isCacheStrategy());
            boolean strategyCache = !isCacheAd && showLoader != null && showLoader.canShow(loader);
            if (isCacheAd) {
                StringDecoder.decode("");
            }
            if (showLoader != null && strategyCache) {
                int showCacheTimeMinute = loader.getCacheExpireTime();
                expired = passTime >= TimeUnit.MINUTES.toMillis(showCacheTimeMinute);
                String strategyMessage = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + showCacheTimeMinute + StringDecoder.decode("") + expired;
            } else {
                String strategyMessage = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + expiredMinutes + StringDecoder.decode("");
            }

        } else if (expired) {
            String expiredMessage = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + expiredMinutes + StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return expired;
    }

    /**
     * 获取缓存时间戳
     */
    public long getCacheTime() {
        long result = cacheTime;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * 设置是否已使用
     */
    public void setUsed(boolean used) {
        this.used = used;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 剩余缓存存活剩余时间
     */
    public long getRemainingTime() {
        // This always uses the loader's own expire time and never the global config, so for
        // priority-0 entries it can differ from isExpired. Example: 30 minutes with 20 passed
        // gives 600,000 ms, and the result is floored at 0.
        long now = SystemClock.elapsedRealtime();
        long passTime = now - cacheTime;
        long expireCacheMillions = loader.getCacheExpireTime() * 60L * 1000L;
        long remaining = Math.max(0, expireCacheMillions - passTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return remaining;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}' + StringDecoder.decode("") +
                (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getPositionKey()) +
                StringDecoder.decode("");
    }


}
