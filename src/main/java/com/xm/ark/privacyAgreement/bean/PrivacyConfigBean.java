package com.xm.ark.privacyAgreement.bean;

/**
 * 协议配置：categoryIn 匹配的品类对应的协议内容
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
