/*
 * Keeps one MutableLiveData per key, created on first use inside the synchronized channel method
 * that both post and subscribe use.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键名分发的事件总线：订阅者随其生命周期收到事件（无生命周期时一直收到）
 */
public class EventBus {

    private static final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private static synchronized MutableLiveData<Object> channel(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    public static void post(String key, Object value) {
        // postValue hands the value to the main thread, and values posted again before delivery
        // replace each other, so only the last one reaches observers.
        channel(key).postValue(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> void subscribe(String key, LifecycleOwner owner, Class<T> type, Observer<T> observer) {
        Observer<Object> typed = value -> {
            // Values of another type, and null, are dropped for this observer; for example,
            // posting a String to an Integer subscriber calls nothing.
            if (type.isInstance(value)) {
                observer.onChanged((T) value);
            }
        };
        if (owner == null) {
            channel(key).observeForever(typed);
        } else {
            channel(key).observe(owner, typed);
        }
    }
}
