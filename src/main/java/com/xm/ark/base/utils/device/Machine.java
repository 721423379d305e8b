/*
 * Gathers device, network, app and locale facts for the rest of the SDK as static helpers over an
 * Android Context. Several lookups are cached in plain static fields after the first usable
 * result, so later calls skip the system services: Android ID, IMEI, MAC, install time, location
 * and the tablet check. These caches have no locking. initUserAgent fills the two user-agent
 * strings on a global worker thread, and their getters return null until that work has run. The
 * host service from ModuleService supplies the switches that gate identifier reads: debug mode,
 * disabling the Android ID, and pre-init-only mode.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Machine {

    /**
     * Evaluated once at class load; true on API 19 and higher.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Shared by getAndroidId and getDeviceAndroidId. Null means not read yet; once set, both
     * return it without consulting the disable switch again.
     */
    private static String sAndroidId;
    /**
     * Marks that sIsTablet already holds a computed answer; together they memoize isTablet.
     */
    private static boolean sCheckTablet;
    private static boolean sIsTablet;

    /**
     * Null means not looked up yet; getIMEI returns any stored value as-is, including an empty
     * string.
     */
    private static String sImei = null;
    /**
     * Assigned only when a lookup returns non-null, so a null result is retried on the next call.
     */
    private static String sMac = null;

    private static String sUserAgentWeb = null;

    private static String sUserAgentHttp = null;

    /**
     * Holds longitude then latitude, cached after the first fix that getLocation finds.
     */
    private static double[] sLocation = null;
    /**
     * Set as soon as the user-agent task is queued, not when it completes.
     */
    private static boolean sHasGetUA = false;

    /**
     * Zero means unknown; a failed lookup stores 0, so the next call tries again.
     */
    private static long sfirstInstallTime;

    /**
     * Returns "" when there is no active network. Otherwise it returns a decoded label chosen by
     * transport type and, for mobile, by radio subtype. Any exception, such as a missing
     * ConnectivityManager, leaves the label at "".
     */
    public static String buildNetworkState(Context context) {
        String network = "";
        try {
            ConnectivityManager connectivity =
                    ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                network = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // EDGE/GPRS share one label, LTE has its own, the listed CDMA, EVDO, HSPA, UMTS,
                // iDEN and TD-SCDMA subtypes share a third, and every other subtype falls to the
                // default label.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        network = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        network = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        network = StringDecoder.decode("");
                        break;
                    default:
                        network = StringDecoder.decode("");
                        break;
                }
            } else {
                network = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }
        return network;
    }

    /**
     * Reads versionName of this app's own package; returns "" if the lookup throws, though
     * versionName itself may be null.
     */
    public static String buildVersion(Context cn) {
        String version = "";
        try {
            PackageManager packageManager = cn.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(cn.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same package lookup as buildVersion but returns the int versionCode, or 0 on failure.
     */
    public static int buildVersionCode(Context cn) {
        int verCode = 0;
        try {
            PackageManager packageManager = cn.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(cn.getPackageName(), 0);
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * In debug mode a per-product ID from AndroidIdUtils wins when non-empty, and it is not
     * cached. Otherwise a cached value is returned. If the host disables the Android ID, "" is
     * returned without caching. Otherwise getDeviceAndroidId reads the ID and stores it in
     * sAndroidId.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String customAndroidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(customAndroidId)) {
                return customAndroidId;
            }
        }
        if (sAndroidId != null) {
            return sAndroidId;
        }
        if (service.isDisableAndroidId()) {
            return "";
        }
        sAndroidId = getDeviceAndroidId(context);
        return sAndroidId;
    }

    /**
     * Returns the SIM operator code from TelephonyManager. It falls back to a decoded default only
     * when the context is null or the call throws; an empty operator string is returned as is.
     */
    public static String getCnUser(Context cn) {
        String cnUser = StringDecoder.decode("");
        if (cn != null) {
            try {
                cnUser = ContextCompat.getSystemService(cn, TelephonyManager.class).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return cnUser;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID directly after the cache and disable checks. With a null
     * context it returns null and leaves the cache unset.
     */
    public static String getDeviceAndroidId(Context context) {
        if (sAndroidId != null) {
            return sAndroidId;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service.isDisableAndroidId()) {
            return "";
        }
        if (context != null) {
            sAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return sAndroidId;
    }

    /**
     * Joins the default display's pixel width and height around a decoded separator; for example
     * 1080 and 2340 give 1080, the separator, then 2340.
     */
    public static String getDisplay(Context cn) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager manager = ContextCompat.getSystemService(cn, WindowManager.class);
        manager.getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        int screenHigh = metric.heightPixels;
        return screenWidth + StringDecoder.decode("") + screenHigh;
    }

    /**
     * Uses the same metrics path as getDisplay but returns only the height in pixels.
     */
    public static int getDisplayHeight(Context cn) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager manager = ContextCompat.getSystemService(cn, WindowManager.class);
        manager.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * Uses the same metrics path as getDisplay but returns only the width in pixels.
     */
    public static int getDisplayWidth(Context cn) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager manager = ContextCompat.getSystemService(cn, WindowManager.class);
        manager.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 获取设备的IMEI码，结果会被缓存
     *
     * @param context 上下文
     * @return 设备的IMEI码
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // Any cached value, including "", short-circuits the lookup.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                String decodeHead = StringDecoder.decode("");
                String saveImeiHead = StringDecoder.decode("") + sImei;
            }
            return sImei;
        }
        String imei = null;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // On API 29 and higher the IMEI is not read; "" is stored at the end, so every later call
        // returns "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String decode = StringDecoder.decode("");
            String decode2 = StringDecoder.decode("");
            imei = "";
        } else if (!service.isOnlyPreInit() && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            // getImei exists from API 26; older releases use getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
            if (imei == null) {
                sImei = "";

                String decode = StringDecoder.decode("");
                String decode2 = StringDecoder.decode("");
            } else {
                String decode = StringDecoder.decode("");
                String decode2 = StringDecoder.decode("") + imei;
            }
        } else {
            String decode3 = StringDecoder.decode("");
            String decode4 = StringDecoder.decode("");
        }
        // This final store decides the cache. On the denied or pre-init path imei is still null,
        // so the cache stays null and the next call checks again.
        sImei = imei;
        return imei;
    }

    /**
     * Returns the subscriber ID when permission is granted, otherwise a decoded fallback. A
     * SecurityException also yields that fallback. Results are not cached.
     */
    public static String getIMSI(Context cn) {
        if (ContextCompat.checkSelfPermission(cn, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = ContextCompat.getSystemService(cn, TelephonyManager.class);
            try {
                return tm.getSubscriberId();
            } catch (SecurityException e) {
                return StringDecoder.decode("");
            }
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Returns the package's firstInstallTime in milliseconds since the epoch, cached once it is
     * positive.
     */
    public static long getInstallTime(Context context) {
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }
        long ft = 0;
        PackageManager pm = context.getPackageManager();
        try {
            ft = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = ft;
        return ft;
    }

    /**
     * Needs at least one of the two decoded permissions on API 23 and higher, and at least one
     * enabled provider per isLocationServiceOpen. Otherwise it returns null without caching.
     */
    public static double[] getLocation(Context context) {
        if (sLocation != null) {
            return sLocation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (!isLocationServiceOpen(context)) {
            return null;

        }
        LocationManager locationManager = ContextCompat.getSystemService(context, LocationManager.class);
        Location loc = null;
        // 位置信息提供者
        List<String> providers = locationManager.getProviders(true);
        // Keeps the last known fix with the smallest accuracy radius across enabled providers; for
        // example a 20 m fix replaces a 150 m one, and providers with no fix are skipped.
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (loc == null || l.getAccuracy() < loc.getAccuracy()) {
                loc = l;
            }
        }
        if (loc != null) {
            sLocation = new double[]{loc.getLongitude(), loc.getLatitude()};
            return sLocation;
        }
        return null;
    }

    /**
     * Picks a source by API level: WifiManager before 23, a shell command on API 23 only, and a
     * network-interface scan from 24. Any non-null result, even "", is cached.
     */
    public static String getMac(Context cn) {
        if (sMac != null) {
            return sMac;
        }
        String mac;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault(cn);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        if (mac != null) {
            sMac = mac;
        }
        return mac;
    }

    /**
     * Runs a decoded shell command and returns the first output line trimmed. Returns null if
     * there is no output or an IOException occurs.
     */
    private static String getMacAddress() {
        String str = "";
        String macSerial = null;
        try {
            Process pp = Runtime.getRuntime().exec(
                    StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // Ends after the first non-null line, or when readLine hits end of stream and str
            // becomes null.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Returns "" for a null context and null when connection info is unavailable, so that case is
     * not cached by getMac. A non-empty address is upper-cased with the English locale.
     */
    private static String getMacDefault(Context cn) {
        String mac = "";
        if (cn == null) {
            return mac;
        }
        WifiManager wifi = ContextCompat.getSystemService(cn.getApplicationContext(), WifiManager.class);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Scans every network interface and uses the first whose name matches a decoded name, ignoring
     * case. It returns "" when none matches, when that interface has no hardware address, or on
     * any exception.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is formatted with a decoded pattern; the last character of the
                    // joined text is then deleted before returning.
                    res1.append(String.format(StringDecoder.decode(""), b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Counts the logical processors available to the JVM at call time; the value can change
     * between calls.
     */
    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    /**
     * Runs at most once per process and queues work only if both strings are still null. The HTTP
     * agent comes from a system property with a decoded key, and the web agent from
     * WebSettings.getDefaultUserAgent. On failure the error is logged and both fields may stay
     * null.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
            sHasGetUA = true;
        }
    }

    /**
     * Compares the trimmed Build.MANUFACTURER, ignoring case, against two decoded names. A null
     * manufacturer is replaced with a decoded default before comparing.
     */
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        return StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer);
    }

    /**
     * Returns true if either of the two decoded location providers is enabled.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager;
        boolean providerEnabled;
        boolean otherProviderEnabled;
        locationManager = ContextCompat.getSystemService(context, LocationManager.class);
        providerEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        otherProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return (providerEnabled || otherProviderEnabled);
    }

    /**
     * Returns true only when an active network exists and reports connected. A null context,
     * missing service or exception gives false.
     */
    public static boolean isNetworkOK(Context context) {
        try {
            if (context != null) {

                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);

                if (cm == null) {
                    return false;
                }
                NetworkInfo netinfo = cm.getActiveNetworkInfo();

                if (netinfo == null || !netinfo.isConnected()) {
                    return false;
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断手机开发者选项，是否被开启
     *
     * @param context 上下文
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        // Reads a decoded Secure setting with default 0; any non-zero value counts as enabled.
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
    }

    /**
     * Applies only on devices matching isHwPhone. A decoded Global setting must equal exactly 1; a
     * missing setting logs and returns false.
     */
    public static boolean isOpenHwShare(Context context) {
        boolean isSuccess = false;
        int shareMode = -1;

        if (!isHwPhone()) {
            return false;
        }

        try {
            shareMode = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return isSuccess;
        }
        if (shareMode == 1) {
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * 判断手机USB调试模式，是否被开启
     *
     * @param context 上下文
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Uses the same pattern as isOpenDevelopmentSettings with a different decoded Secure key;
        // non-zero means enabled.
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
    }

    private static boolean isPad(Context context) {
        // Masks the size bits of screenLayout. Because the size constants ascend (small 1, normal
        // 2, large 3, xlarge 4), both large and xlarge screens count.
        return (context.getResources().getConfiguration().screenLayout & (Configuration.SCREENLAYOUT_SIZE_MASK)) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true below KitKat. Otherwise the second decoded app-op check decides: anything other
     * than MODE_ALLOWED, such as ignored, errored or default, gives false. An exception also gives
     * false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        boolean isSetPermission = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = ContextCompat.getSystemService(context, AppOpsManager.class);
            int res1 = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            int res = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            if (res != AppOpsManager.MODE_ALLOWED) {
                isSetPermission = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isSetPermission;
    }

    /**
     * The flag is set before computing, so the first caller's context decides the cached answer
     * for all later calls.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            return sIsTablet;
        } else {
            sCheckTablet = true;
        }
        sIsTablet = isPad(context);
        return sIsTablet;
    }

    /**
     * Returns true only for a connected active network of Wi-Fi type. A null context, missing
     * service or exception returns false; the initial true is never returned.
     */
    public static boolean isWifiEnable(Context context) {
        boolean wifi = true;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
                    wifi = netinfo != null && netinfo.isConnected() && netinfo.getType() == ConnectivityManager.TYPE_WIFI;
                    return wifi;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Combines the default locale's language with the SIM country ISO through a decoded format,
     * both lower-cased; for example language zh and SIM CN are passed as zh and cn. Without a SIM
     * country, the locale's own country is used instead.
     */
    public static String language(Context cn) {
        Locale sysLanguageLocale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(cn, TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(""), sysLanguageLocale.getLanguage().toLowerCase(),
                            country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(""), sysLanguageLocale.getLanguage().toLowerCase(),
                    sysLanguageLocale.getCountry().toLowerCase());
        }
        if (country == null) {
            return StringDecoder.decode("");
        }
        return country;
    }

    /**
     * Returns the SIM country ISO when present, otherwise the default locale's country
     * lower-cased. That can be "" if the locale has no country.
     */
    public static String local(Context cn) {
        String country = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(cn, TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    /**
     * Same as userA(true): true when the Android ID's last character has an odd code.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * Gets the Android ID through NetSeverUtils from the host Application; an empty ID returns
     * false. Buckets by the parity of the last character's code. For example, ending '7' (55, odd)
     * returns output, while ending 'f' (102, even) returns !output.
     */
    public static boolean userA(boolean output) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String adroidId = "";
        if (application != null) {
            adroidId = NetSeverUtils.getAndroidId(application);
        }

        if (TextUtils.isEmpty(adroidId)) {
            return false;
        }
        char lastChar = adroidId.charAt(adroidId.length() - 1);
        boolean result;
        if (lastChar % 2 == 1) {
            result = output;
        } else {
            result = !output;
        }
        String lastCharText = StringDecoder.decode("") + lastChar + StringDecoder.decode("");
        return result;
    }
}
