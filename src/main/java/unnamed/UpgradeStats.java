/*
 * Reports upgrade events to SensorsTracker. Each public method builds a JSONObject with the name
 * under one fixed key, adds an optional second property, and tracks it under one fixed event name.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级的埋点：弹窗的操作、下载的结果
 */
public class UpgradeStats {

    public static void reportName(String name) {
        report(name, null, null);
    }

    public static void reportWithType(String name, String type) {
        report(name, StringDecoder.decode(""), type);
    }

    public static void reportEvent(String name, String detail) {
        report(name, StringDecoder.decode(""), detail);
    }

    /**
     * A null key sends the name alone; with a non-null key and a null value, org.json leaves that
     * key out.
     */
    private static void report(String name, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), name);
            if (key != null) {
                properties.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(""), properties);
    }
}
