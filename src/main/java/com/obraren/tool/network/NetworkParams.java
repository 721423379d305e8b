/*
 * Chooses the server address for the current environment and assembles the JSON parameter bodies
 * sent with requests. In test mode a non-empty LocalConfigStore override wins, then the provider's
 * net mode picks test or production addresses; outside test mode the provider's production address
 * is used. getUrl, getFullUrl and getUrlForNetwork read test mode from DebugModeHelper, while
 * getBaseUrl takes it as an argument. The two builders fill a JSONObject from the ProviderRouter
 * provider, DeviceInfo, AppUtils, ChannelUtils and UsagePrefs, sign it with buildSignature, and
 * read the static cachedValue, which stays empty until setCachedValue stores something.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.DebugModeHelper;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.NetworkTypeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.LocalConfigStore;
import unnamed.UsagePrefs;

/**
 * 网络请求参数工具类
 */
public class NetworkParams {
    /**
     * Static value shared by every caller in the process: written by setCachedValue, read through
     * getCachedValue by both parameter builders, and null until first set.
     */
    private static String cachedValue;

    /**
     * 生成对应环境的完整URL（域名+api/任务）
     */
    public static String getFullUrl(String request) {
        // In test mode a non-empty override from LocalConfigStore.getValueB is used first, and the
        // request is appended to it with no separator added.
        if (DebugModeHelper.isTestMode()) {
            String value = LocalConfigStore.getValueB();
            // isEmpty is called directly, so getValueB must not return null here.
            if (!value.isEmpty()) {
                String valueMnProvider = value + request;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return valueMnProvider;
            }
            String valueMnProvider;
            // Net mode 0 selects the provider's test server URL; any other mode falls back to the
            // production server URL even in test mode.
            if (ProviderRouter.getInstance().getMnProvider().getNetMode() == 0) {
                valueMnProvider = ProviderRouter.getInstance().getMnProvider().getTestServerUrl() + request;
            } else {
                valueMnProvider = ProviderRouter.getInstance().getMnProvider().getServerUrl() + request;
            }
            int floorDiv = 0;
            do {

                floorDiv++;
            } while (floorDiv < 10);
            return valueMnProvider;
        }
        // Outside test mode the local override is ignored and the provider's production server URL
        // is always used.
        String valueMnProvider = ProviderRouter.getInstance().getMnProvider().getServerUrl() + request;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return valueMnProvider;
    }

    /**
     * 通过是否是调试模式下获取域名
     *
     * @return 根据是否是调试模式返回相应域名
     */
    public static String getBaseUrl(boolean isTestMode) {
        // Unlike the full-URL methods, the override here comes from getValueC and is returned as
        // is, without a request path.
        if (isTestMode) {
            String value = LocalConfigStore.getValueC();
            if (!value.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return value;
            }

            // Same net-mode rule as getFullUrl, but it chooses between the base URLs instead of
            // the server URLs.
            String valueMnProvider = ProviderRouter.getInstance().getMnProvider().getNetMode() == 0 ? ProviderRouter.getInstance().getMnProvider().getTestBaseUrl() : ProviderRouter.getInstance().getMnProvider().getBaseUrl();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return valueMnProvider;
        }

        // Outside test mode the production base URL is returned with no override check.
        String valueMnProvider = ProviderRouter.getInstance().getMnProvider().getBaseUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return valueMnProvider;
    }

    /**
     * 根据固定规则生成签名
     *
     * @return 请求签名，编码失败时返回 null
     */
    private static String buildSignature(String context, String appPkg, long timeSet, String token) {
        // Joins decoded separators with context, appPkg, timeSet and token in this fixed order,
        // URL-encodes the result with the charset from the last decode, and returns the MD5 hex
        // from EncryptUtils. Any change in order or in a separator changes the signature. timeSet
        // is concatenated in decimal digits, so 1700000000000 appears as those thirteen
        // characters.
        try {
            String decode = URLEncoder.encode(StringDecoder.decode("") + context + StringDecoder.decode("") + appPkg + StringDecoder.decode("") + timeSet + StringDecoder.decode("") + token, StringDecoder.decode(""));
            return EncryptUtils.encryptMD5ToString(decode);
        } catch (UnsupportedEncodingException e) {
            String message = StringDecoder.decode("") + e;
        }

        // Reached only when the encoding is rejected. Android's JSONObject.put drops the key for a
        // null value, so the builders then send no signature entry.
        return null;
    }

    /**
     * 生成对应环境的完整URL（域名+api/任务）
     */
    public static String getUrlForNetwork(String request) {
        // Chooses the URL the same way as getFullUrl: the getValueB override first, then net mode
        // 0 for the test server, otherwise the production server.
        if (DebugModeHelper.isTestMode()) {
            String value = LocalConfigStore.getValueB();
            if (!value.isEmpty()) {
                return value + request;
            }

            String valueMnProvider = ProviderRouter.getInstance().getMnProvider().getNetMode() == 0 ? ProviderRouter.getInstance().getMnProvider().getTestServerUrl() + request : ProviderRouter.getInstance().getMnProvider().getServerUrl() + request;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return valueMnProvider;
        }
        String valueMnProvider = ProviderRouter.getInstance().getMnProvider().getServerUrl() + request;
        int floorDiv = 0;
        do {

            floorDiv++;
        } while (floorDiv < 10);
        return valueMnProvider;
    }

    /**
     * 生成对应环境的完整URL（域名+api/任务）
     */
    public static String getUrl(String request) {
        // Prefixes the request with the base URL rather than the server URL, so the test-mode
        // override comes from getValueC through getBaseUrl.
        String baseUrl = getBaseUrl(DebugModeHelper.isTestMode());
        String encryptUrl = baseUrl + request;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return encryptUrl;
    }

    /**
     * 获取缓存值，未设置时返回空字符串
     */
    public static String getCachedValue() {
        String valueMnProvider = "";
        // TextUtils.isEmpty treats null and "" alike, so this returns "" before any setCachedValue
        // call or after null is stored; it never returns null.
        if (!TextUtils.isEmpty(cachedValue)) {
            valueMnProvider = cachedValue;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return valueMnProvider;
    }

    //记录缓存值
    public static void setCachedValue(String value) {
        // Stored without checks; a null value is later read back as "" by getCachedValue.
        cachedValue = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 封装请求参数
     */
    public static JSONObject buildRequestParams(Context context) {
        // With a null context the empty object is returned. Every key name comes from
        // StringDecoder.decode, and if two decoded keys were equal, the later put would replace
        // the earlier value.
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                // Read once so the same timestamp goes into the body and into the signature below.
                long currentTimeMillis = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPrdId());
                // The Android ID is put only in encrypted form, through AesCipher's default
                // encryption with a decoded second argument.
                jsonObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(DeviceInfo.getAndroidId(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), currentTimeMillis);
                // The signature uses the product id as context and the Android ID as appPkg, plus
                // the timestamp captured above.
                jsonObject.put(StringDecoder.decode(""), buildSignature(ProviderRouter.getInstance().getMnProvider().getPrdId(), DeviceInfo.getAndroidId(context), currentTimeMillis, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getAccountId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getAccountToken());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                // The version code is put as a number here and as a string on the next line.
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                jsonObject.put(StringDecoder.decode(""), UsagePrefs.getStatus());
                jsonObject.put(StringDecoder.decode(""), ChannelUtils.getChannelName(context));
                jsonObject.put(StringDecoder.decode(""), ChannelUtils.getChannelName(context));
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Because getCachedValue never returns null, these entries are present even when
                // no value has been set, holding "".
                jsonObject.put(StringDecoder.decode(""), getCachedValue());
                jsonObject.put(StringDecoder.decode(""), getCachedValue());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getOaid());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                jsonObject.put(StringDecoder.decode(""), NetworkTypeUtils.getNetworkTypeName(context));
                // ROM name and version are joined with a decoded separator into one value.
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                //包名
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getExtraParams());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPushId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getDeviceToken());
                jsonObject.put(StringDecoder.decode(""), ChannelUtils.getChannelId(context));
                // The IMEI entry is added only when the value is non-empty, encrypted the same way
                // as the Android ID; otherwise the key is absent.
                String custom1 = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(custom1)) {
                    String encryptDefault = AesCipher.getInstance().encryptDefault(custom1, StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), encryptDefault);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ePrint) {
                ePrint.printStackTrace();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return jsonObject;
    }

    /**
     * 服务器参数封装
     */
    public static JSONObject buildLightParams(Context context) {
        // Fills the same fields as buildRequestParams in nearly the same order, but it also adds a
        // Base64-encrypted Android ID, UsagePrefs.getPreference and the provider's remark, puts
        // the IMEI before the package name, and has no channel id.
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPrdId());
                jsonObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(DeviceInfo.getAndroidId(context), StringDecoder.decode("")));
                // Second form of the Android ID, built by encryptBase64 with three decoded
                // arguments, next to the default-encrypted form above.
                jsonObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptBase64(DeviceInfo.getAndroidId(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), currentTimeMillis);
                // Signed exactly as in buildRequestParams, with the product id, the Android ID and
                // the timestamp captured just above.
                jsonObject.put(StringDecoder.decode(""), buildSignature(ProviderRouter.getInstance().getMnProvider().getPrdId(), DeviceInfo.getAndroidId(context), currentTimeMillis, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getAccountId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getAccountToken());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                jsonObject.put(StringDecoder.decode(""), UsagePrefs.getStatus());
                jsonObject.put(StringDecoder.decode(""), ChannelUtils.getChannelName(context));
                jsonObject.put(StringDecoder.decode(""), ChannelUtils.getChannelName(context));
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // As in buildRequestParams, these entries hold "" until setCachedValue stores a
                // non-empty value.
                jsonObject.put(StringDecoder.decode(""), getCachedValue());
                jsonObject.put(StringDecoder.decode(""), getCachedValue());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getOaid());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                jsonObject.put(StringDecoder.decode(""), NetworkTypeUtils.getNetworkTypeName(context));
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                // The IMEI is added only when non-empty, so the body may lack this key on devices
                // that return none.
                String xx = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(xx)) {
                    String encryptDefault = AesCipher.getInstance().encryptDefault(xx, StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), encryptDefault);
                }
                //包名
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getExtraParams());
                jsonObject.put(StringDecoder.decode(""), UsagePrefs.getPreference());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getPushId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getDeviceToken());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getMnProvider().getRemark());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ePrint) {
                ePrint.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return jsonObject;
    }
}
