/*
 * Subclass of SensorsDataAPI that forwards both track overloads to the instance it wraps. Every
 * other call runs this object's own inherited code rather than the wrapped instance's.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/**
 * 代替已有的 SensorsDataAPI 实例（见 SensorsTracker.hookProxy），事件仍交给原实例上报
 */
public class SensorsAnalyticsProxy extends SensorsDataAPI {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        super();
        this.api = api;
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        api.track(eventName, properties);
    }

    @Override
    public void track(String eventName) {
        api.track(eventName);
    }
}
