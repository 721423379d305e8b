package com.quavafen.stepaward.module.setting;

/**
 * 设置页数据接口
 */
public interface SettingCallback {

    /**
     * 当清理缓存成功后回调
     */
    void onCacheCleared();
}
