/*
 * Authorization login result: tokens, scope, expiry, whether an account was bound before, and a
 * nested user profile, with success decided by resultCode alone.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 微信授权登录结果
 */
@Keep
@Data
public class WxLoginResult {

    private int resultCode;
    private String errMsg;
    private String openId;
    private String unionId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private int expireIn;
    private boolean hasBindBefore;
    private UserInfo userInfo;

    /**
     * True only for resultCode 0; an int field starts at 0, so a new object counts as success
     * until the code is set.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Keep
    @Data
    public static class UserInfo {
        private String nickName;
        private String iconUrl;
        private int sex;
        private String province;
        private String city;
        private String country;
        private String language;
    }
}
