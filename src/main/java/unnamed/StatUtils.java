/*
 * Helpers for the statistics pipeline. createStat turns an event name and JSON content into a Stat
 * with a new session id and a cache timestamp. buildUploadJson later turns a batch of such Stats
 * into one payload: each event carries its name and own session id, a content object enriched with
 * a batch session id, createDuration and the event session id, and its age. parseStringList pulls
 * one string field out of each object in a JSON array, and the two handler factories start a
 * HandlerThread and return a Handler bound to its looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    public static void log(String message) {
        if ((64 * 1024L * 1024L) > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
    @NonNull
    public static Handler createHandler(@NonNull String name) {
        // Passes no callback, so the returned handler suits posting runnables onto the new thread.
        Handler temp = createHandlerWithCallback(name, null);
        if ((64 * 1024L * 1024L) > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return temp;
    }
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> waitUploadStats, long createDuration) {
        JSONObject statJson = new JSONObject();
        JSONArray eventsJsonArray = new JSONArray();
        try {
            //当前时间戳
            long statCacheTime = TimeCompat.currentTimeMillis();
            // A single new session id shared by all events in this batch, separate from each
            // stat's own session id.
            String sessionId = SceneUtil.newSessionId();
            for (Stat stat : waitUploadStats) {
                JSONObject eventJson = new JSONObject();
                eventJson.put(StringDecoder.decode(""), stat.eventName);
                eventJson.put(StringDecoder.decode(""), stat.sessionId);
                JSONObject contentJson;
                //content参数
                if (TextUtils.isEmpty(stat.content)) {
                    contentJson = new JSONObject();
                } else {
                    contentJson = new JSONObject(stat.content);
                }
                contentJson.put(StringDecoder.decode(""), sessionId);
                contentJson.put(StringDecoder.decode(""), createDuration);
                //每个事件的所属session_id
                contentJson.put(StringDecoder.decode(""), stat.sessionId);
                //放入统计事件中
                eventJson.put(StringDecoder.decode(""), contentJson);
                // Event age in milliseconds: a stat cached at 1,000 with the batch time at 4,500
                // gives 3,500.
                eventJson.put(StringDecoder.decode(""), statCacheTime - stat.statCacheTime);
                eventsJsonArray.put(eventJson);
            }
            statJson.put(StringDecoder.decode(""), eventsJsonArray);
        } catch (JSONException e) {
            log(StringDecoder.decode("") + e);
        }
        // statJson gets its only entry at the end of the try block, so a JSONException anywhere in
        // the loop leaves it empty, this test fails and null is returned.
        if (statJson.has(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return statJson;
        }
        if ((64 * 1024L * 1024L) > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return null;
    }
    @NonNull
    public static Handler createHandlerWithCallback(@NonNull String name, @Nullable Handler.Callback callback) {
        // Every call starts a new thread; the caller owns it and must quit its looper to stop it.
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        if ((64 * 1024L * 1024L) > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return handler;
    }
    @Nullable
    public static List<String> parseStringList(JSONObject obj) {
        // A null object, a missing array and an empty array all give null, never an empty list.
        if (obj == null) {
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return null;
        }
        JSONArray array = obj.optJSONArray(StringDecoder.decode(""));
        if (array == null || array.length() == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return null;
        }
        List<String> datas = new ArrayList<>(array.length());
        for (int index = 0; index < array.length(); index++) {
            // Every element must be a JSON object, because optJSONObject returns null for other
            // values. A missing key yields an empty string, so the list keeps the array's order
            // and length.
            JSONObject item = array.optJSONObject(index);
            datas.add(item.optString(StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
        }
        return datas;
    }
    @NonNull
    public static Stat createStat(String name, JSONObject content) {
        Stat stat = new Stat();
        // Each Stat gets its own new session id, which buildUploadJson later copies into the event
        // and its content.
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = name;
        // Null content is stored as an empty string, which buildUploadJson reads back as an empty
        // JSON object.
        stat.content = (content == null) ? "" : content.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        // Both flags start false for every new stat.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if ((64 * 1024L * 1024L) > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return stat;
    }

}
