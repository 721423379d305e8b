/*
 * Sends events by packing them into a JSON command string for AdCoreManager.launchPage. Each
 * report method builds a config object of flags, an extra string and a URL, wraps it under a fixed
 * event type, serialises it and launches it with the caller's context. reportEvent and
 * reportEventWithExtra resolve the URL through NetworkParams.getFullUrl. reportEventWithFlag uses
 * buildEventUrl, whose base depends on test mode and local settings.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugModeHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocalConfigStore;

public class EventReporter {

    private static final String jsonEventKey = StringDecoder.decode("");

    private static final String jsonPayloadKey = StringDecoder.decode("");

    private static final String jsonEnabledKey = StringDecoder.decode("");

    private static final String jsonEmptyKey = StringDecoder.decode("");

    private static final String jsonNetworkKey = StringDecoder.decode("");

    private static final String jsonFlagKey = StringDecoder.decode("");

    private static final String jsonTypeValue = StringDecoder.decode("");

    private static final String jsonSourceKey = StringDecoder.decode("");

    /**
     * Same as reportEventWithExtra(context, eventKey, true, "").
     */
    public static void reportEvent(Context context, String eventKey) {
        JSONObject config = null;
        try {
            config = new JSONObject();
            config.put(jsonEnabledKey, true);
            config.put(jsonEmptyKey, "");
            config.put(jsonNetworkKey, NetworkParams.getFullUrl(eventKey));
            config.put(jsonFlagKey, false);

            // The outer object carries only the event type and the config, so the receiver gets
            // both in one string.
            JSONObject eventJson = new JSONObject();
            eventJson.put(jsonEventKey, jsonTypeValue);
            eventJson.put(jsonPayloadKey, config);

            // Reached only when every put succeeded; a JSONException skips the launch and is just
            // printed, so callers never see a failure.
            AdCoreManager.launchPage(context, eventJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolution order in test mode: a non-empty locally stored server wins; otherwise net mode 0
     * picks the test base URL and any other mode picks the normal one. Outside test mode the
     * normal base URL is always used. For example, in test mode with a stored server "S" and
     * relativeUrl "/e", the result is "S/e". The stored value must be non-null, since isEmpty is
     * called on it.
     */
    public static String buildEventUrl(String relativeUrl) {
        if (DebugModeHelper.isTestMode()) {
            String localServer = LocalConfigStore.getValueB();
            if (!localServer.isEmpty()) {
                return localServer + relativeUrl;
            }
            if (ProviderRouter.getInstance().getMnProvider().getNetMode() == 0) {
                return ProviderRouter.getInstance().getMnProvider().getTestBaseUrl() + relativeUrl;
            } else {
                return ProviderRouter.getInstance().getMnProvider().getBaseUrl() + relativeUrl;
            }
        } else {
            return ProviderRouter.getInstance().getMnProvider().getBaseUrl() + relativeUrl;
        }
    }

    public static void reportEventWithExtra(Context context, String eventKey, boolean eventEnable, String extraValue) {
        JSONObject config = null;
        try {
            config = new JSONObject();
            config.put(jsonEnabledKey, eventEnable);
            config.put(jsonEmptyKey, extraValue);
            config.put(jsonNetworkKey, NetworkParams.getFullUrl(eventKey));
            config.put(jsonFlagKey, false);

            JSONObject eventJson = new JSONObject();
            eventJson.put(jsonEventKey, jsonTypeValue);
            eventJson.put(jsonPayloadKey, config);

            AdCoreManager.launchPage(context, eventJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for reportEvent with a fixed decoded key; reportStartupEvent below works the same
     * way.
     */
    public static void reportDefaultEvent(Context context) {
        reportEvent(context, StringDecoder.decode(""));
    }

    /**
     * Unlike the other reporters, the enabled entry is always true and eventEnable goes into an
     * extra entry under its own key, while the URL comes from buildEventUrl.
     */
    public static void reportEventWithFlag(Context context, String eventKey, boolean eventEnable) {
        JSONObject config = null;
        try {
            config = new JSONObject();
            config.put(jsonEnabledKey, true);
            config.put(jsonEmptyKey, "");
            config.put(StringDecoder.decode(""), eventEnable);
            config.put(jsonNetworkKey, buildEventUrl(eventKey));
            config.put(jsonFlagKey, false);

            JSONObject eventJson = new JSONObject();
            eventJson.put(jsonEventKey, jsonTypeValue);
            eventJson.put(jsonPayloadKey, config);

            AdCoreManager.launchPage(context, eventJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStartupEvent(Context context) {
        reportEvent(context, StringDecoder.decode(""));
    }
}
