/*
 * Gathers device and environment details for callers, such as brand, model, OS version, Android
 * ID, IMEI, locale, time zone, WebView user agent, status bar height and a numeric ROM
 * classification. Getters are static and need no call order, but status bar height, IMEI and user
 * agent are memoized in static fields after their first successful read. ROM classification probes
 * a fixed set of decoded property keys. Most failures are swallowed and turned into a default or
 * empty value.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Stays null until getUserAgent runs on the main thread; the first non-empty value is then
     * reused for the life of the process.
     */
    private static String userAgentCache;
    /**
     * getRomType groups keys A to N into sets, each set mapping to one ROM code; E is matched as a
     * substring inside D's value rather than looked up as a key.
     */
    private static final String romPropertyKeyA = StringDecoder.decode("");
    private static final String romPropertyKeyB = StringDecoder.decode("");
    private static final String romPropertyKeyC = StringDecoder.decode("");
    private static final String romPropertyKeyD = StringDecoder.decode("");
    private static final String romPropertyKeyE = StringDecoder.decode("");
    private static final String romPropertyKeyF = StringDecoder.decode("");
    private static final String romPropertyKeyG = StringDecoder.decode("");
    private static final String romPropertyKeyH = StringDecoder.decode("");
    private static final String romPropertyKeyI = StringDecoder.decode("");
    private static final String romPropertyKeyJ = StringDecoder.decode("");
    private static final String romPropertyKeyK = StringDecoder.decode("");
    private static final String romPropertyKeyL = StringDecoder.decode("");
    private static final String romPropertyKeyM = StringDecoder.decode("");
    private static final String romPropertyKeyN = StringDecoder.decode("");
    /**
     * 缓存状态高度
     */
    private static int statusBarHeight = -1;
    /**
     * imei 缓存
     */
    private static String imei = "";

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // -1 marks the height as not yet read; if the reflective lookup throws, the field keeps
        // -1, so -1 is returned and the lookup is retried on the next call.
        if (statusBarHeight == -1) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                // The static field's value on the instantiated class is taken as a dimension
                // resource id, which the context's resources resolve to pixels.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }


    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        return context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
    }

    /**
     * 系统语言，含国家
     */
    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();
        String localeName = null;
        try {
            // The SIM country is preferred over the default locale's country; any failure here,
            // such as a missing telephony service, leaves localeName null so the locale fallback
            // below applies.
            TelephonyManager telMan = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (telMan != null) {
                localeName = telMan.getSimCountryIso();
                if (localeName == null || localeName.equals("")) {
                    localeName = null;
                } else {
                    localeName = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), localeName.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Example: with no SIM, getSimCountryIso returns an empty string, so both parts come from
        // Locale.getDefault(), each lowercased.
        if (localeName == null || localeName.equals("")) {
            localeName = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }

        return localeName != null ? localeName : StringDecoder.decode("");
    }

    /**
     * 获取imei码
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // Only a non-empty IMEI is cached; an empty or null result leads to a fresh attempt on the
        // next call.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // On Android 10 (Q) and later this returns an empty string without querying the telephony
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            return imei;
        }
        return "";
    }


    /**
     * 获取 UA 只能在主线程获取
     */
    public static String getUserAgent(Context context) {
        // Off the main thread, before any main-thread call has filled the cache, this returns null
        // rather than blocking; a throwing WebView constructor also leaves the cache empty.
        if (TextUtils.isEmpty(userAgentCache) && Looper.getMainLooper().equals(Looper.myLooper())) {
            try {
                WebView webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                userAgentCache = webSettings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgentCache;
    }

    /**
     * 获取设备时区名称，例如中国东八区为:GMT+08:00
     */
    public static String getTimeZoneName() {
        TimeZone timeZone = TimeZone.getDefault();
        // Uses the standard, non-daylight short name, so the result does not change while daylight
        // saving time is in effect.
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getOsVersion() {
        // When SystemPropertyUtils reports a match, its extracted value replaces
        // Build.VERSION.RELEASE entirely.
        if (SystemPropertyUtils.isPropertyMatch()) {
            return SystemPropertyUtils.extractProperty();
        }
        return Build.VERSION.RELEASE;
    }

    /**
     * 根据系统属性判断ROM类型，返回 1、2、3、5 或 6，无法识别时返回 1
     */
    public static int getRomType() {
        // Above API 25 properties are read through getSystemProperty, otherwise a properties file
        // under the system root directory is parsed. The order differs: this path tests the code-3
        // set before code 2, the file path tests code 2, then 5, then 3, so a device matching
        // several sets can classify differently per path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // On this path a key counts only if its value is non-empty; an absent property yields
            // the empty default and is skipped.
            if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyI, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyJ, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyK, ""))) {
                return 3;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyA, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyB, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyC, ""))) {
                return 2;
            } else if ((!TextUtils.isEmpty(getSystemProperty(romPropertyKeyD, ""))
                    && getSystemProperty(romPropertyKeyD, "").contains(romPropertyKeyE))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyF, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyG, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyH, ""))) {
                return 5;
            } else if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyL, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyM, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyN, ""))) {
                return 6;
            }
            return 1;
        } else {
            FileInputStream fis = null;
            Properties properties = null;
            try {
                File propFile = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                fis = new FileInputStream(propFile);

                properties = new Properties();
                properties.load(fis);

                // Here a key counts as soon as it is present, even with an empty value, unlike the
                // reflective path above.
                if (properties.getProperty(romPropertyKeyA) != null
                        || properties.getProperty(romPropertyKeyB) != null
                        || properties.getProperty(romPropertyKeyC) != null) {
                    return 2;
                }

                if ((properties.getProperty(romPropertyKeyD) != null && properties.getProperty(romPropertyKeyD).contains(romPropertyKeyE))
                        || properties.getProperty(romPropertyKeyF) != null
                        || properties.getProperty(romPropertyKeyG) != null
                        || properties.getProperty(romPropertyKeyH) != null) {
                    return 5;
                }

                if (properties.getProperty(romPropertyKeyI) != null
                        || properties.getProperty(romPropertyKeyJ) != null
                        || properties.getProperty(romPropertyKeyK) != null) {
                    return 3;
                }

                if (properties.getProperty(romPropertyKeyL) != null
                        || properties.getProperty(romPropertyKeyM) != null) {
                    return 6;
                }

                if ((properties.getProperty(romPropertyKeyN)) != null) {
                    return 6;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after each early return above, so an opened stream
                // is closed on every outcome.
                try {
                    if (null != fis) {
                        fis.close();
                    }
                    if (null != properties) {
                        properties.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    /**
     * Reads a system property by reflectively invoking a static two-argument (key, default) method
     * on a decoded class name; the class object passed as receiver is ignored by a static
     * invocation. Any reflection failure returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method get = c.getMethod(StringDecoder.decode(""), new Class<?>[]{String.class, String.class});
            value = (String) get.invoke(c, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 获取设备时区ID，例如中国东八区为Asia/Shanghai
     */
    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }
}
