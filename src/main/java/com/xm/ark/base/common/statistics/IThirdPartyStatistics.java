/*
 * Hook through which an integrator uploads an event name and its JSON properties to its own
 * statistics service.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计：把事件上报到接入方自己的统计服务
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject json);
}
