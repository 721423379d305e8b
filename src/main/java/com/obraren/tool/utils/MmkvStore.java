/*
 * Wraps one shared MMKV instance in static typed getters and setters so callers can read and write
 * key-value pairs without holding the instance. The instance is opened in multi-process mode as
 * soon as the class is loaded, so MMKV must already be initialized before any method here is first
 * touched. Each getter overload without a default falls back to false, 0, or an empty string when
 * the key is missing.
 */
package com.obraren.tool.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

/**
 * 初始化之后，才能调用此类功能
 */
public class MmkvStore {
    /**
     * Created once at class load under a decoded id; every method below reads or writes this same
     * instance, so all keys share one namespace across processes.
     */
    private static MMKV mmkv = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {

        return mmkv.decodeInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * intValue() unboxes the argument, so passing null throws NullPointerException before anything
     * is stored.
     */
    public static void putInt(String key, Integer value) {
        mmkv.encode(key, value.intValue());
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static double getDouble(String key) {
        return getDouble(key, 0d);
    }

    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);

    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static String getString(String key) {
        // The fallback is the empty string rather than null, so callers can use the result without
        // a null check when the key is absent.
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    /**
     * tClass tells MMKV which Parcelable type to rebuild from the stored bytes; unlike the other
     * getters there is no default value.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return mmkv.decodeParcelable(key, tClass);
    }

}
