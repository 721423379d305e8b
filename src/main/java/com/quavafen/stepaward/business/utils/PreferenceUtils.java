package com.quavafen.stepaward.business.utils;

import com.obraren.tool.utils.MmkvStore;

/**
 * 业务模块的键值存储：即 MmkvStore
 */
public class PreferenceUtils extends MmkvStore {
}
