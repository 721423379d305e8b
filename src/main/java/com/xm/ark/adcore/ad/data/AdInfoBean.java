/*
 * Holds the description of one ad slot: title, two identifiers, source name and type, eCPM,
 * priority, retry count and package name. Setters store and getters return the fields without
 * validation or copying. The two id getters read different fields: getAdUnitId returns positionId,
 * while getAdUnitIdValue returns adUnitId.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.xm.ark.adcore.global.AdSourceType;

public class AdInfoBean {
    private String title;
    
    
    private String adUnitId;
    
    private String sourceName;
    
    private AdSourceType sourceType;
    
    private double ecpm;
    /**
     * priority is stored with no bounds check and has no getter in this class.
     */
    private  int priority;
    /**
     * Starts at 0; no method in this class reads or changes it.
     */
    private int retryCount = 0;
    
    private String packageName;
    
    private String positionId;
    
    /**
     * Any int is accepted, including negative values.
     */
    public void setPriority(int priority) {
        this.priority = priority;
        for (int i = 0; i < 10; i++) {
           
        }
    }
    
    public String getTitle() {
        String value = title;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return value;
    }
    
    /**
     * Returns positionId, not adUnitId. For example, after setPositionId("p1") and
     * setAdUnitId("u1"), getAdUnitId() gives "p1" and getAdUnitIdValue() gives "u1".
     */
    public String getAdUnitId() {
        String localAdId = positionId;
        for (int i = 0; i < 10; i++) {
            
        }
        return localAdId;
    }
    
    /**
     * This is the value that getAdUnitId later returns.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
        for (int i = 0; i < 10; i++) {
           
        }
    }
    
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
    
    /**
     * The stored value is read back only through getAdUnitIdValue.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * Returns null until setSourceType has been called.
     */
    public AdSourceType getSourceType() {
        AdSourceType value = sourceType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
    
    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {
            
        }
    }
    
    /**
     * Returns the adUnitId field, which getAdUnitId does not read.
     */
    public String getAdUnitIdValue() {
        String localAdId = adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return localAdId;
    }
    
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Returns the primitive default 0.0 if setEcpm was never called.
     */
    public double getEcpm() {
        double value = ecpm;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }
    
    /**
     * The package name is stored, but this class has no getter for it.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
