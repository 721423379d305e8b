package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面观察的数据：可在任意线程投递新值
 */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
