package com.xm.ark.adcore.ad.loader.config;

/**
 * 广告源（联盟）的 appId / appKey / appSecret 配置
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
}
