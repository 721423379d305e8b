/*
 * Sets up and wraps the Sensors Analytics SDK. init builds the SDK config from the statistics
 * provider's server URL and starts the SDK. It then identifies the user when collection is on,
 * sends one-time profile properties and registers super properties. It also installs a track
 * callback and an event listener that trigger a once-per-day report and delayed flushes, then
 * enables auto-tracking, install tracking and the reflection hook. The other static methods send
 * events, set a single super property and keep the collection switch in MmkvStore. Each of them,
 * like init, goes through SensorsDataAPI.sharedInstance().
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugModeHelper;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IdentifierProvider;
import unnamed.DailyReporter;
import unnamed.ChannelUtils;
import unnamed.UsagePrefs;

public class SensorsTracker {

    /**
     * MmkvStore flag, read with a default of true and set to false once the profile properties are
     * sent. As a result, profileSetOnce runs only on an init that finds the flag unset or still
     * true.
     */
    private static final String firstRunKey = StringDecoder.decode("");

    private static final String dayKey = StringDecoder.decode("");
    private static final String tag = SensorsTracker.class.getSimpleName();
    private static final Pattern pattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    /**
     * In-memory copy of the collection switch, written by setDataCollect and
     * loadDataCollectEnabled. init reads its own parameter of the same name, not this field.
     */
    private static boolean dataCollectEnabled = true;
    private static List<?> pendingEvents = new ArrayList<>();

    /**
     * 使用SA方法让内嵌的X5 WebView接入数据采集
     */
    public static void showWebView(WebView webView) {

        if (null != webView) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    public static void init(Application application, boolean dataCollectEnabled, boolean elog) {

        // DebugModeHelper.isSpecialHost picks the special server URL over the normal one.
        // getStatisticsConfigProvider returns the StatisticsProvider field, so neither call here
        // sees null.
        SAConfigOptions saConfigOptions = new SAConfigOptions(DebugModeHelper.isSpecialHost() ? ProviderRouter.getInstance().getStatisticsConfigProvider().getSpecialServerUrl() : ProviderRouter.getInstance().getStatisticsConfigProvider().getServerUrl());
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(elog);
        // Collection is disabled in the options before the SDK starts. identifyUser is what later
        // calls enableDataCollect.
        if (!dataCollectEnabled) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // identifyUser also enables collection, so it runs only when collection was requested.
        if (dataCollectEnabled) {
            SensorsTracker.identifyUser(application);
        }
        String channelId = ChannelUtils.getChannelName(application);
        // 上报用户属性
        try {
            // Any exception from here up to registerSuperProperties is swallowed. A failure
            // partway leaves no super properties registered, although profileSetOnce may already
            // have run.
            JSONObject jsProperties = new JSONObject();
            jsProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsConfigProvider().getAppId());
            jsProperties.put(StringDecoder.decode(""), channelId);
            jsProperties.put(StringDecoder.decode(""), AppUtils.getAppName());//app名称
            if (MmkvStore.getBoolean(firstRunKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsProperties);
                MmkvStore.putBoolean(firstRunKey, false);
            }
            // 上报公共属性
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getStatisticsConfigProvider().getAppId());
            properties.put(StringDecoder.decode(""), channelId);
            properties.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkParams.getCachedValue()));
            // getMnProvider returns the AppProvider field, so this call is not made on null.
            properties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPrdId());
            properties.put(StringDecoder.decode(""), UsagePrefs.getStatus());
            // The version code goes in twice: as a String here, and as a number two lines below
            // under a different key.
            properties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            properties.put(StringDecoder.decode(""), channelId);
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            properties.put(StringDecoder.decode(""), 310);
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String s, JSONObject jsonObject) {
                // Returning true at the end keeps every event. Only the two matching event names
                // can trigger the daily report.
                if (s.equals(StringDecoder.decode("")) || s.equals(StringDecoder.decode(""))) {
                    // 每天只执行一次
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != MmkvStore.getInt(StringDecoder.decode(""), 0)) {
                        DailyReporter.getInstance(application).report();
                        // The flush is posted through ThreadUtils2 to run 300 ms later, after this
                        // callback has returned.
                        ThreadUtils2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                            }
                        }, 300L);
                        // The day is stored only after report() returns. If report() throws, the
                        // store is skipped and the next matching event tries again.
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {

            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // getString throws JSONException when the key is missing; that is caught and
                    // printed below. A matching event name schedules a flush 1000 ms later.
                    String event = jsonObject.getString(StringDecoder.decode(""));
                    if (event.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                            }
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {
                // 登录事件回调
            }

            @Override
            public void logout() {
                // 登出事件回调
            }

            @Override
            public void identify() {
                // 匿名Id变更事件回调
            }

            @Override
            public void resetAnonymousId() {
                // 重置匿名Id事件回调
            }
        });

        SensorsDataAPI.sharedInstance().enableLog(elog);
        enableAutoTrackEvents();
        trackAppInstall();
        // SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack(); (SDK 6.0.0: only in its React Native plugin; the app has no React Native)
        // SensorsDataAPI.sharedInstance().enableHeatMap(); (SDK 6.0.0: saConfigOptions.enableHeatMap(true) above)

        hookProxy();
    }

    /**
     * Sets the identity from IdentifierProvider's cached identifier, then enables collection. This
     * undoes the disableDataCollect applied in init when the SDK was started with collection off.
     */
    public static void identifyUser(Context context) {
        SensorsDataAPI.sharedInstance().identify(IdentifierProvider.getCachedIdentifier(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * Changes only the in-memory field and the stored value; the SDK's collection state is not
     * touched here.
     */
    public static void setDataCollect(boolean enabled) {
        dataCollectEnabled = enabled;
        MmkvStore.putBoolean(StringDecoder.decode(""), enabled);
    }

    /**
     * Registers the given value under a single key as a super property. A JSONException is printed
     * and nothing is registered.
     */
    public static void registerSuperProperty(String property) {
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringDecoder.decode(""), property);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 通过反射把已有实例替换为SensorsAnalyticsProxy
    public static void hookProxy() {
        // Loads the class and its static getInstance by their decoded names and invokes
        // getInstance with a null receiver. It then reads a static field holding a Map and
        // replaces each value with a SensorsAnalyticsProxy around that instance. Any exception,
        // such as a missing class, method or field, is caught here and the map is left as it was.
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);
            Method getInstance = clz.getDeclaredMethod(StringDecoder.decode(""));
            Object sensorsDataAPI = getInstance.invoke(null);

            Field instances = Class.forName(StringDecoder.decode("")).getDeclaredField(StringDecoder.decode(""));
            instances.setAccessible(true);
            Object theInstances = instances.get(null);
            if (theInstances instanceof Map) {
                Map map = (Map) theInstances;
                // Only values of existing keys are replaced, so the map's structure does not
                // change and iterating keySet while calling put does not trip a HashMap's
                // concurrent-modification check.
                for (Object key : map.keySet()) {
                    // Each key gets its own new proxy, but every proxy wraps the same object
                    // returned by getInstance.
                    map.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) sensorsDataAPI));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // The field is static, so Field.set ignores its first argument; the same map
                // object is written back.
                instances.set(theInstances, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e;
        }
    }

    /**
     * 上报事件，properties为null时使用空的属性对象
     *
     * @param eventID    事件ID，为空时不上报
     * @param properties 事件属性
     */
    public static void trackEvent(String eventID, JSONObject properties) {
        // A null or empty event ID returns without tracking.
        if (TextUtils.isEmpty(eventID)) {
            return;
        }

        if (properties == null) {
            properties = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(eventID, properties);
    }

    public static boolean loadDataCollectEnabled() {
        // Defaults to true when nothing is stored, and refreshes the in-memory field with the
        // stored value.
        dataCollectEnabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);
        return dataCollectEnabled;
    }

    /**
     * 跟踪安装激活事件
     */
    private static void trackAppInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * If enableAutoTrack throws, the exception is printed and trackFragmentAppViewScreen is
     * skipped, so fragment page views are not tracked either.
     */
    private static void enableAutoTrackEvents() {
        // 设置自动采集的事件类型
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            //$AppStart
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            //$AppEnd
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            //$AppViewScreen
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
