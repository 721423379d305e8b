/*
 * WeChat user fields supplied by the host app after its own login.
 */
package com.xm.ark.base.wx;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 接入方微信登录得到的微信用户信息
 */
@Keep
@Data
public class WxUserInfo {

    private String openId;
    private String unionId;
    private String nickName;
    private String iconUrl;
}
