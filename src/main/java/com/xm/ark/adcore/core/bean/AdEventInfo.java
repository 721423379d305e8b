/*
 * Holds the source, title, URL, price and timestamp reported with an ad callback as a mutable bean
 * with value semantics. Getters and setters read and write the fields directly. equals and
 * hashCode use the same five fields in the same order, so instances with equal values match in
 * hash-based collections as long as they are not changed afterwards. toString joins the five
 * values between fixed text pieces.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * @desc : 广告回调相关信息
 */
public class AdEventInfo {

    private String adSource;   //广告来源
    private String adTitle;   //广告title

    private String adUrl;         //广告链接

    /**
     * Compared with Double.compare in equals and hashed through doubleToLongBits, so NaN matches
     * NaN while 0.0 and -0.0 differ in both.
     */
    private double price;         //广告价格

    /**
     * Nothing here fills this in automatically; it stays 0 until setTimestamp is called.
     */
    private long timestamp;       //回调时间搓

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdTitle() {
        String adTitle = this.adTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTitle;
    }

    /**
     * A subclass can override this to reject plain AdEventInfo objects; equals asks the other
     * object, which keeps equality symmetric across subclasses.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdEventInfo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Checks price, then timestamp, then the three strings null-safely; two events with null
     * titles and otherwise equal fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdEventInfo)) {
            return false;
        }
        AdEventInfo other = (AdEventInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (Double.compare(getPrice(), other.getPrice()) != 0) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        String thisAdSource = getAdSource();
        String otherAdSource = other.getAdSource();
        if (thisAdSource == null ? otherAdSource != null : !thisAdSource.equals(otherAdSource)) {
            return false;
        }
        String thisAdUrl = getAdUrl();
        String otherAdUrl = other.getAdUrl();
        if (thisAdUrl == null ? otherAdUrl != null : !thisAdUrl.equals(otherAdUrl)) {
            return false;
        }
        String thisAdTitle = getAdTitle();
        String otherAdTitle = other.getAdTitle();
        if (thisAdTitle == null ? otherAdTitle != null : !thisAdTitle.equals(otherAdTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 1, multiplies by 59 before each field and folds each long's high and low 32
        // bits with XOR; a null string adds 43.
        long priceBits = Double.doubleToLongBits(getPrice());
        long time = getTimestamp();
        String source = getAdSource();
        // Example: price 0.0, timestamp 0 and all strings null give (0+59)*59+0 = 3481, then
        // 3481*59+43 = 205422.
        int result = (((int) (priceBits ^ priceBits >>> 32) + 59) * 59 + (int) (time >>> 32 ^ time)) * 59
                + (source == null ? 43 : source.hashCode());
        String url = getAdUrl();
        result = result * 59 + (url == null ? 43 : url.hashCode());
        String title = getAdTitle();
        // Continuing that example, the URL step gives 12119941 and the title step 715076562, which
        // still fits in an int.
        return result * 59 + (title != null ? title.hashCode() : 43);
    }

    public void setPrice(double price) {
        this.price = price;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return timestamp;
    }

    public double getPrice() {
        double price = this.price;
        for (int i = 0; i < 10; i++) {
        }
        return price;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAdUrl() {
        String adUrl = this.adUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    @Override
    public String toString() {
        // Reads values through the getters; a null string shows as "null" through string
        // concatenation.
        return StringDecoder.decode("")
                + getAdSource() + StringDecoder.decode("")
                + getAdUrl() + StringDecoder.decode("")
                + getPrice() + StringDecoder.decode("")
                + getAdTitle() + StringDecoder.decode("")
                + getTimestamp() + StringDecoder.decode("");
    }
}
