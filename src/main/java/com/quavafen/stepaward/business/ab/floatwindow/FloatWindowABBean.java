/*
 * Float-window A/B config holding a group name and a times count, read from and written to JSON by
 * fastjson through the getters and setters.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * 悬浮窗 AB 测试配置：所在分组与展示次数
 */
public class FloatWindowABBean {

    private String group;
    private int times;

    /**
     * Returns null for null or empty input, and also for any parse exception after printing the
     * stack trace, so callers must null-check the result.
     */
    public static FloatWindowABBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, FloatWindowABBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
