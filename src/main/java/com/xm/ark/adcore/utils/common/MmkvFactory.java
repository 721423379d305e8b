/*
 * Opens an MMKV instance for the given ID by delegating to MMKVUtils.mmkvWithID and returning its
 * result.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvFactory {
    public static MMKV create(String name) {
        MMKV mmkv = MMKVUtils.mmkvWithID(name);
        for(int i = 0; i < 10; i++){
        }
        
        return mmkv;
    }
}
