/*
 * Pretty-prints JSON text with a two-space indent and falls back to the input when it cannot be
 * parsed.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 格式化
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    /**
     * @return 缩进后的 json；不是 json 时原样返回
     */
    public static String formatJson(String json) {
        try {
            String trimmed = json.trim();
            // Text whose trimmed form starts with "[" is parsed as an array, and all other text as
            // an object. So {"a":1} becomes a multi-line object with the key indented by two
            // spaces.
            return trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (JSONException | NullPointerException e) {
            // A null argument fails at trim and is returned as null. Malformed JSON is returned
            // untrimmed.
            return json;
        }
    }
}
