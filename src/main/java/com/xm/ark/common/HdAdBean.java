/*
 * Holds the four string values of one ad entry: a click callback URL, an image, a jump protocol
 * and a label. It is a mutable bean that implements Serializable and has a no-argument
 * constructor. Each setter stores its argument as given and each getter returns the stored value,
 * with no checks or conversion. Because nothing validates input, null or empty values pass through
 * unchanged.
 */
package com.xm.ark.common;

import android.os.Build;

import java.io.Serializable;

/**
 * Implementing Serializable makes the four String fields the whole serialized state of an
 * instance.
 */
public class HdAdBean implements Serializable {
    private String clickCallbackUrl;
    private String image;
    private String jumpProtocol;
    private String label;

    /**
     * The constructor leaves every field null, so each getter returns null until its setter has
     * been called.
     */
    public HdAdBean() {
    }

    /**
     * Returns the stored value as is. The getters and setters do not depend on each other, so they
     * can be called in any order.
     */
    public String getClickCallbackUrl() {
        String clickCallbackUrl = this.clickCallbackUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clickCallbackUrl;
    }

    public String getImage() {
        String i = this.image;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return i;
    }

    public String getJumpProtocol() {
        String jumpProtocol = this.jumpProtocol;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jumpProtocol;
    }

    public String getLabel() {
        String label = this.label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setImage(String image) {
        this.image = image;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
