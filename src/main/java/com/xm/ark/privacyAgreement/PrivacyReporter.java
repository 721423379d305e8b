/*
 * Sends privacy-agreement analytics events through the SensorsTracker singleton, one static method
 * per event. Each method fills a new JSONObject with its int arguments under decoded keys. A
 * JSONException is printed and swallowed, and the event is still tracked under a decoded event
 * name with whatever properties were added.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyReporter {


    /**
     * The type is put before the code, so a failure on the second put still sends the type.
     */
    public static void reportAgreementChange(int code, int type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), type);
            properties.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Has the same property shape as reportAgreementChange but is sent under its own decoded event
     * name.
     */
    public static void reportAgreementResult(int code, int type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), type);
            properties.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报隐私品类
     */
    public static void reportPrivacyCategory(int fromType) {
        // The scene category is added only when it is non-empty, so a null or blank category gives
        // an event that carries only fromType.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), fromType);
            if (!TextUtils.isEmpty(AdCoreManager.getSceneParams().getPrivacyCategory())) {
                properties.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().getPrivacyCategory());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
