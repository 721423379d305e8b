/*
 * Keeps one process-wide controller that sends two doubling requests and reports their progress as
 * events on the default EventBus. Each public method posts a first event and hands the call to
 * WinningDialogNetController. It then posts a second event from that call's success or error
 * listener, so callers learn the outcome only through events.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    private final WinningDialogNetController netController;
    /**
     * Volatile so that the double-checked lock in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile WinningDialogController instance;
    private Context appContext;

    private WinningDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * The context from the first successful call is the one kept, and later arguments are ignored.
     * Only the application context is stored, so no Activity is retained. If construction throws,
     * the error is rethrown and instance stays null, so a later call retries.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            try {
                synchronized (WinningDialogController.class) {
                    if (instance == null) {
                        instance = new WinningDialogController(context);
                    }
                }
            } catch (Throwable e) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                throw e;
            }
        }
        WinningDialogController controller = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return controller;
    }

    /**
     * Error path for the wheel request only: NetErrorHandler handles the Volley error, then
     * WheelEvent(11) is posted.
     */
    private void onNetError(VolleyError error) {
        NetErrorHandler.handleNetError(appContext, error);
        EventBus.getDefault().post(new WheelEvent(11));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Event order is WheelEvent(10) before sending, then WheelEvent(12) on success or
     * WheelEvent(11) through onNetError on failure. The response body is not passed on in the
     * event.
     */
    public void requestWheelCoinDouble(long userId, int wheelType, int msgType) {
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelDouble(userId, wheelType, msgType, response -> {
            EventBus.getDefault().post(new WheelEvent(12));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> onNetError(error));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Posts ThirdPartyDataEvent 0 before sending, then 1 carrying the response JSON, or 2 on
     * failure. Unlike the wheel path, errors do not go through NetErrorHandler.
     */
    public void thirdPartyDouble(String transId) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdParty(transId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, response));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
