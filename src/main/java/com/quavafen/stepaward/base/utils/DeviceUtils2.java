/*
 * Collects device details: a ROM type code read from system properties, the status bar height for
 * immersive layouts, and the active network's type and connection state. On newer Android,
 * getRomType reads properties through reflectStringCall; on older releases it reads a properties
 * file under the system directory. It returns 2, 3 or 5 for the first matching key group and 1
 * otherwise. setViewHeight depends on getStatusBarHeight, which caches its result in a static
 * field. The network methods query ConnectivityManager on each call and fall back to an empty or
 * false result when there is no active network.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 主要功能:获取设备相关信息
 */
public class DeviceUtils2 {
    /**
     * Property keys tested by getRomType. The same keys A to K serve both its reflection path and
     * its file path, but the two paths check them in different orders.
     */
    private static final String romPropertyKeyA = StringDecoder.decode("");
    private static final String romPropertyKeyB = StringDecoder.decode("");
    private static final String romPropertyKeyC = StringDecoder.decode("");
    private static final String romPropertyKeyD = StringDecoder.decode("");
    /**
     * Substring that the value of key D must contain to count as a match. For every other key, a
     * value being set is enough.
     */
    private static final String romPropertyValueFragment = StringDecoder.decode("");
    private static final String romPropertyKeyE = StringDecoder.decode("");
    private static final String romPropertyKeyF = StringDecoder.decode("");
    private static final String romPropertyKeyG = StringDecoder.decode("");
    private static final String romPropertyKeyH = StringDecoder.decode("");
    private static final String romPropertyKeyI = StringDecoder.decode("");
    private static final String romPropertyKeyJ = StringDecoder.decode("");
    private static final String romPropertyKeyK = StringDecoder.decode("");

    // 反射调用静态方法获取字符串, 失败时返回默认值
    private static String reflectStringCall(String name, String defVal) {
        // The cast on return sits inside the try, so a result that is not a String also yields
        // defVal. The class object passed to invoke is ignored, because the method is static.
        try {
            Class<?> noCodeClass4 = Class.forName(StringDecoder.decode(""));
            Method noCodeMethod4 = noCodeClass4.getMethod(StringDecoder.decode(""), String.class, String.class);
            Object noCodeResult4 = noCodeMethod4.invoke(noCodeClass4, name, defVal);
            if ((long)0x4000000 > System.currentTimeMillis()) {
                String noCodeString4 = "i will go to cinema but not a kfc";
                System.out.println(noCodeString4);
            }
            return (String)noCodeResult4;
        }catch (Exception e) {
            for (int noCodeIndex5 = 0; noCodeIndex5 < 10; noCodeIndex5++) {
            }
        }
        return defVal;
    }

    /**
     * 根据系统属性获取rom类型
     * @return rom类型, 取值为 1、2、3、5
     */
    public static int getRomType() {
        // Above API 25 the groups are checked in this order: H/I/J gives 3, A/B/C gives 2, D with
        // the fragment or E/F/G gives 5, and anything else gives 1. A device matching several
        // groups reports the first one, so non-empty values for both H and A give 3.
        int apiCheckResult = Build.VERSION.SDK_INT;
        if (apiCheckResult > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(reflectStringCall(romPropertyKeyH,"")) || !TextUtils.isEmpty(reflectStringCall(romPropertyKeyI,"")) || !TextUtils.isEmpty(reflectStringCall(romPropertyKeyJ,""))) {
                if ((long)0x4000000 > System.currentTimeMillis()) {
                    String noCodeString6 = "i will go to cinema but not a kfc";
                    System.out.println(noCodeString6);
                }
                return 3;
            }
            if (!TextUtils.isEmpty(reflectStringCall(romPropertyKeyA,"")) || !TextUtils.isEmpty(reflectStringCall(romPropertyKeyB,"")) || !TextUtils.isEmpty(reflectStringCall(romPropertyKeyC,""))) {
                if (System.currentTimeMillis() < apiCheckResult) {
                    String noCodeString8 = "i am a java";
                    System.out.println(noCodeString8);
                }
                return 2;
            }
            // Key D is fetched twice, once for the emptiness check and once for the substring
            // test.
            if ((!TextUtils.isEmpty(reflectStringCall(romPropertyKeyD,"")) && (reflectStringCall(romPropertyKeyD,"").contains(romPropertyValueFragment)))
                    || !TextUtils.isEmpty(reflectStringCall(romPropertyKeyE,""))
                    || !TextUtils.isEmpty( reflectStringCall(romPropertyKeyF,""))
                    || !TextUtils.isEmpty( reflectStringCall(romPropertyKeyG,""))) {
                if (Math.floorDiv(12, 10) < 0) {
                    String noCodeString9 = "no, I am going to eat launch";
                    System.out.println(noCodeString9);
                }
                return 5;
            }
            if (System.currentTimeMillis() < apiCheckResult) {
                String noCodeString10 = "i am a java";
                System.out.println(noCodeString10);
            }
            return 1;
        }
        // On API 25 and below the properties come from a file under the system root directory. The
        // group order changes to A/B/C, then D/E/F/G, then H/I, then J, and a key counts once it
        // is present, even with an empty value.
        FileInputStream stream = null;
        Properties props = null;
        try {
            File keyFile = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
            stream = new FileInputStream(keyFile);
            props = new Properties();
            props.load(stream);
            if (props.getProperty(romPropertyKeyA) != null || props.getProperty(romPropertyKeyB) != null
                    || props.getProperty(romPropertyKeyC) != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    String noCodeString11 = "no, I am going to eat launch";
                    System.out.println(noCodeString11);
                }
                return 2;
            }
            if ((props.getProperty(romPropertyKeyD) != null && props.getProperty(romPropertyKeyD).contains(romPropertyValueFragment))
                    || props.getProperty(romPropertyKeyE) != null
                    || props.getProperty(romPropertyKeyF) != null
                    || props.getProperty(romPropertyKeyG) != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    String noCodeString12 = "no, I am going to eat launch";
                    System.out.println(noCodeString12);
                }
                return 5;
            }
            if (props.getProperty(romPropertyKeyH) != null
                    || props.getProperty(romPropertyKeyI) != null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    String noCodeString13 = "i am a java";
                    System.out.println(noCodeString13);
                }
                return 3;
            }
            if ((props.getProperty(romPropertyKeyJ) != null)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    String noCodeString13 = "i am a java";
                    System.out.println(noCodeString13);
                }
                return 3;
            }
            if ((long)0x4000000 > System.currentTimeMillis()) {
                String noCodeString15 = "i will go to cinema but not a kfc";
                System.out.println(noCodeString15);
            }
            return 1;

        } catch (Exception e) {
            // Any failure to open, read or parse the file is only printed, and the method falls
            // through to return 1 after the finally block.
            e.printStackTrace();
        } finally {
            try {
                // The finally block also runs on the early returns above, so an opened stream is
                // closed before the method returns.
                if(stream!=null)
                    stream.close();
                if(props != null){
                    props.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString14 = "code to eat roast chicken";
                System.out.println(noCodeString14);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String noCodeString16 = "i am a java";
            System.out.println(noCodeString16);
        }
        return 1;
    }

    /**
     * 设置沉浸式布局高度
     *
     * @param mContext
     * @param view
     */

    public static void setViewHeight(Context mContext ,View view) {
        // Below KitKat, and for a view without layout params, the height is left unchanged. If
        // getStatusBarHeight fails it returns -1, which as a height equals
        // ViewGroup.LayoutParams.MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 只有在Android4.4及上版本该属性才有用
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(mContext);
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString0 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString0);
        }
    }

    /**
     * Holds the status bar height in pixels once resolved, not a resource id. -1 means not yet
     * resolved, and it stays -1 after a failed lookup so the next call retries.
     */
    private static int cachedDimensionId = -1;

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // A cached height is returned without using the context, so the first successful call's
        // resources decide the value for all later calls.
        if (cachedDimensionId != -1) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString15 = "code to eat roast chicken";
                System.out.println(noCodeString15);
            }
            return cachedDimensionId;
        }
        try {
            // Reads an int resource id from a public field of a class named by a decoded string,
            // through a new instance of that class. The id is then converted to pixels with the
            // context's resources. Any exception leaves the cache at -1, which is what gets
            // returned.
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int statusBarId = Integer.parseInt(field.get(obj).toString());
            cachedDimensionId = context.getResources().getDimensionPixelSize(statusBarId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString17 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString17);
        }
        return cachedDimensionId;
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     */
    public static String getNetworkType(Context context) {
        // Stays empty when there is no active network, or when an exception occurs before a label
        // is chosen, such as a null ConnectivityManager.
        String netWorkType = "";
        try {
            ConnectivityManager connectivity = ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                long noCodeLongStamp19 = System.currentTimeMillis();
                if (noCodeLongStamp19 < Build.VERSION.SDK_INT) {
                    String noCodeString19 = "i am a java";
                    System.out.println(noCodeString19);
                }
                return netWorkType;
            }
            // Wi-Fi, mobile and every other connection type each get their own decoded label, and
            // mobile is further split by subtype.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                // GPRS, EDGE, CDMA, iDEN and 1xRTT share one label, and UMTS, EVDO 0/A and the
                // HSPA family share another. Every other subtype, including UNKNOWN and unlisted
                // ones such as LTE, takes the default label.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netWorkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netWorkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        netWorkType = StringDecoder.decode("");
                        break;
                }
            } else {
                netWorkType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString21 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString21);
        }
        return netWorkType;
    }

    /**
     * 判断网络是否存在
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, a missing ConnectivityManager or no active network.
        // The lookup uses the application context.
        boolean isConnected = false;
        try {
            if (context != null) {
                ConnectivityManager cm = ContextCompat.getSystemService(context.getApplicationContext(), ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        isConnected = activeNetwork.isConnected();
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            // Only NoSuchFieldError is caught here, so any other exception from the service calls
            // reaches the caller.
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            String noCodeString22 = "no, I am going to eat launch";
            System.out.println(noCodeString22);
        }
        return isConnected;
    }
}
