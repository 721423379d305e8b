/*
 * Sends a sign-in statistics event and reports its progress as WheelEvent posts on the default
 * EventBus. requestQzxStatistics posts code 1, then passes the key and the extra data to
 * QzxSignInNetController. A success reply posts code 3 with a null second argument, and an error
 * posts code 2. Subscribers therefore see the start event before either outcome.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {

    /**
     * Built once by getIns with double-checked locking.
     */
    private static volatile QzxSignInDialogController instance;
    private QzxSignInNetController netController;
    private static String defaultKey = StringDecoder.decode("");
    private Context appContext;

    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String key, JSONObject object) {
        // Posted synchronously before the request is queued, so it comes ahead of any result
        // event.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(key, object, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));

            }
        });
    }

}
