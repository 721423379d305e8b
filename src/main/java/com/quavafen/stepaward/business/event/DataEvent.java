/*
 * Mutable event pairing an action string with a JSONObject of parameters; both stay null until
 * their setters run, so consumers must handle null.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * 网页发出的带参数的事件，经 EventBus 发出
 */
public class DataEvent {

    private String action;
    private JSONObject params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
