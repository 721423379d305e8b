/*
 * Holds one global ad configuration bean together with the time it was cached, and reports whether
 * that copy is at least one day old. The bean constructor stamps the current time and, in debug
 * builds, formats the moment it expires. The no-argument constructor and the public fields leave
 * both values for the caller to fill in.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 文 件 名: GlobalConfigCache
 * 描    述: 广告后台全局配置缓存
 */

@Keep
public class GlobalConfigCache {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public final static long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000;

    /**
     * Leaves bean null and cacheTimestamp 0, so isExpired reports true until a timestamp is set.
     */
    public GlobalConfigCache() {
    }

    public GlobalConfigBean bean;

    public long cacheTimestamp;

    public boolean isExpired() {
        // A negative timestamp is treated as 0. For example, a cache made at T is still fresh at T
        // + 86,399,999 and expired at T + 86,400,000.
        boolean expired = System.currentTimeMillis() - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        cacheTimestamp = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            logInfo();
        }
    }

    private void logInfo() {
        // The expiry moment is the cache time plus one day, formatted with a decoded pattern in
        // the simplified Chinese locale.
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE);
        String dateString = formatter.format(date);
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + dateString;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
};
