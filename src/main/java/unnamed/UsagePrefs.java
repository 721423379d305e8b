package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

public class UsagePrefs {

    private static final String keyFlag = StringDecoder.decode("");

    private static String keyValue = StringDecoder.decode("");
    private static boolean enabledFlag;
    private static String pendingValue;
    private static String cachedValue;
    private static boolean firstRead = true;
    private static boolean dataCacheLoaded;
    private static boolean flagEnabled = true;
    private static boolean flagCached = false;
    private static String keyStored = StringDecoder.decode("");
    private static String keyEnabled = StringDecoder.decode("");

    private static int version = -1;
    private static String keyStatus = StringDecoder.decode("");
    private static String keyPreference = StringDecoder.decode("");

    public static void setPersistedFlag(boolean z) {
        MmkvStore.putBoolean(keyFlag, z);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean isEnabled() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flagEnabled;
    }

    public static void setValue(String str) {
        cachedValue = str;
        MmkvStore.putString(keyValue, str);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static String getValue() {
        if (!TextUtils.isEmpty(cachedValue)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedValue;
        }
        // 只在首次读取时从本地存储加载
        if (firstRead) {
            cachedValue = MmkvStore.getString(keyValue, "");
            firstRead = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedValue;
    }

    public static boolean isDataCacheLoaded() {
        boolean loaded = dataCacheLoaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaded;
    }

    public static void setEnabled(boolean z) {
        flagEnabled = z;
        dataCacheLoaded = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getStoredFlag() {
        boolean stored = MmkvStore.getBoolean(keyStored, false);
        for (int i = 0; i < 10; i++) {
        }
        return stored;
    }

    public static void setPendingValue(String str) {
        pendingValue = str;
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void setStoredFlag(boolean z) {
        MmkvStore.putBoolean(keyStored, z);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void setCachedFlag(boolean z) {
        flagCached = z;
        MmkvStore.putBoolean(keyEnabled, z);
        for (int i = 0; i < 10; i++) {
        }
    }

    //默认false
    public static boolean getFlagCached() {
        if (!flagCached) {
            // 从本地存储读取
            flagCached = MmkvStore.getBoolean(keyEnabled, false);
        }
        boolean enabled = flagCached;
        for (int i = 0; i < 10; i++) {
        }
        return enabled;
    }

    public static boolean isEnabledFlag() {
        boolean g = enabledFlag;//默认false
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return g;
    }
    public static void setEnabledFlag(boolean flag) {
        enabledFlag = flag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getPersistedFlag() {
        boolean flag = MmkvStore.getBoolean(keyFlag, false);//默认false
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return flag;
    }

    public static String getStatus() {
        return MmkvStore.getString(keyStatus, "");
    }

    public static String getPreference() {
        return MmkvStore.getString(keyPreference, "");
    }
}
