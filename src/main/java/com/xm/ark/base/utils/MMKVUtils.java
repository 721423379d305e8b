/*
 * Opens MMKV key-value stores by id in multi-process mode.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储：按 id 打开多进程实例
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    public static MMKV mmkvWithID(String id) {
        // MULTI_PROCESS_MODE lets more than one process of the app open the same store id.
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
