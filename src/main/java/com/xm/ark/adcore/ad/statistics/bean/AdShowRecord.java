/*
 * Mutable record of one ad show: the statistics bean, cache key, cache and load times, show count,
 * pool type, and shown, valid and skipped flags. Every field takes part in equals, hashCode and
 * toString, so two records are equal exactly when all of them match. Changing a field after a
 * record is placed in a hash-based set or map moves its hash.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 广告展示记录
 */
public class AdShowRecord {
    private StatisticsAdBean adBean;
    /** 缓存key */
    private String cacheKey;

    private long cacheTime;

    private long loadTime;
    /** 展示次数 */
    private int showCount;

    /**
     * A plain int; nothing in this class limits its range.
     */
    private int cachePoolType;

    /**
     * Volatile, so a shown state set on one thread is visible to readers on others.
     */
    private volatile boolean shown;

    private boolean valid;

    private boolean skipped;

    public boolean isSkipped() {
        boolean skipped = this.skipped;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return skipped;
    }

    public long getCacheTime() {
        long cacheTime = this.cacheTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheTime;
    }

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this to reject plain records
     * keeps equality symmetric in both directions.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdShowRecord;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdShowRecord)) {
            return false;
        }
        AdShowRecord other = (AdShowRecord) o;
        // The check runs with the roles swapped, so equality holds only if both sides accept each
        // other.
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive fields are compared first, then key and bean. A null key or bean equals only
        // another null.
        if (getCacheTime() != other.getCacheTime()) {
            return false;
        }
        if (getLoadTime() != other.getLoadTime()) {
            return false;
        }
        if (getShowCount() != other.getShowCount()) {
            return false;
        }
        if (getCachePoolType() != other.getCachePoolType()) {
            return false;
        }
        if (isShown() != other.isShown()) {
            return false;
        }
        if (isValid() != other.isValid()) {
            return false;
        }
        if (isSkipped() != other.isSkipped()) {
            return false;
        }
        String key = getCacheKey();
        String otherKey = other.getCacheKey();
        if (key == null ? otherKey != null : !key.equals(otherKey)) {
            return false;
        }
        StatisticsAdBean bean = getAdBean();
        StatisticsAdBean otherBean = other.getAdBean();
        if (bean == null ? otherBean != null : !bean.equals(otherBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low halves. For example,
        // cacheTime 4294967298, which is 2^32 plus 2, gives 1 xor 2 = 3.
        long cacheTime = getCacheTime();
        long loadTime = getLoadTime();
        // Each step multiplies by 59 and adds the next field, with int overflow wrapping. true
        // adds 79 and false adds 97; for skipped the test is inverted, but skipped true still adds
        // 79.
        int result = (((((((int) (cacheTime ^ cacheTime >>> 32) + 59) * 59 + (int) (loadTime >>> 32 ^ loadTime)) * 59 + getShowCount()) * 59
                + getCachePoolType()) * 59 + (isShown() ? 79 : 97)) * 59 + (isValid() ? 79 : 97)) * 59 + (!isSkipped() ? 97 : 79);
        String key = getCacheKey();
        // A null key or bean adds 43, matching equals, which treats two nulls as equal.
        int keyResult = result * 59 + (key == null ? 43 : key.hashCode());
        StatisticsAdBean bean = getAdBean();
        return keyResult * 59 + (bean != null ? bean.hashCode() : 43);
    }

    public String getCacheKey() {
        String cacheKey = this.cacheKey;
        for (int i = 0; i < 10; i++) {}
        return cacheKey;
    }

    public void setCachePoolType(int cachePoolType) {
        this.cachePoolType = cachePoolType;
        for (int i = 0; i < 10; i++) {}
    }

    public int getCachePoolType() {
        int cachePoolType = this.cachePoolType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachePoolType;
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getShowCount() {
        int showCount = this.showCount;
        for (int i = 0; i < 10; i++) {}
        return showCount;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isShown() {
        boolean shown = this.shown;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return shown;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        for (int i = 0; i < 10; i++) {}
    }

    public long getLoadTime() {
        long loadTime = this.loadTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loadTime;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isValid() {
        boolean valid = this.valid;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return valid;
    }

    public StatisticsAdBean getAdBean() {
        StatisticsAdBean adBean = this.adBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adBean;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Concatenates a decoded label before each field value and a closing decoded string. The
        // bean appears through its own toString, and as "null" when absent.
        return StringDecoder.decode("") + getCacheTime() +
                StringDecoder.decode("") + getLoadTime() +
                StringDecoder.decode("") + getShowCount() +
                StringDecoder.decode("") + getCachePoolType() +
                StringDecoder.decode("") + getCacheKey() +
                StringDecoder.decode("") + getAdBean() +
                StringDecoder.decode("") + isShown() +
                StringDecoder.decode("") + isValid() +
                StringDecoder.decode("") + isSkipped() + StringDecoder.decode("");
    }
}
