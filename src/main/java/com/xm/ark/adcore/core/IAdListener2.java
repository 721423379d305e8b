/*
 * Adds a show-failure callback that carries error info, and an extra-reward callback.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调，带展示失败的错误信息和额外奖励
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    /**
     * The empty default means implementers override it only when they need it.
     */
    default void onAdExtraReward(EmptyBean rewardInfo) {
    }
}
