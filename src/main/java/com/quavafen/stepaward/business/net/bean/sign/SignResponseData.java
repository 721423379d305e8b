/*
 * Response to a sign-in request: a coin state code plus two counts, all ints that read 0 until
 * set.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到请求的结果
 */
public class SignResponseData {

    /** 1：签到成功，可以领取奖励 */
    private int coinState;
    private int signCount;
    private int signCountToday;

    public int getCoinState() {
        return coinState;
    }

    public void setCoinState(int coinState) {
        this.coinState = coinState;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignCountToday() {
        return signCountToday;
    }

    public void setSignCountToday(int signCountToday) {
        this.signCountToday = signCountToday;
    }
}
