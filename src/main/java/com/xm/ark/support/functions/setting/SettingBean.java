package com.xm.ark.support.functions.setting;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 设置页的配置
 */
@Keep
public class SettingBean implements Serializable {
}
