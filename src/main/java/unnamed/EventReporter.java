/*
 * Static helpers that put an event key, and optionally a value or a min and max range, into a
 * JSONObject under fixed property names and send it. Most helpers post a fixed event name through
 * track, the single path to SensorsDataAPI, while reportWithOptions can route to
 * StatisticsReporter instead. Most of them catch exceptions and only print the stack trace, so a
 * reporting failure does not reach the caller.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策事件上报、数据中心
 */
public class EventReporter {
    /**
     * Sends the key as a single property under a fixed event name through Sensors Data.
     */
    public static void reportValue(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An empty or null key sends nothing; a null property object becomes an empty one. bNewUser
     * picks the destination: true dispatches to StatisticsReporter for the app from Utils.getApp,
     * false goes through track to Sensors Data.
     */
    public static void reportWithOptions(String key, JSONObject jsonObject, boolean bNewUser) {
        if (TextUtils.isEmpty(key)) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        //新统计上报
        if (bNewUser) {
            StatisticsReporter.getInstance(Utils.getApp()).dispatchEvent(key, jsonObject);
        } else {
            track(key, jsonObject);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only JSON errors are caught, and track sits outside the try, so the event is still sent with
     * whatever properties were added before a failure.
     */
    public static void reportPair(String key, String v) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), v);
            jsonObject.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always passes true to reportWithOptions, so this event goes to StatisticsReporter and not to
     * Sensors Data.
     */
    public static void reportViaChannel(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            reportWithOptions(StringDecoder.decode(""), jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i1 = 0; i1 < 10; i1++) {
        }
    }

    public static void reportSingle(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the key and value as two properties of one event.
     */
    public static void reportDouble(String key, String v) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), v);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void reportNamed(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passes isRange false, so the -1 bounds are ignored and no range properties are added.
     */
    public static void reportWithoutRange(String key, String v) {
        reportDetailed(key, v, false, -1, -1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shared body for the ranged and unranged reports; min and max are written only when isRange
     * is true.
     */
    private static void reportDetailed(String key, String v, boolean isRange, int min, int max) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), v);

            if (isRange) {
                jsonObject.put(StringDecoder.decode(""), min);
                jsonObject.put(StringDecoder.decode(""), max);
            }
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds a constant property pair alongside the key before tracking.
     */
    public static void reportTagged(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), key);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * For example, reportRanged("k", "v", 1, 5) sends the key, the value and the bounds 1 and 5 as
     * properties of one event.
     */
    public static void reportRanged(String key, String v, int min, int max) {
        reportDetailed(key, v, true, min, max);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Sole gateway to SensorsDataAPI: an empty or null event name returns without sending, and
     * null properties are replaced by an empty object so the SDK always receives one.
     */
    public static void track(String key, JSONObject jsonObject) {
        if (TextUtils.isEmpty(key)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JSONObject optionsJsonObject = jsonObject;
        SensorsDataAPI.sharedInstance().track(key, optionsJsonObject);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportSimpleEvent(String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);
            track(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
