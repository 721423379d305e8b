/*
 * Plain data holder with three public string fields, each null until set.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私协议配置：按渠道分类（categoryIn）给出协议内容
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
