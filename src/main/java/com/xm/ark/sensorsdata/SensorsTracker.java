/*
 * Lazily created singleton that forwards analytics data to SensorsDataUploadManager. track sends
 * an event name together with its properties. trackSensor, trackAppInfo and trackDeviceInfo all
 * pass their JSON unchanged to uploadProfile.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * 神策埋点入口：事件与属性经 {@link SensorsDataUploadManager} 上报
 */
public class SensorsTracker {
    /**
     * volatile to support the double-checked locking in getInstance.
     */
    private static volatile SensorsTracker instance;

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        if (instance == null) {
            synchronized (SensorsTracker.class) {
                if (instance == null) {
                    instance = new SensorsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 上报一个事件及其属性
     */
    public void track(String event, JSONObject properties) {
        SensorsDataUploadManager.getInstance().uploadEvent(event, properties);
    }

    /**
     * 上报业务方组装好的整条数据
     */
    public void trackSensor(JSONObject data) {
        SensorsDataUploadManager.getInstance().uploadProfile(data);
    }

    /**
     * Uses the same uploadProfile path as trackSensor and trackDeviceInfo.
     */
    public void trackAppInfo(JSONObject properties) {
        SensorsDataUploadManager.getInstance().uploadProfile(properties);
    }

    public void trackDeviceInfo(JSONObject properties) {
        SensorsDataUploadManager.getInstance().uploadProfile(properties);
    }
}
