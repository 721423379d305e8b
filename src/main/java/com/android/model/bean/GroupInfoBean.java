/*
 * One group entry with a description; toJSONString serializes the whole bean with fastjson, which
 * reads its properties through the getters.
 */
package com.android.model.bean;

import com.alibaba.fastjson.JSON;

/**
 * 实验分组：分组列表接口的一项
 */
public class GroupInfoBean {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
