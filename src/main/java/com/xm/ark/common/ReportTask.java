/*
 * Sends one tracking event to the SensorsTracker singleton when the task is run. The event carries
 * a timestamp and an event count that are fixed at construction. run checks the timestamp and then
 * builds and sends the event on whatever thread executes the task.
 */
package com.xm.ark.common;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    private final long timestamp;
    private final int eventCount;

    public ReportTask(long timestamp, int eventCount) {
        this.timestamp = timestamp;
        this.eventCount = eventCount;
    }

    @Override
    public void run() {
        // A negative timestamp skips the report. Zero and any positive value are sent, so new
        // ReportTask(-1, 5) sends nothing and new ReportTask(0, 5) sends one event.
        if (timestamp >= 0) {
            reportEvent();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Puts the timestamp and the count into one JSONObject under decoded keys. It then passes that
     * object to the tracker under a decoded event name.
     */
    private void reportEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), timestamp);
            jsonObject.put(StringDecoder.decode(""), eventCount);

            String tag = StringDecoder.decode("");
            String logMsg = StringDecoder.decode("") + timestamp
                    + StringDecoder.decode("") + eventCount;

            SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for(int i=0;i<10;i++){

        }
    }
}
