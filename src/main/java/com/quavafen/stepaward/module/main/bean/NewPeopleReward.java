/*
 * Data holder for the result of claiming the new-user reward, carrying the credited amount as a
 * string.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 新人红包领取的结果：到账的奖励
 */
public class NewPeopleReward {

    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
