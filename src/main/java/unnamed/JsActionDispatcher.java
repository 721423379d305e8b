/*
 * Turns a JSON action object, made of a command string and an optional params object, into one app
 * action. The actions are ARouter navigation, launching a web activity with many extras, posting
 * an EventBus event, updating a coin total kept in MmkvStore, controlling AudioPlayerCache,
 * tracking through EventReporter, or sending a reply through AdCoreManager.postLoginEvent.
 * dispatch is the only entry point and walks one if/else chain, so at most one branch runs: the
 * first whose decoded key equals the command. The class keeps no state of its own; shared state
 * lives in the static stores and flags it writes. Any exception from any branch is caught and
 * logged, so callers never see a failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.TimeCalibrator;
import com.quavafen.stepaward.business.event.CodeEvent;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.DataEvent;
import com.quavafen.stepaward.business.event.RefreshEvent;
import com.quavafen.stepaward.business.event.RefreshTabEvent;
import com.quavafen.stepaward.business.event.ResetEvent;
import com.quavafen.stepaward.business.event.TabSwitchEvent;
import com.quavafen.stepaward.business.event.VisibilityEvent;
import com.quavafen.stepaward.business.utils.EventLogger;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.stepaward.business.utils.TabVisibility;
import com.quavafen.stepaward.business.web.WebRouter;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.AdPathUrlBuilder;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static methods; both methods can be called from any context that can start
 * activities or reach ARouter.
 */
public class JsActionDispatcher {

    /**
     * Tag passed to every EventLogger call in this class, both the coin log lines and the error
     * log in dispatch's catch.
     */
    private static final String TAG = StringDecoder.decode("");

    /**
     * Reads the command, then tests it against each decoded key in order and runs only the first
     * match. Branches that read params without a null guard rely on the outer catch: absent params
     * throw, and the exception is printed and logged instead of propagating. If two decoded keys
     * were equal, the earlier branch would always win.
     */
    public static void dispatch(Context context, JSONObject action) {


        try {
            // optString returns an empty string when the key is absent, so cmd is never null here.
            final String cmd = action.optString(StringDecoder.decode(""));

            // An action without a command is dropped silently, with no log entry.
            if (TextUtils.isEmpty(cmd)) {

                return;
            }

            // optJSONObject yields null when params is missing or not an object; only some
            // branches below check for that.
            final JSONObject params = action.optJSONObject(StringDecoder.decode(""));
            if (cmd.equals(StringDecoder.decode(""))) {

                // A null or empty route string is normalised to "" inside openRoute before
                // navigation.
                openRoute(context, params.optString(StringDecoder.decode(""), ""));

            } else if (!TextUtils.isEmpty(cmd) && cmd.equals(StringDecoder.decode("")) && params != null) {

                // Reached only with non-null params; with null params the condition is false and
                // the chain keeps testing later keys rather than stopping here. An absent type
                // reads as 0 and ends up in the FakeCommonWebActivity path below.
                int type = params.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), type);
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                // Kept in a local because it is used three times: as a plain extra, as the base of
                // the scene URL and in putStringExtras.
                String weburl = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), weburl);
                // Most boolean flags default to false when missing, but this one and the two just
                // before adid default to true, so an empty params object still turns them on.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                String adid = params.optString(StringDecoder.decode(""));
                String scene = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), adid);
                intent.putExtra(StringDecoder.decode(""), scene);
                // Passes the raw web URL and a SceneAdPath built from adid and scene to
                // AdPathUrlBuilder; the returned string goes into its own extra alongside the raw
                // weburl.
                String noparamsurl = AdPathUrlBuilder.appendSceneParams(weburl, new SceneAdPath(adid, scene));
                intent.putExtra(StringDecoder.decode(""), noparamsurl);
                // Required because context may not be an Activity; starting an activity from a
                // non-Activity context without FLAG_ACTIVITY_NEW_TASK makes the platform throw.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // optBoolean without a fallback gives false when the key is absent.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")));

                // The whole params object is handed to LaunchHelper as well, besides the
                // individually copied extras above.
                LaunchHelper.putJsonExtra(intent, params);
                LaunchHelper.putStringExtras(intent, StringDecoder.decode(""), weburl);
                // Only type 1 selects CommonWebViewStyle1Activity; every other value, including
                // the default 0, opens FakeCommonWebActivity.
                if (type == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // These two false extras are written after all the earlier ones, so if a key
                    // repeats an earlier extra, these values replace it for this activity only.
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, FakeCommonWebActivity.class);
                }
                // Called directly on context, unlike the branch further down that goes through
                // AppUtils.startActivitySafely.
                context.startActivity(intent);

            } else if (cmd.equals(StringDecoder.decode(""))) {

                ARouter.getInstance().build(StringDecoder.decode("")).navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {

                // An absent index reads as 0 from optInt.
                EventBus.getDefault().post(new TabSwitchEvent(params.optInt(StringDecoder.decode(""))));

            } else if (cmd.equals(StringDecoder.decode("")) && params != null) {

                // Guarded by params != null in the branch condition; missing ints become 0 and the
                // missing boolean becomes false.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                        .navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {

                // Integer.MAX_VALUE as the fallback keeps a missing type distinct from an explicit
                // 0.
                final int type = params.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                // With a null fallback, an absent id is passed on to the route as null rather than
                // as an empty string.
                final String id = params.optString(StringDecoder.decode(""), null);

                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), type)
                        .withString(StringDecoder.decode(""), id)
                        .navigation();
            } else if (cmd.equals(StringDecoder.decode(""))) {

                // This dispatcher only ever sets this flag to true; nothing here clears it.
                StatusFlag.setActive(true);
            } else if (cmd.equals(StringDecoder.decode("")) && params != null) {

                // The flag is inverted: hidden true gives enabled false, and an absent flag reads
                // false, so the event enables.
                final boolean hidden = params.optBoolean(StringDecoder.decode(""));
                VisibilityEvent event = new VisibilityEvent();
                event.setEnabled(!hidden);
                EventBus.getDefault().post(event);
            } else if (cmd.equals(StringDecoder.decode(""))) {

                // Defaults to true, so show() runs unless the caller passes false explicitly.
                final boolean showTab = params.optBoolean(StringDecoder.decode(""), true);
                if (showTab) {
                    TabVisibility.show();
                }

                // Cleared after the optional show() call, whatever showTab was.
                TabVisibility.visible = false;
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Forwards the raw command string and params object unchanged; params may be null
                // here because this branch has no null check.
                DataEvent event = new DataEvent();
                event.setAction(cmd);
                event.setParams(params);
                EventBus.getDefault().post(event);

            } else if (cmd.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {

                // Missing ints fall back to -1 and missing strings to "", so receivers can tell
                // absent numbers apart from 0.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode(""), -1))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode(""), -1))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), "")).navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {
                // A missing long is passed as 0.
                ARouter.getInstance().build(StringDecoder.decode("")).withLong(StringDecoder.decode(""), params.optLong(StringDecoder.decode(""), 0)).navigation();

            } else if (cmd.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), "")).navigation();
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Only a positive count posts an event; for example a sign of 3 posts CountEvent
                // with count 3, while 0, a missing key or a negative value posts nothing.
                int sign = params.optInt(StringDecoder.decode(""),0);
                if (sign > 0) {
                    CountEvent event = new CountEvent();
                    event.setCount(sign);
                    EventBus.getDefault().post(event);
                }

            } else if (cmd.equals(StringDecoder.decode(""))) {
                // The event always carries the fixed code 1; params is not read.
                EventBus.getDefault().post(new CodeEvent(1));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // An empty or missing event id skips tracking entirely.
                final String eventId = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventId)) {
                    final String json = params.optString(StringDecoder.decode(""));
                    // When the properties key is absent, optString gives "", the JSONObject
                    // constructor throws, and the outer catch logs it, so nothing is tracked.
                    EventReporter.track(eventId, new JSONObject(json));
                }
            } else if (cmd.equals(StringDecoder.decode(""))) {
                final String eventId = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventId)) {
                    final String json = params.optString(StringDecoder.decode(""));
                    JSONObject jsonObject = new JSONObject(json);
                    // The timestamp field is rewritten in place only when present; otherwise the
                    // properties go out as given.
                    if (jsonObject.has(StringDecoder.decode(""))) {
                        long time = TimeCalibrator.getInstance().getCalibratedTime();
                        // A calibrated time of 0 stores 0 instead of a difference, so the field
                        // never holds a difference taken against zero.
                        if (time == 0L) {
                            jsonObject.put(StringDecoder.decode(""), 0L);
                        } else {
                            // elapsed seconds between the given timestamp and the reference time
                            long diff = Math.abs(jsonObject.getLong(StringDecoder.decode("")) - time) / 1000;
                            // For example, with a stored 1,000,000 ms and a calibrated 1,005,500
                            // ms, |−5,500| / 1000 truncates to 5, which replaces the original
                            // millisecond value.
                            jsonObject.put(StringDecoder.decode(""), diff);
                        }
                    }

                    EventReporter.track(eventId, jsonObject);
                }
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Like the status flag above, only set to true here.
                AppFlags.setFlag(true);
            } else if (cmd.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new RefreshEvent());
            } else if (cmd.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new RefreshTabEvent());
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // getInt throws when type is missing or not numeric, so neither the dialog nor the
                // route opens; the outer catch logs the failure.
                int type = params.getInt(StringDecoder.decode(""));

                if (type == 1) {


                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is set just above for the same non-Activity context
                    // reason as the web branch.
                    AppUtils.startActivitySafely(context, intent);
                } else {
                    ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""))).navigation();
                }

            } else if (cmd.equals(StringDecoder.decode(""))) {

                // Takes no params; WebRouter decides which page to open.
                WebRouter.openDefaultPage();

            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Passes the caller's context through to the secondary service from ModuleRouter.
                ModuleRouter.getInstance().getSecondaryService().addDrop(context);

            } else if (cmd.equals(StringDecoder.decode(""))) {
                // A missing time becomes 0; the route always receives the fixed int 1 next to it.
                final long time = params.optLong(StringDecoder.decode(""), 0L);

                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), time)
                        .navigation();
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // getInt is mandatory here: a missing number throws before the store is touched,
                // so the total stays unchanged.
                int number = params.getInt(StringDecoder.decode(""));
                int cacheCoin = MmkvStore.getInt(StringDecoder.decode(""), 0);
                // Adds to the stored running total: a cached 120 plus number 30 stores 150. The
                // sum is plain int addition, so results above Integer.MAX_VALUE wrap negative, and
                // a negative number lowers the total.
                int finalCoinNum = cacheCoin + number;
                MmkvStore.putInt(StringDecoder.decode(""), finalCoinNum);
                EventLogger.log(TAG, StringDecoder.decode("") + number);
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Reads the total accumulated by the branch above, or 0 if nothing was ever
                // stored.
                int finalCoinNum = MmkvStore.getInt(StringDecoder.decode(""), 0);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), finalCoinNum);
                // The reply goes back as a JSON string through AdCoreManager.postLoginEvent, the
                // same channel the later reply branches use.
                AdCoreManager.postLoginEvent(StringDecoder.decode(""), jsonObject.toString());
                EventLogger.log(TAG, StringDecoder.decode("") + finalCoinNum);
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Both values use get* accessors, so a missing filename or boolean throws and
                // nothing is preloaded.
                AudioPlayerCache.preload(params.getString(StringDecoder.decode("")), params.getBoolean(StringDecoder.decode("")));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                String filename = params.getString(StringDecoder.decode(""));
                // has() is checked first so a missing pause flag means false instead of a
                // JSONException.
                boolean pause = params.has(StringDecoder.decode("")) ? params.getBoolean(StringDecoder.decode("")) : false;
                if (pause) {
                    // A true flag calls play with true; otherwise playImmediately is used.
                    AudioPlayerCache.play(filename, true);
                } else {
                    AudioPlayerCache.playImmediately(filename);
                }

            } else if (cmd.equals(StringDecoder.decode(""))) {
                AudioPlayerCache.stop2(params.getString(StringDecoder.decode("")));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                AudioPlayerCache.pause2(params.getString(StringDecoder.decode("")));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Passes a fixed int of 23 to the route; params is not read.
                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 23).navigation();
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Missing values fall back to false here and to 0 in the next branch.
                NotifyHelper.setAllowed(params.optBoolean(StringDecoder.decode(""), false));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                NotifyHelper.setCount(params.optInt(StringDecoder.decode(""), 0));
            } else if (cmd.equals(StringDecoder.decode(""))) {
                JSONObject jsonObject = new JSONObject();
                // Session token and device id both come from SessionStore and are sent back
                // together in one JSON string.
                jsonObject.put(StringDecoder.decode(""), SessionStore.getSessionToken());
                jsonObject.put(StringDecoder.decode(""), SessionStore.getDeviceId());
                AdCoreManager.postLoginEvent(StringDecoder.decode(""), jsonObject.toString());
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // type is required through getString, while path and methodName fall back to ""
                // when absent.
                String type = params.getString(StringDecoder.decode(""));
                String path = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                String methodName = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), type).withString(StringDecoder.decode(""), path).withString(StringDecoder.decode(""), methodName).navigation();
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // The callback turns the loader's result into a reply through AdCoreManager. An
                // error sends an object that includes the message, and a success sends the loaded
                // JSON as a string.
                StartupJsonLoader.loadJson(new ResultCallback() {
                    @Override
                    public void onError(String msg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), msg);
                            AdCoreManager.postLoginEvent(StringDecoder.decode(""), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Assumes the loader always delivers a JSONObject on success; the cast is
                        // unchecked.
                        saveResult((JSONObject) data);
                    }

                    public void saveResult(JSONObject json) {
                        AdCoreManager.postLoginEvent(StringDecoder.decode(""), json.toString());
                    }
                });
            } else if (cmd.equals(StringDecoder.decode(""))) {
                JSONObject ret = new JSONObject();
                // Checks the install state with the application context from CommonApp, not the
                // context passed in.
                boolean installed = AppUtils.isInstallAlipay(CommonApp.getInstance().getContext());
                try {
                    if (installed) {
                        ret.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        ret.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    // Sends one of two fixed values depending on the install check; a
                    // JSONException from put is printed locally instead of logged.
                    AdCoreManager.postLoginEvent(StringDecoder.decode(""), ret.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cmd.equals(StringDecoder.decode(""))) {
                // Posts an empty ResetEvent; params is not read, like the two refresh events
                // above.
                EventBus.getDefault().post(new ResetEvent());
            }


        } catch (Exception e) {
            // Catches everything from the chain, including JSONException and the
            // NullPointerException from missing params, so dispatch never throws to its caller.
            e.printStackTrace();
            EventLogger.logError(TAG, StringDecoder.decode("") + e.toString());
        }
    }

    public static void openRoute(Context context, String route) {
        // Normalises null or empty to "", so for example a null route still navigates with an
        // empty string extra.
        route = TextUtils.isEmpty(route) ? "" : route;
        ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), route).navigation();

    }
}
