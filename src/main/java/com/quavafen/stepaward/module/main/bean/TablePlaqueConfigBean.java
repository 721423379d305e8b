/*
 * Serializable holder for one plaque configuration entry: two int type codes and four strings,
 * each read and written only through its own getter and setter. Setters store values exactly as
 * given, with no checks, and getters return them unchanged.
 */
package com.quavafen.stepaward.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keeps this class and its members through code shrinking, so field and accessor names stay as
 * written for any code that looks them up by name.
 */
@Keep
public class TablePlaqueConfigBean implements Serializable {

    /**
     * Both ints default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int functionType;
    private int moduleType;
    /**
     * The four strings stay null until set, and their getters then return null.
     */
    private String prdId;
    private String idea;
    private String promotionPlatform;
    private String activityChannel;

    public String getActivityChannel() {
        // Returns the stored reference as is; callers must handle null.
        String value = this.activityChannel;
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns the stored code unchanged; for example, after setFunctionType(2) this returns 2.
     */
    public int getFunctionType() {
        int value = this.functionType;
        if (Build.BRAND.equals("noah")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getIdea() {
        String value = this.idea;
        if (Build.BRAND.equals("noah")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public int getModuleType() {
        int value = this.moduleType;
        for (int i = 0; i < 10; i++) {

        }
        return value;
    }

    public String getPrdId() {
        String value = this.prdId;
        if (Build.BRAND.equals("noah")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getPromotionPlatform() {
        String value = this.promotionPlatform;
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setActivityChannel(String activityChannel) {
        // Accepts null or empty strings without complaint; the value is kept verbatim.
        this.activityChannel = activityChannel;
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIdea(String idea) {
        this.idea = idea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setModuleType(int moduleType) {
        // Any int is accepted, including negatives, with no range check.
        this.moduleType = moduleType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPromotionPlatform(String promotionPlatform) {
        this.promotionPlatform = promotionPlatform;
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
