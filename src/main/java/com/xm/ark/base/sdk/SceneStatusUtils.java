/*
 * Builds a one-field JSON status string with org.json: a single key mapped to boolean false,
 * returned as text.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景状态工具类
 */
public class SceneStatusUtils {
    /**
     * 返回场景通用状态
     *
     * @param context 环境上下文
     */
    public static String getCommonStatusJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put rejects only a null key here; on that JSONException the trace is
            // printed and the result becomes the empty object "{}".
            json.put(StringDecoder.decode(""),
                    false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = json.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

}
