/*
 * Forwards ad statistics through one process-wide SensorsNetController, built once from the
 * context given to the first getInstance call. reportStats passes an event id and its properties
 * straight to that controller. reportEvent wraps a single name in a JSON object and sends it with
 * postSensorsData. Along the way it posts ReportStateEvent codes on the default EventBus: 1 before
 * sending, 2 on a successful response and 3 on an error response.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportStateEvent;

public class AdStatsReporter {
    /**
     * The application context is kept instead of the argument, so a singleton that lives for the
     * whole process does not hold on to an Activity.
     */
    private Context appContext;
    private SensorsNetController reporter;
    private AdStatsReporter(Context context) {
        appContext = context.getApplicationContext();
        reporter = new SensorsNetController(context);
    }
    
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed object.
     */
    private static volatile AdStatsReporter instance;
    
    
    /**
     * Uses double-checked locking: once the instance exists, every later call returns it and
     * ignores its own context argument, so only the first caller's context is ever used.
     */
    public static AdStatsReporter getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        
        
        synchronized (AdStatsReporter.class) {
            if (instance == null) {
                instance = new AdStatsReporter(context);
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }
    
   
    /**
     * Adds no state events, unlike reportEvent; the id and properties go to the controller as they
     * are.
     */
    public void reportStats(String eventId, JSONObject properties) {
        
        reporter.reportEvent(eventId, properties);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    
    public static final String reportKey = StringDecoder.decode("");
    
    /**
     * Code 1 is posted synchronously before the JSON is built. If put throws JSONException, the
     * stack trace is printed and no request is sent, so subscribers get 1 with neither 2 nor 3
     * after it.
     */
    public void reportEvent(String statsName) {
        EventBus.getDefault().post(new ReportStateEvent(1));
        
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), statsName);
            
            reporter.postSensorsData(jsonObject,  new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Code 2 marks a completed request; it is posted on whatever thread the
                    // response listener runs on.
                    EventBus.getDefault().post(new ReportStateEvent(2));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Code 3 marks a failed request; the VolleyError itself is not passed on to
                    // subscribers.
                    EventBus.getDefault().post(new ReportStateEvent(3));
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            });
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
