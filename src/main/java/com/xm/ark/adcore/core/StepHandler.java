package com.xm.ark.adcore.core;

/**
 * 无参值提供器。
 *
 * @param <T> 值类型
 */
public interface StepHandler<T> {

    /**
     * 获取值
     *
     * @return 值
     */
    T get();
}
