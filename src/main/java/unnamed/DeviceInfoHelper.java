/*
 * Static helpers that put together ad-request data: a request id string, a JSON wrapper, a numeric
 * network-type code, and a device JSON object. The device object is built on top of
 * NetworkParams.buildRequestParams and signed with a lowercase MD5. buildDeviceInfo relies on
 * deviceId, which yields the Android ID only in test mode or before device activation. It also
 * relies on KeypadHelper and CommonApp for the app-wide context. Nothing is cached, so each call
 * rebuilds its result from the current device and app state.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.DebugModeHelper;
import com.obraren.tool.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    /**
     * Joins positionId, appId, a flag digit and the current millisecond time, with decoded
     * separators between them. A timed-out request gets 0 and any other gets 1, so positionId "p",
     * appId "a" and isTimeOut true give a string that starts "pa" and has 0 before the timestamp.
     * Calls in different milliseconds therefore produce different ids.
     */
    public static String buildRequestId(String appId, String positionId, boolean isTimeOut) {
        String result = positionId
                + appId
                + StringDecoder.decode("")
                + (isTimeOut ? 0 : 1)
                + StringDecoder.decode("")
                + ""
                + StringDecoder.decode("")
                + System.currentTimeMillis();
        return result;
    }

    /**
     * Puts the given object under a single decoded key in a fresh JSONObject. A JSONException is
     * printed and swallowed, so the caller still gets an object, possibly without the entry.
     */
    public static JSONObject wrapJson(JSONObject json) {
        JSONObject request = new JSONObject();
        try {
            request.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Maps the utility library's network type to 0 for ethernet, 1 for wifi, 2 for 5G, 3 for 4G, 4
     * for 3G, 5 for 2G, 6 for unknown and 7 for any other constant; for example NETWORK_4G gives
     * 3. A null type throws NullPointerException, as any Java switch on a null enum does.
     */
    public static int networkTypeCode(NetworkUtils.NetworkType type) {
        int code;
        switch (type) {
            case NETWORK_ETHERNET:
                code = 0;
                break;
            case NETWORK_WIFI:
                code = 1;
                break;
            case NETWORK_5G:
                code = 2;
                break;
            case NETWORK_4G:
                code = 3;
                break;
            case NETWORK_3G:
                code = 4;
                break;
            case NETWORK_2G:
                code = 5;
                break;
            case NETWORK_UNKNOWN:
                code = 6;
                break;
            default:
                code = 7;
        }
        return code;
    }

    /**
     * Starts from the shared request parameters and adds device fields and a signature only when
     * context is non-null; with a null context the base parameters come back unchanged. Any
     * exception stops the remaining fields and is printed, so the returned object may be partly
     * filled and unsigned.
     */
    public static JSONObject buildDeviceInfo(Context context) {

        JSONObject device = NetworkParams.buildRequestParams(context);
        if (context != null) {
            try {
                // The timestamp is read from the base parameters (0 if absent), so the signature
                // below covers the same value that is sent.
                long timestamp = device.optLong(StringDecoder.decode(""));
                // The collected app info is AES-encrypted and Base64-encoded with three decoded
                // arguments before it is stored.
                device.put(StringDecoder.decode(""), AesCipher.getInstance()
                        .encryptBase64(AppInfo.collect(context), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode("")));

                device.put(StringDecoder.decode(""), ChannelUtils.getChannelName(context));
                device.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                device.put(StringDecoder.decode(""), android.os.Build.MODEL); //设备型号
                device.put(StringDecoder.decode(""), DeviceInfo.getImei(context));
                device.put(StringDecoder.decode(""), DeviceInfo.getLocale(context)); //用户使用的语言环境
                device.put(StringDecoder.decode(""), android.os.Build.VERSION.SDK_INT); //用户移动终端的操作系统的版本
                // Four fields are always sent with the fixed value -1.
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);

                device.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneName()); // 用户使用的时区名称
                device.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneId());   // 用户使用的时区id
                device.put(StringDecoder.decode(""), Machine.getDisplay(context));
                device.put(StringDecoder.decode(""), Machine.buildNetworkState(context)); // 用户当前联网状态
                device.put(StringDecoder.decode(""), android.os.Build.MANUFACTURER);  // 设备生产厂商
                device.put(StringDecoder.decode(""), "");
                // Uses the app-wide context from CommonApp, not the context argument.
                String getKeypadDisplay = KeypadHelper.getInstance().getKeypadDisplay(CommonApp.getInstance().getContext().getResources());
                device.put(StringDecoder.decode(""), getKeypadDisplay);

                // The signing input joins the provider's product id, deviceId(context) and the
                // timestamp read earlier, between decoded pieces. deviceId is empty outside test
                // mode once the device is activated, and that changes the digest.
                String value = StringDecoder.decode("") + ProviderRouter.getInstance().getMnProvider().getPrdId()
                        + StringDecoder.decode("") + deviceId(context) + StringDecoder.decode("") + timestamp
                        + StringDecoder.decode("");
                // The MD5 result is lowercased before it is stored as the signature.
                String signMd5 = Md5Utils.MD5Encode(value).toLowerCase();

                device.put(StringDecoder.decode(""), signMd5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return device;
    }

    /**
     * Gets the system LocationManager through the CommonApp context and asks whether one decoded
     * provider is enabled.
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager =
                ContextCompat.getSystemService(CommonApp.getInstance().getContext(), LocationManager.class);
        return locationManager.isProviderEnabled(StringDecoder.decode(""));

    }

    /**
     * Returns the Android ID only in test mode or while AdCoreManager reports the device as not
     * activated; in every other case it returns an empty string.
     */
    public static String deviceId(Context context) {
        if (DebugModeHelper.isTestMode() || !AdCoreManager.isDeviceActivated()) {
            return DeviceInfo.getAndroidId(context);
        }
        return "";
    }
}
