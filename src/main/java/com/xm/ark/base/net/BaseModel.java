package com.xm.ark.base.net;

import java.io.Serializable;

/**
 * 接口数据模型基类
 */
public class BaseModel implements Serializable {
}
