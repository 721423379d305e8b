/*
 * Keeps the user id, session token and device id in static caches backed by a preferences store.
 * init must run first, because setters drop writes while prefs is null and getters read prefs
 * whenever their cache is empty. saveSession writes all three values and passes the user id to
 * NetworkParams. clearSession blanks them, clears that value and posts an ActionEvent. Getters
 * return the cache and fall back to the store when it is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.ActionEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkParams;

import org.greenrobot.eventbus.EventBus;

public class SessionStore {

    public static final String prefsName           = StringDecoder.decode("");
    public static final String userIdKey           = StringDecoder.decode("");
    public static final String sessionTokenKey     = StringDecoder.decode("");
    public static final String deviceIdKey         = StringDecoder.decode("");

    private static SharePrefenceUtils prefs;
    /**
     * The empty start values make the first getter call read the store.
     */
    private static String userId       = "";
    private static String sessionToken = "";
    private static String deviceId = "";

    private static UserInfo userInfo;

    public static void saveSession(String userId, String deviceId, String sessionToken) {
        setUserId(userId);
        setDeviceId(deviceId);
        setSessionToken(sessionToken);

        // Keeps the value cached in NetworkParams in step with the saved user id.
        NetworkParams.setCachedValue(userId);
    }

    public static void clearSession() {
        setSessionToken("");
        setDeviceId("");
        setUserId("");

        NetworkParams.setCachedValue("");

        // Subscribers on the default EventBus receive ActionEvent code 4 once the session has been
        // cleared.
        ActionEvent event = new ActionEvent(4);
        EventBus.getDefault().post(event);
    }

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, prefsName);

        // On the first init the caches are empty, so each getter loads its value from the store;
        // on a later init the values already cached are kept.
        userId = getUserId();
        sessionToken = getSessionToken();
        deviceId = getDeviceId();
    }

    public static void setUserId(String userId) {
        // Before init, the write is discarded and the cache stays unchanged.
        if (prefs != null) {
            //存入SP
            prefs.putString(userIdKey, userId);
            //本地缓存
            SessionStore.userId = userId;
        }
    }

    public static String getUserId() {
        // After clearSession stores an empty string, every call re-reads the store; calling this
        // before init throws a NullPointerException.
        if (TextUtils.isEmpty(userId)) {
            userId = prefs.getString(userIdKey);
        }

        return userId;
    }

    public static void setSessionToken(String sessionToken) {
        if (prefs != null) {
            //存入SP
            prefs.putString(sessionTokenKey, sessionToken);
            //本地缓存
            SessionStore.sessionToken = sessionToken;
        }
    }

    public static String getSessionToken() {
        if (TextUtils.isEmpty(sessionToken)) {
            sessionToken = prefs.getString(sessionTokenKey);
        }

        return sessionToken;
    }

    public static void setDeviceId(String deviceId) {
        if (prefs != null) {
            //存入SP
            prefs.putString(deviceIdKey, deviceId);
            //本地缓存
            SessionStore.deviceId = deviceId;
        }
    }

    public static String getDeviceId() {

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = prefs.getString(deviceIdKey);
        }

        return deviceId;
    }

    /**
     * 获取用户信息
     * @return userInfo
     */
    public static UserInfo getUserInfo() {
        // Returns the held reference as it stands; no method shown here assigns it.
        return userInfo;
    }

}
