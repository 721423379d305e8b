/*
 * Uploader that does nothing: execUpload ignores its Context, event and JSON, so events are
 * dropped here.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 接入方没有配置第三方统计时使用：不向第三方上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String event, JSONObject json) {
    }
}
