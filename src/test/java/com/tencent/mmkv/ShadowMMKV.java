/*
 * Replaces MMKV's native storage with in-memory maps so that code using MMKV runs under
 * Robolectric. initialize records a root directory under the files dir, and mmkvWithID throws
 * until it has been called. Each mmap id maps to one MMKV object, built once and then kept in a
 * static map. Every typed encode goes through put, and every decode through get, so the values
 * live in the shadow of the MMKV object they were written through.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcelable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Test side only: Robolectric shadow of com.tencent.mmkv.MMKV (com.tencent:mmkv 1.3.9), whose native library
 * (Android ABI) cannot load on the JVM. It keeps each mmap id's values in memory, and has only the members that the
 * code calls. Registered globally in src/test/resources/robolectric.properties (shadows=, instrumentedPackages=).
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Static, so repeated mmkvWithID calls with one id share one object and its values; the mode
     * argument plays no part in the lookup.
     */
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static String rootDir;

    /**
     * The boxed values of one MMKV object; get matches a value's boxed type against the type the
     * caller asks for.
     */
    private final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Every id's object is built with the handle 1L; none of the shadowed methods read it, so
        // instances are told apart only through this map.
        return instances.computeIfAbsent(mmapID,
                id -> ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L)));
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected double decodeDouble(String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    @Implementation
    protected boolean encode(String key, Parcelable value) {
        return put(key, value);
    }

    @Implementation
    protected <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        // A missing value, or one of another class, gives null.
        return get(key, tClass, null);
    }

    /** An empty key stores nothing (MMKV refuses it: encode answers false, decode the default). */
    private boolean put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        // A null value deletes the key, so a later decode gives the caller's default; only the
        // String and Parcelable encodes can pass null here.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    /** A value stored under another type gives the default (MMKV does not fail there either). */
    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        // Example: encode("k", 1) stores an Integer, so decodeLong("k", 5L) gives 5, because an
        // Integer is not a Long.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
