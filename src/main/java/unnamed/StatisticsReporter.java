/*
 * Builds analytics events as JSON and uploads them through StatisticsProvider; a separate method
 * sends a request through VolleyNetCommandController. Each public report method fixes a channel:
 * scene ad load uses 0, scene ad show uses 1 and reportAdStat uses 3. buildAndReport collects the
 * arguments, request fields, extra entries, the user's current city and the ad show and click
 * counts into one object, nesting statMap under a key. uploadEvent then picks an event name from
 * the channel, flattens the nested map to top level and uploads. One process-wide instance is
 * created lazily through getInstance and holds only the application context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsProvider;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile StatisticsReporter instance;
    private Context appContext;
    private VolleyNetCommandController sender;

    private StatisticsReporter(Context context) {
        // The singleton lives as long as the process, so it keeps the application context instead
        // of the caller's Activity or other short-lived context.
        appContext = context.getApplicationContext();
        sender = new VolleyNetCommandController(context.getApplicationContext());
    }

    /**
     * Passes a null statMap, so buildAndReport starts an empty one that carries only the city.
     */
    private  void reportWithDefaults(String type, String scene, String action, int sdkType, int channelType, SceneAdRequest request, Map<String, Object> extra) {
        buildAndReport(type, scene, action, sdkType, channelType, request, extra, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void buildAndReport(String type,
                                String scene,
                                String action,
                                int sdkType,
                                int channelType,
                                SceneAdRequest request,
                                Map<String, Object> extra,
                                Map<String, Object> statMap) {
        JSONObject json = new JSONObject();
        // A non-numeric type falls back to -1. For example, "12" gives 12, while "abc" or null
        // gives -1, because parseInt throws NumberFormatException and it is swallowed.
        int actionNumber = -1;
        try {
            actionNumber = Integer.parseInt(type);
        } catch (Exception e) {}

        try {
            json.put(StringDecoder.decode(""), actionNumber);
            json.put(StringDecoder.decode(""), scene);
            json.put(StringDecoder.decode(""), channelType);
            json.put(StringDecoder.decode(""), action);
            // A positive sdkType is sent as text, so 5 becomes "5"; zero or a negative value
            // becomes an empty string.
            json.put(StringDecoder.decode(""), sdkType > 0 ? String.valueOf(sdkType) : "");
            json.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(scene, StringDecoder.decode("")) ? "" : ""));
            // Only the reportAdStat path passes a null request; the scene methods dereference
            // request before getting here.
            if(request != null) {
                json.put(StringDecoder.decode(""), request.getActivityEntrance());
                json.put(StringDecoder.decode(""), request.getActivitySource());
            }
            if(extra != null){
                // Extra entries are written after the fixed keys, so an extra key with the same
                // name replaces the fixed value.
                for(Map.Entry<String, Object> entry : extra.entrySet()){
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // A caller-supplied statMap is modified in place; the city key is added to the
            // caller's own map.
            if(statMap == null) {
                statMap = new HashMap<>();
            }
            IUserService userService = ModuleService.getService(IUserService.class);
            WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
            String city = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
            statMap.put(StringDecoder.decode(""), city);
            JSONObject statMapJson = new JSONObject(statMap);
            json.put(StringDecoder.decode(""), statMapJson);
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(appContext);
            // Show and click counts are added only when positive, so a zero count leaves the key
            // out.
            if(showTimes > 0){
                json.put(StringDecoder.decode(""), showTimes);
            }
            int clickTimes = sdkConfigService.getAdClickTimes(appContext);
            if(clickTimes > 0){
                json.put(StringDecoder.decode(""), clickTimes);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the fields written before it are still uploaded below.
            e.printStackTrace();
        }


        // The JSON is uploaded even if building it partly failed.
        uploadEvent(json, channelType);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        StatisticsReporter reporter = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return reporter;
    }

    private void uploadEvent(@NonNull JSONObject json, int channelType) {
        String event;
        // Each report channel maps to its own upload event; other channels are not uploaded.
        switch(channelType){
            case 0:
                event = StringDecoder.decode("");
                break;
            case 1:
                event = StringDecoder.decode("");
                break;
            case 3:
                event = StringDecoder.decode("");
                break;
            case 4:
                event = StringDecoder.decode("");
                break;
            case 5:
                event = StringDecoder.decode("");
                break;
            default:
                event = "";
                break;
        }

        if(TextUtils.isEmpty(event)){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The statMap that buildAndReport nested under one key is removed and its entries copied
        // to the top level, overwriting any same-named top-level field. For example, the city
        // entry ends up as a top-level field.
        JSONObject statMapJson = json.optJSONObject(StringDecoder.decode(""));
        if(statMapJson != null){
            json.remove(StringDecoder.decode(""));
            try {
                Iterator<String> statMapIterator = statMapJson.keys();
                while(statMapIterator.hasNext()){
                    String key = statMapIterator.next();
                    Object value = statMapJson.opt(key);
                    json.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uploads the flattened JSON under the event name chosen for the channel.
        StatisticsProvider.getStatistics().execUpload(appContext, event, json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdStat(String type, String scene, String action, int sdkType, Map<String, Object> extra) {
        // Ad stats go out on channel 3 with no request and no statMap.
        reportWithDefaults(type, scene, action, sdkType, 3, null, extra);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportSceneAdShow(SceneAdRequest request, String scene, String action, int sdkType, Map<String, Object> extra,
                                  Map<String, Object> statMap) {
        // The request's product id becomes the event type and is parsed to a number, so request
        // must not be null here.
        buildAndReport(request.getAdProductId(), scene, action, sdkType, 1, request, extra, statMap);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportWithCallbacks(int level, String adSource, String id, String ctx, String scene) {
        // Arguments are passed to the sender unchanged; both the response and error callbacks
        // discard their results, so callers get no outcome.
        sender.requestJson(level, adSource, id, ctx, scene, response -> {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            String errorMessage = StringDecoder.decode("") + error.getMessage();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public  void reportSceneAdLoad(SceneAdRequest request, String scene, String action, int sdkType, Map<String, Object> extra,
                                   Map<String, Object> statMap) {
        // Same as the show report except for channel 0, which uploads under a different event
        // name.
        buildAndReport(request.getAdProductId(), scene, action, sdkType, 0, request, extra, statMap);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
