/*
 * Passes statistics events to the StatisticsDispatcher singleton for the stored context, either on
 * the calling thread or on a background thread. getFunName gives BaseNetController a decoded name.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatisticsDispatcher;

public class EventNetController extends BaseNetController {

    protected EventNetController(Context context) {
        super(context);
    }

    public void forwardEvent(String eventName, JSONObject jsonObject) {

        StatisticsDispatcher.getInstance(mContext).send(eventName, jsonObject);
    }

    private void forwardEventInternal(String eventName, JSONObject jsonObject) {

        forwardEvent(eventName, jsonObject);
    }

    public void forwardEventAsync(String eventName, JSONObject jsonObject) {
        // Returns at once. forwardEventInternal runs later on a CommonCachedExecutors thread with
        // the same name and object, so the caller gets no result or exception from the send.
        CommonCachedExecutors.runInThread(() -> forwardEventInternal(eventName, jsonObject));
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
