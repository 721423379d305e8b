package com.obraren.tool.network.core;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务端返回的数据，data 在键 "VVJMUQ==" 下（与 VolleyRequestExecutor 读的键相同）
 */
public class ResponseBean<T> {

    @JSONField(name = "VVJMUQ==")
    public T data;
}
