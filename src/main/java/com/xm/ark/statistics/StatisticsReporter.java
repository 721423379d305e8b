/*
 * Collects app statistics: most methods wrap their arguments in a JSONObject under decoded keys
 * and pass it to dispatchEvent. dispatchEvent sends the event asynchronously through
 * EventNetController. While the scene ad service reports androidId as disabled, it queues the
 * event instead, until flushPendingEvents(false) replays the queue and flushes the dispatcher. Ad
 * request, flow and result reports are handed to a singleton of the same class name in another
 * package. reportUroiAdEvent builds its own ad event for AdEventReporter.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.UnionType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.StatisticsProvider;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventBuilder;
import unnamed.AdEventReporter;
import unnamed.AdStatisticsReporter;
import unnamed.StatisticsDispatcher;

public class StatisticsReporter {

    private Context appContext;
    private EventNetController eventSender;
    private static StatisticsReporter instance;

    /**
     * 下次 {@link #uploadEvent(String)} 时附带的来源，用后清空
     */
    private static volatile String pendingSource;

    /**
     * 禁用 androidId 时暂存的待发送事件
     */
    private List<PendingEvent> pendingEvents;

    private StatisticsReporter(Context mContext) {
        // Keeps the application context, so the singleton does not hold on to whichever activity
        // first called getInstance.
        appContext = mContext.getApplicationContext();
        eventSender = new EventNetController(appContext);
    }

    /**
     * Finds or creates a nested object under a decoded key and writes key1 and key2 into it,
     * replacing earlier values under those keys. If the input does not parse as a JSON object, the
     * stack trace is printed and the input is returned unchanged.
     */
    public static String putNestedParams(String json, String key1, String key2) {
        try {
            // 将字符串解析为 JSONObject 对象
            JSONObject jsonObject = new JSONObject(json);

            // 获取嵌套的 JSONObject 对象
            JSONObject nestedJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (nestedJsonObject == null) {
                nestedJsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), nestedJsonObject);
            }
            nestedJsonObject.put(StringDecoder.decode(""), key1);
            nestedJsonObject.put(StringDecoder.decode(""), key2);

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json; // 返回原始的 JSON 字符串（如果出现异常）
    }

    /**
     * Calls equals on each decoded name, never on the argument, so a null or unmatched network
     * falls through to ADN.other.
     */
    private ADN parseAdNetwork(String adNetwork) {
        if (StringDecoder.decode("").equals(adNetwork)) {
            return ADN.bytedance_pangle;
        }
        if (StringDecoder.decode("").equals(adNetwork)) {
            return ADN.gdt;
        }
        if (StringDecoder.decode("").equals(adNetwork)) {
            return ADN.baidu;
        }
        return ADN.other;
    }

    /**
     * 设置下次 {@link #uploadEvent(String)} 附带的来源
     */
    public static void setPendingSource(String activityName) {
        // Consumed by the next uploadEvent only. A second call before that replaces the first
        // value.
        pendingSource = activityName;
    }

    private void addPendingEvent(String eventName, JSONObject jsonObject) {
        // Created on first use. The list grows until flushPendingEvents(false) empties it.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, jsonObject));
    }

    public static StatisticsReporter getInstance(Context mContext) {
        if (instance == null) {
            // Only the first caller's context is used. Contexts passed in after the instance
            // exists are ignored.
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 上报事件，eventName 为空时不上报
     *
     * @param eventCategory 事件类型
     */
    public void reportEvent(String eventCategory, String eventName, String extdata) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {

            // The event name, optional extra data and optional category go into one object, which
            // is sent under a fixed decoded event name rather than under eventName.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            if (!TextUtils.isEmpty(extdata)) {
                jsonObject.put(StringDecoder.decode(""), extdata);
            }
            //添加事件分类
            if (!TextUtils.isEmpty(eventCategory)) {
                jsonObject.put(StringDecoder.decode(""), eventCategory);
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 场景广告请求上报，交给 {@link AdStatisticsReporter}
     */
    public void reportAdRequest(SceneAdRequest trigger, String adId, String adSource, int adCountInArea, @Nullable Map<String, Object> pageParams, Map<String, Object> adInfoExtra) {
        unnamed.StatisticsReporter.getInstance(appContext).reportSceneAdShow(trigger, adId, adSource, adCountInArea, pageParams, adInfoExtra);
    }

    /**
     * 场景广告流程上报，交给 {@link AdStatisticsReporter}
     */
    public void reportAdEvent(String action, String adId, String sourceName, int adCountInArea, @Nullable Map<String, Object> actionParams) {
        unnamed.StatisticsReporter.getInstance(appContext).reportAdStat(action, adId, sourceName, adCountInArea, actionParams);
    }

    /**
     * 场景广告请求结果上报，交给 {@link AdStatisticsReporter}
     */
    public void reportAdResult(SceneAdRequest trigger, String result, String adId, int adCountInArea, @Nullable Map<String, Object> pageParams, Map<String, Object> adInfoExtra) {
        unnamed.StatisticsReporter.getInstance(appContext).reportSceneAdLoad(trigger, result, adId, adCountInArea, pageParams, adInfoExtra);
    }

    /**
     * 数据上报，Map 转为 JSONObject 后发送
     *
     * @param eventName 事件名称
     * @param data      数据，为 null 时发送 null
     */
    public void reportData(String eventName, Map<?, ?> data) {
        try {
            // A null map is sent as null data rather than as an empty object. If building the
            // object throws, the stack trace is printed and nothing is sent.
            dispatchEvent(eventName, data == null ? null : new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据上报，两个值写入固定字段
     */
    public void reportKeyValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put above failed, carrying only the fields added before the failure.
        // reportValue instead drops the event in that case.
        dispatchEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 通过 IModuleSceneAdService 直接上报的事件
     */
    public void reportServiceEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes straight to the scene ad service rather than through dispatchEvent, so it is
        // neither queued while androidId is disabled nor sent through EventNetController.
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 数据上报
     *
     * @param value 上报的 value
     */
    public void reportValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), value);
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通用数据上报，交给 {@link AdStatisticsReporter}
     */
    public void reportRawEvent(int archType, String eventId, String infoId, String infoKey, String key) {
        unnamed.StatisticsReporter.getInstance(appContext).reportWithCallbacks(archType, eventId, infoId, infoKey, key);
    }


    /**
     * 统计页面展示
     */
    public void reportActivityShown(String sceneAdPath, String activityName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sceneAdPath);
            jsonObject.put(StringDecoder.decode(""), activityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), jsonObject);

        SceneActivityRegistry.getInstance().register(activityName);
        SceneActivityRegistry.getInstance().notifyInvalidActivity(activityName);
    }

    public void sendAppLaunchEvent() {
        // Installs a statistics object created by unnamed.StatisticsProvider into the dispatcher
        // for the application context. No event is dispatched by this call.
        StatisticsDispatcher.getInstance(appContext).setStatistics(new unnamed.StatisticsProvider().createStatistics());
    }


    /**
     * 统计传递 参数
     *
     * @param param
     */
    public void uploadEvent(String param) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), param);
            // The source is attached once and then cleared. For example, after
            // setPendingSource("Main"), uploadEvent("a") carries Main but a following
            // uploadEvent("b") does not.
            if (!TextUtils.isEmpty(pendingSource)) {
                jsonObject.put(StringDecoder.decode(""), pendingSource);
                pendingSource = null;
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);
            // The same object is also given directly to the third-party StatisticsProvider, so it
            // reaches that provider even while dispatchEvent is queuing.
            StatisticsProvider.getStatistics().execUpload(appContext, StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送暂存的事件
     *
     * @param isSend 为 false 时发送暂存事件并 flush
     */
    public void flushPendingEvents(boolean isSend) {
        // Nothing happens when isSend is true. With false, queued events are passed to
        // dispatchEvent in the order they were queued, the list is emptied, and the dispatcher is
        // flushed even if nothing was queued.
        if (!isSend) {
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.eventName, pendingEvent.eventData);
                }
                pendingEvents.clear();
            }
            StatisticsDispatcher.getInstance(appContext).flush();
        }
    }

    public void dispatchEvent(String eventName, JSONObject jsonObject) {
        // The service is asked on every call, so the choice between queuing and sending follows
        // the current setting.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            //禁用 androidId 时先暂存，之后由 flushPendingEvents 发送
            this.addPendingEvent(eventName, jsonObject);
        } else {
            eventSender.forwardEventAsync(eventName, jsonObject);
        }
    }

    /**
     * Holds one queued event. The JSONObject reference is stored as given, so changes the caller
     * makes afterwards are included when the event is replayed.
     */
    private class PendingEvent {
        String eventName;
        JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }

    public void reportUroiAdEvent(String scene,
                                  @NonNull String adId,
                                  @NonNull Operate operate,
                                  @NonNull String adNetwork,
                                  @Nullable Double price,
                                  @Nullable String adMd5Source) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // Nothing is built or reported until the service says the SDK has been initialized.
        if (!adService.hasCsjUroiSdkInit()) {
            return;
        }
        AdEventBuilder.Builder builder = new AdEventBuilder.Builder()
                .setAdId(adId)
                .setOperate(operate)
                .setAdNetwork(parseAdNetwork(adNetwork))
                .setAdShow(operate == Operate.ad_show)
                .setSceneId(scene)
                .setSdkVersion(String.valueOf(adService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(adMd5Source)) {
            // Only the MD5 of adMd5Source is sent. A null or empty source leaves the field unset.
            builder.setAdMd5(Md5Utils.MD5Encode(adMd5Source));
        }

        // 点击与展示事件需标注价格类型：有非零价格时上报价格，否则标为 unknown_price
        if (operate == Operate.ad_click || operate == Operate.ad_show) {
            // For example, a click priced 12.5 gets waterfall_target with price "12.5", while a
            // show with a null or 0.0 price gets unknown_price and no price. Any other operation
            // gets neither field.
            if (price != null && price != 0) {
                builder.setUnionType(UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UnionType.unknown_price);
            }
        }

        AdEventReporter.report(builder.build());
    }

}
