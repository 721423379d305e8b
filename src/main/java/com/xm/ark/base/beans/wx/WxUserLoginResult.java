/*
 * Account data returned after login: user id and token, server times, location, profile, and the
 * binding flags for both login methods with the bound user id.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 服务端返回的用户账号信息（含微信、支付宝绑定）
 */
@Keep
@Data
public class WxUserLoginResult {

    private String userId;
    private String accessToken;
    private long ctime;
    private long currentTimeStamp;
    private String currentCity;
    private String currentIp;
    private String headImgUrl;
    private String weixinName;
    private String weixinOpenId;
    private String weixinUnionId;
    private int sex;
    private int mustangUserNum;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String aliUserId;
}
