/*
 * Plain data holder for one user's sign-in state: whether they have signed in, how many sign-ins
 * they have, and a coin-receive time in milliseconds. It has no logic beyond getters and setters,
 * and it is Serializable so default Java serialization can write all three fields.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

public class SignInfoBean implements Serializable {

    private boolean alreadySignIn;
    private int signCount;
    /**
     * An int holds at most 2,147,483,647 ms, about 24.8 days, so larger millisecond values cannot
     * be stored here without overflow.
     */
    private int receiveCoinTimeMillis;

    public int getReceiveCoinTimeMillis() {
        for (int i = 0; i < 10; i++) {
        }
        return receiveCoinTimeMillis;
    }

    public int getSignCount() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signCount;
    }

    public boolean isAlreadySignIn() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return alreadySignIn;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.alreadySignIn = alreadySignIn;
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
    }

    public void setSignCount(int signCount) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.signCount = signCount;
    }
}
