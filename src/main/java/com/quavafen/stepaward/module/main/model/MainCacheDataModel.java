/*
 * Keeps home data in a private preferences file named main_cache. The tab list is stored as one
 * string under main_tabs, and the pop-up flag and its count under two more keys.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;

import com.quavafen.stepaward.base.utils.PreferenceHelper;

/**
 * 主页数据的本地缓存：选项卡配置与弹窗配置
 */
public class MainCacheDataModel {

    private static final String KEY_TABS = "main_tabs";
    private static final String KEY_POP_UPS = "main_pop_ups";
    private static final String KEY_POP_UPS_NUM = "main_pop_ups_num";

    private final PreferenceHelper prefs;

    public MainCacheDataModel(Context context) {
        prefs = PreferenceHelper.create(context, "main_cache", Context.MODE_PRIVATE);
    }

    public String getTabsCache() {
        // Returns null when no tabs have been saved yet.
        return prefs.getString(KEY_TABS, null);
    }

    public void saveTabsCache(String tabs) {
        prefs.putString(KEY_TABS, tabs);
        prefs.apply();
    }

    public void savePopUpsInfo(boolean popUps, int num) {
        prefs.putBoolean(KEY_POP_UPS, popUps);
        prefs.putInt(KEY_POP_UPS_NUM, num);
        // Both pop-up values go out with the same apply call.
        prefs.apply();
    }
}
