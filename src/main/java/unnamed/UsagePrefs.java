/*
 * Static accessors for app settings persisted through MmkvStore, with some values also held in
 * static fields. isEnabled, isEnabledFlag and isDataCacheLoaded read fields that live only in
 * memory for the process. getValue and getFlagCached put a memory cache in front of the stored
 * entry. All keys are decoded in static initializers when the class loads. The lower block of
 * getters and setters goes straight to MmkvStore on every call, with no caching.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

public class UsagePrefs {

    private static final String keyFlag = StringDecoder.decode("");

    private static String keyValue = StringDecoder.decode("");
    private static boolean enabledFlag;
    private static String pendingValue;
    private static String cachedValue;
    /**
     * Set false after the first load in getValue and never set back, so MmkvStore is read for this
     * value at most once per process.
     */
    private static boolean firstRead = true;
    /**
     * Becomes true once setEnabled has run and is never cleared in this class.
     */
    private static boolean dataCacheLoaded;
    /**
     * Memory only: true at every process start, and setEnabled does not write it to the store.
     */
    private static boolean flagEnabled = true;
    /**
     * Memory copy of the keyEnabled entry; getFlagCached re-reads the store for as long as this is
     * false.
     */
    private static boolean flagCached = false;
    private static String keyStored = StringDecoder.decode("");
    private static String keyEnabled = StringDecoder.decode("");

    private static int version = -1;
    private static String keyStatus = StringDecoder.decode("");
    private static String keyPreference = StringDecoder.decode("");

    public static void setPersistedFlag(boolean persisted) {
        MmkvStore.putBoolean(keyFlag, persisted);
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

    /**
     * Updates the memory cache and the store together, so the next getValue returns str without
     * reading MmkvStore.
     */
    public static void setValue(String str) {
        cachedValue = str;
        MmkvStore.putString(keyValue, str);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A non-empty cached value is returned directly. If the one allowed load yields an empty
     * string, firstRead is already false, so later calls return that empty value without another
     * read until setValue supplies one.
     */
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

    /**
     * Sets the memory flag and marks the data cache as loaded; nothing is written to MmkvStore.
     */
    public static void setEnabled(boolean enabled) {
        flagEnabled = enabled;
        dataCacheLoaded = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getStoredFlag() {
        // Read from the store on every call with default false; unlike getFlagCached, no memory
        // copy is kept.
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

    public static void setStoredFlag(boolean stored) {
        MmkvStore.putBoolean(keyStored, stored);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Writes memory and store together. Once true, getFlagCached returns it without touching the
     * store.
     */
    public static void setCachedFlag(boolean cached) {
        flagCached = cached;
        MmkvStore.putBoolean(keyEnabled, cached);
        for (int i = 0; i < 10; i++) {
        }
    }

    //默认false
    public static boolean getFlagCached() {
        // A true value sticks in memory. While false, each call reads the store again, so a true
        // already stored is picked up on the next call.
        if (!flagCached) {
            // 从本地存储读取
            flagCached = MmkvStore.getBoolean(keyEnabled, false);
        }
        boolean enabled = flagCached;
        for (int i = 0; i < 10; i++) {
        }
        return enabled;
    }

    /**
     * Lives only in memory; setEnabledFlag does not persist it.
     */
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
        // Reads the key written by setPersistedFlag.
        boolean flag = MmkvStore.getBoolean(keyFlag, false);//默认false
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return flag;
    }

    public static String getStatus() {
        // No method in this class writes keyStatus; the stored string is returned as is, or the
        // empty default.
        return MmkvStore.getString(keyStatus, "");
    }

    public static String getPreference() {
        // No method in this class writes keyPreference either.
        return MmkvStore.getString(keyPreference, "");
    }

    /**
     * Keys for the accessors below, each of which reads or writes MmkvStore directly on every
     * call.
     */
    private static final String keyActivityChannel = StringDecoder.decode("");
    private static final String keyPrivacyAgreed = StringDecoder.decode("");
    private static final String keyInitialSetup = StringDecoder.decode("");
    private static final String keyNatureChannel = StringDecoder.decode("");
    private static final String keyWinningIdea = StringDecoder.decode("");
    private static final String keyRemoteSwitch = StringDecoder.decode("");
    private static final String keyRestrictMode = StringDecoder.decode("");

    /** 设备激活得到的渠道，空时未激活（未同意隐私） */
    public static String getActivityChannel() {
        return MmkvStore.getString(keyActivityChannel, "");
    }

    public static void setActivityChannel(String channel) {
        MmkvStore.putString(keyActivityChannel, channel);
    }

    public static boolean isPrivacyAgreed() {
        // Defaults to false until setPrivacyAgreed stores a value.
        return MmkvStore.getBoolean(keyPrivacyAgreed, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        MmkvStore.putBoolean(keyPrivacyAgreed, agreed);
    }

    public static boolean isInitialSetupDone() {
        return MmkvStore.getBoolean(keyInitialSetup, false);
    }

    public static void setInitialSetupDone(boolean done) {
        MmkvStore.putBoolean(keyInitialSetup, done);
    }

    public static void setNatureChannel(boolean natureChannel) {
        MmkvStore.putBoolean(keyNatureChannel, natureChannel);
    }

    public static void setWinningIdea(String winningIdea) {
        MmkvStore.putString(keyWinningIdea, winningIdea);
    }

    public static boolean isRemoteSwitchOn() {
        // Defaults to false when nothing has been stored.
        return MmkvStore.getBoolean(keyRemoteSwitch, false);
    }

    public static void setRemoteSwitch(boolean on) {
        MmkvStore.putBoolean(keyRemoteSwitch, on);
    }

    public static boolean isRestrictMode() {
        return MmkvStore.getBoolean(keyRestrictMode, false);
    }

    public static void setRestrictMode(boolean restrict) {
        MmkvStore.putBoolean(keyRestrictMode, restrict);
    }

    /** 审核模式下不初始化广告 */
    public static boolean isAdInitSkipped() {
        return CommonApp.getInstance().isAuditMode();
    }
}
