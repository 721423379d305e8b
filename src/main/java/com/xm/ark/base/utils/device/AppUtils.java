/*
 * Static helpers built on PackageManager, ActivityManager, UsageStatsManager and Intents. They
 * look up install times, labels, icons, versions and installed packages, find the current process
 * name, and start settings screens, the camera, a browser, the installer or other apps. Many
 * helpers catch exceptions and return a default such as 0, "", null or false instead of throwing.
 * Several launchers route through startActivitySafely for the same reason. The only state held in
 * memory is the cached install time; the first-launch time is kept in shared preferences.
 */
package com.xm.ark.base.utils.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description: 应用相关的工具类
 */
public class AppUtils {
    /**
     * 安装时间
     */
    private static long sInstallTime = 0;

    /**
     * 获取安装包的时间
     *
     * @param context 上下文
     * @return 返回的时间，单位是毫秒
     */
    @SuppressWarnings("WeakerAccess")
    public static long getUserInstallTime(Context context) {
        // 0 stands for "not loaded yet", so a failed lookup leaves it at 0 and the next call
        // queries PackageManager again.
        if (sInstallTime != 0) {
            return sInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageinfo.firstInstallTime;
            long lastUpdateTime = packageinfo.lastUpdateTime;
            StringDecoder.decode("");
            String debugTimeInfo = StringDecoder.decode("") + firstInstallTime
                    + StringDecoder.decode("") + lastUpdateTime;

            // 记录下安装安装时间
            sInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstallTime;
    }

    /**
     * 获取设备上的所有非系统软件
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            // Returns null rather than an empty list when context is null, so callers must check.
            return null;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> packs = new ArrayList<>();
        for (PackageInfo p : packages) {
            // A clear FLAG_SYSTEM bit marks a package that is not preinstalled. Updated system
            // apps keep the bit and are therefore excluded as well.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packs.add(p.packageName);
            }
        }
        return packs;
    }

    /**
     * 获取配置文件中记录的APP第一次启动时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        long mAppFirstLaunchTime;
        SharePrefenceUtils mUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        mAppFirstLaunchTime = mUtils.getLong(StringDecoder.decode(""));
        // A stored 0 means no time was recorded. The current time is saved and returned, so the
        // first such call fixes the value that every later call returns.
        if (mAppFirstLaunchTime == 0) {
            mAppFirstLaunchTime = System.currentTimeMillis();
            mUtils.putLong(StringDecoder.decode(""), mAppFirstLaunchTime);
        }
        return mAppFirstLaunchTime;
    }

    /**
     * 返回App的图标drawable
     *
     * @param context
     * @param packageName
     * @return
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable drawable = null;
        if (context == null || packageName == null) {
            return drawable;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // An OutOfMemoryError while decoding the icon is swallowed and leaves the result null;
            // other failures, such as an unknown package, are printed and also give null.
            drawable = info.loadIcon(pm);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 获取应用程序的名称
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String appName = "";
        if (context == null) {
            return appName;
        }
        if (applicationInfo == null) {
            return appName;
        }
        // Returns "" rather than null when either argument is null or the label is null.
        CharSequence versionCodeCs = applicationInfo.loadLabel(context
                .getPackageManager());
        if (versionCodeCs != null) {
            appName = versionCodeCs.toString();
        }
        return appName;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null) {
            return null;
        }
        if (applicationInfo == null) {
            return null;
        }
        // There is no try block here, so errors from loadIcon reach the caller, unlike the
        // package-name overload.
        return applicationInfo.loadIcon(context
                .getPackageManager());
    }

    /**
     * 获取应用程序图标的资源ID
     */
    public static int getAppIconRes(Context context, String packageName) {
        if (context == null || packageName == null) {
            return 0;
        }
        int resId = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // This resource id belongs to the target package's own resources, not this app's. 0
            // means there is no icon or the lookup failed.
            resId = info.icon;
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * 返回App的名字
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getAppName(Context context, String packageName) {
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // An unknown package throws NameNotFoundException, and a null context throws
            // NullPointerException. Both are caught, and "" is returned.
            name = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * 获取应用版本号
     *
     * @param context 组件提供的context
     * @return 如果获取不到应用版本号, 返回0
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            // The int versionCode field is read. 0 means the lookup failed, whether from an
            // unknown package or a null context.
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 返回App的版本名称
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getAppVersionName(Context context, String packageName) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // versionName can itself be null even when the lookup succeeds, so the result is not
            // always non-null despite the "" default.
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 根据给定的组件名称ComponentName返回对应的icon
     *
     * @param context       上下文
     * @param componentName 组件的名称
     * @return 如果获取失败，返回null
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        Drawable componentIcon = null;
        if (context == null || componentName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException when the activity cannot be found. The
            // exception is caught and null is returned.
            componentIcon = packageManager.getActivityIcon(componentName);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentIcon;
    }

    /**
     * 获取当前进行的信息
     *
     * @param context 上下文
     * @return 返回当前进程的名称
     */
    public static String getCurProcessName(Context context) {
        // 28之后支持Application getProcessName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later this platform call needs no file read or IPC. An empty result
            // falls through to the next method.
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        try {
            // The second route reads the first line of a file whose path contains the current pid.
            // If that line is null, trim throws, and the exception is caught below.
            BufferedReader mBufferedReader = new BufferedReader(
                    new FileReader(new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""))));
            String processName = mBufferedReader.readLine().trim();

            mBufferedReader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The third route lists running processes from ActivityManager and matches them by pid.
        int pid = android.os.Process.myPid();
        ActivityManager manager = ContextCompat.getSystemService(context, ActivityManager.class);

        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
            // A non-null list with no matching pid returns null here; the reflective route below
            // runs only when the list itself is null.
            return null;
        }

        return getCurrentProcessNameByActivityThread();
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads a class named by a decoded string, without initializing it, and reflectively
            // calls its static no-argument method. Any Throwable, including a missing class or
            // method, gives null, as does a result that is not a String.
            Method declaredMethod = Class.forName(
                    StringDecoder.decode(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(""), new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * 构造启动本app的intent
     *
     * @param packageName 要启动的packageName
     * @param context     上下文
     * @return intent 启动本app对应的intent
     */
    public static Intent getIntentForPkgname(String packageName, Context context) {
        if (packageName != null && context != null) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity, so
            // the result can be null even with valid arguments.
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            return launchIntent;
        }
        return null;
    }

    /**
     * 获取sd卡的根目录
     *
     * @return 如果sd卡存在，返回sd的根目录，否则返回null
     */
    public static String getSdcardDir() {
        // Compares the storage state with a decoded value, ignoring case, and returns null on any
        // other state.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /*
     * 判断应用是否有使用数据的权限
     *
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        // Queries yearly buckets for the past year up to now. It returns true when at least one
        // entry comes back, because without usage access queryUsageStats returns an empty list.
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        List<UsageStats> queryUsageStats = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(),
                endTime);
        boolean statsEmpty = queryUsageStats != null && queryUsageStats.size() > 0;
        return statsEmpty;
    }

    /**
     * 跳到使用情况设置页面
     *
     * @param context 上下文
     */
    public static void gotoUsageSetting(Context context) {
        String action = StringDecoder.decode("");
        Intent localIntent = new Intent(action);
        // NEW_TASK is needed because the context may not be an Activity; startActivitySafely turns
        // a missing handler into a false result.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, localIntent);
    }

    /**
     * 根据组件名称ComponentName判断activity是否存在
     *
     * @param context       上下文
     * @param componentName 组件名称，包括包名称和Activity的名私
     * @return 如果存在，返回true，否则返回false
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        boolean result = false;
        if (context == null || componentName == null) {
            return result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // With an explicit component set, the query returns that activity if it exists and an
            // empty list otherwise.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 根据包名判断该包名代表的应用时候已经安装
     *
     * @param context 上下文
     * @param packageName 包名称
     * @return 如果已经安装了，返回true，否则返回false
     */
    public static boolean isAppInstall(Context context, String packageName) {
        boolean isInstall = false;
        if (context == null || packageName == null) {
            return isInstall;
        }
        PackageInfo info;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is unknown or not
            // visible to this app, which gives false.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            info = null;
        }
        if (info != null)
            isInstall = true;
        return isInstall;
    }

    /**
     * 启动程序
     *
     * @param context 上下文
     * @param packageName 目标package的名字，要打开的应用程序
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent mIntent;
        try {
            // Any exception from the lookup or the start, including a null context, is caught and
            // gives false.
            mIntent = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);
            context.startActivity(mIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询应用的使用情况
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long starttime, long endtime) {
        List<UsageStats> usageStats = null;
        try {
            // Returns null if the manager cannot be obtained or the query throws. Results also
            // depend on the app having usage access.
            UsageStatsManager usm = ContextCompat.getSystemService(context, UsageStatsManager.class);
            usageStats = usm.queryUsageStats(intervalType, starttime, endtime);
        } catch (Exception e) {
        }
        return usageStats;
    }

    public static void gotoPhoneCall(Context context) {
        String action = StringDecoder.decode("");
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not wrapped in a catch, so an action with no handler throws ActivityNotFoundException to
        // the caller.
        context.startActivity(intent);
    }

    /**
     * 跳到拍照界面
     *
     * @param context 上下文
     */
    public static void gotoCamera(Context context) {
        // If the permission is missing, it is requested only when the context is an Activity, with
        // request code 1001. The method then returns without launching, so the caller must call it
        // again once the permission result arrives.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        new String[]{StringDecoder.decode("")},
                        1001);
            }
            return;
        }

        String action = StringDecoder.decode("");
        Intent imageCaptureIntent = new Intent(action);
        imageCaptureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Also unwrapped: a missing camera handler throws to the caller.
        context.startActivity(imageCaptureIntent);
    }

    /**
     * 打开无障碍
     *
     * @param context Context
     */
    public static void gotoAccessibilitySettings(Context context) {
        String accSettingsAction = StringDecoder.decode("");
        Intent intent = new Intent(accSettingsAction);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 构造一个intent启动浏览器
     *
     * @param context 上下文
     * @param url     需要打开的链接地址
     * @return 是否成功启动浏览器进行了网页浏览。false表示没有启动成功, true表示调起成功。
     */
    public static boolean gotoBrowser(Context context, String url) {
        boolean success = false;
        if (url == null) {
            return success;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String action = StringDecoder.decode("");
            Intent viewIntent = new Intent(action, uri);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // success becomes true only if startActivity returns normally; a URL that no app
                // can handle is caught and gives false.
                context.startActivity(viewIntent);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 程序跳转安装应用
     *
     * @param context 上下文
     * @param file    apk文件
     */
    public static Intent createInstallIntent(Context context, File file) {
        String action = StringDecoder.decode("");
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When the context is null or the file is missing, the intent is returned without data or
        // type, so starting it may find no handler.
        if (context == null || !file.exists() || !file.isFile()) {
            // 文件不存在时直接返回
            return intent;
        }
        Uri uri = null;
        // 系统版本大于7.0，使用fileprovider方式获取uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        } else {
            uri = Uri.fromFile(file);
        }
        String type = StringDecoder.decode("");
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * 根据文件跳转安装应用
     *
     * @param context 上下文
     * @param file    apk文件
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        // Starts from the application context, which is allowed because createInstallIntent
        // already set NEW_TASK.
        Context appContext = context.getApplicationContext();
        boolean success = startActivitySafely(appContext, intent);
        return success;
    }

    /**
     * 判断是否安装了支付宝
     *
     * @param context 上下文
     */
    public static boolean isInstallAlipay(Context context) {
        // Checks whether some activity can handle an intent built from a decoded action and URI.
        // It starts nothing; it only tests resolveActivity for a non-null result.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 启动页面，并增加异常捕获
     *
     * @param context     上下文
     * @param intent      打开页面的intent
     * @return 是否成功启动，true成功，false失败
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any Exception, such as ActivityNotFoundException or SecurityException, is printed and
        // turned into false instead of propagating.
        boolean success = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        boolean success = true;
        try {
            // The result comes back to the activity's onActivityResult with this requestCode;
            // failure to start returns false.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
