/*
 * Sends analytics data to the server through one lazily created instance that owns a single
 * network controller, built from the application context. Each public method passes its JSON
 * payload to a different controller method. uploadEvent sends an event name with the data through
 * the encrypted path, uploadProfile uses the plain path, and uploadOnce uses the controller's
 * uploadEvent. All three return void, so callers get no outcome of the request; responses and
 * errors arrive later on anonymous listeners created per call.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreManager;

import org.json.JSONObject;

/**
 * 神策数据上传管理器
 */
class SensorsDataUploadManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance rather than a half-initialised one.
     */
    private static volatile SensorsDataUploadManager instance;

    /**
     * Bound to whatever application context AdCoreManager returns at the moment getInstance first
     * runs, and never replaced afterwards.
     */
    private SensorsDataUploadNetController netController;

    private SensorsDataUploadManager() {
        netController = new SensorsDataUploadNetController(AdCoreManager.getAppContext());
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each building their own manager.
     */
    public static SensorsDataUploadManager getInstance() {
        if (instance == null) {
            synchronized (SensorsDataUploadManager.class) {
                if (instance == null) {
                    instance = new SensorsDataUploadManager();
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                }
            }
        }
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return instance;
    }

    /**
     * The event name travels alongside the data to the controller's encrypted upload path, unlike
     * the other two methods, which pass only the JSON object.
     */
    public void uploadEvent(String event, JSONObject data) {
        netController.uploadEncryptedEvent(event, data, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onResponse(Object response) {
                // The listener is a raw Response.Listener, so the payload arrives as Object and is
                // cast here; a response that is not a JSONObject would throw ClassCastException on
                // the delivery thread.
                handleResponse((JSONObject) response);
                if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }

    /**
     * Profile data carries no event name and goes through the controller's plain, unencrypted
     * upload method.
     */
    public void uploadProfile(JSONObject data) {
        netController.uploadPlainEvent(data, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        });
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }

    /**
     * Calls the controller's uploadEvent, which takes only the data object; this is a different
     * controller method from the encrypted one used by this class's own uploadEvent.
     */
    public void uploadOnce(JSONObject data) {
        netController.uploadEvent(data, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }

}
