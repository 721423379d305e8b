/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every read goes through
 * a single type-checked lookup, and every write is committed with apply.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SharePrefenceUtils {

    private final SharedPreferences mPreferences;

    public SharePrefenceUtils(Context context, String name) {
        // MODE_PRIVATE limits the file to this app. The same name always maps to the same file.
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public boolean getBoolean(String key) {
        // Missing keys and keys holding a non-Boolean value both read as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return read(key, Boolean.class, defValue);
    }

    public int getInt(String key) {
        // Missing or mistyped values read as 0. For example, after putString("k", "5"),
        // getInt("k") returns 0 rather than parsing the string.
        return read(key, Integer.class, 0);
    }

    public long getLong(String key) {
        return read(key, Long.class, 0L);
    }

    public String getString(String key) {
        return read(key, String.class, null);
    }

    public String getString(String key, String defValue) {
        return read(key, String.class, defValue);
    }

    /**
     * The keys were stripped, so values of different types can share one key: a value of another type reads as
     * the default.
     */
    private <T> T read(String key, Class<T> type, T defValue) {
        // Reading through getAll avoids the ClassCastException that typed getters like getInt
        // throw when the stored value has another type. Instead, isInstance decides whether to
        // return the value or the default.
        Object value = mPreferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public void putBoolean(String key, boolean value) {
        // apply writes the change to memory at once and to disk asynchronously, so a later read in
        // the same process already sees the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        // Removing the key makes every getter return its default for it.
        mPreferences.edit().remove(key).apply();
    }
}
