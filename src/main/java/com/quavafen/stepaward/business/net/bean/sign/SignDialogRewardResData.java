/*
 * Result of claiming a sign-in reward: a sign count, a coin award, a double-reward flag and nested
 * step sign-in data.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 领取签到奖励的结果
 */
public class SignDialogRewardResData {

    private int signCount;
    private int signInAwardCoin;
    private boolean doubleQualification;
    /**
     * This nested object stays null until setStepSignInInfo is called, so readers must check it
     * before using its fields.
     */
    private StepSignInResData stepSignInInfo;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public boolean isDoubleQualification() {
        return doubleQualification;
    }

    public void setDoubleQualification(boolean doubleQualification) {
        this.doubleQualification = doubleQualification;
    }

    public StepSignInResData getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInResData stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }
}
