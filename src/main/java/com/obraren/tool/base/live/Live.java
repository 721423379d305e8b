package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 可观察的值：页面随生命周期收到每次更新
 */
public class Live<T> extends MutableLiveData<T> {
}
