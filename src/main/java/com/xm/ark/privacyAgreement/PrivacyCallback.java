package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {

    /**
     * 隐私协议触发事件
     *
     * @param event 隐私需要触发的事件
     */
    void onPrivacyEvent(int event);

    /**
     * 隐私协议重置
     */
    void onPrivacyReset();

}
