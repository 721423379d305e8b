package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obraren.step_obraren.StringDecoder;

/**
 * 应用界面生命周期事件（ActivityLifecycleDispatcher 发出：1 创建、2 开始、3 恢复、4 暂停、5 停止、6 销毁、11 回到前台、12 退到后台）
 */
public class AppStateBus {

    private static final String KEY = StringDecoder.decode("");

    public static void subscribe(LifecycleOwner owner, Observer<Integer> observer) {
        EventBus.subscribe(KEY, owner, Integer.class, observer);
    }
}
