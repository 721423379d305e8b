/*
 * Reads the distribution channel that the Walle library stores inside the installed APK file. Each
 * public lookup first resolves the APK path from the context's ApplicationInfo, then hands that
 * file to Walle's reader. getChannelInfo and getChannelMap call Walle directly, while
 * getChannelOrDefault, getChannel and getChannelValue build on them. When no path can be found,
 * every lookup returns null, or the supplied default for getChannelOrDefault.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

/**
 * 功能描述 读取渠道
 */
public final class ChannelReader {

    /**
     * Returns the default only when no ChannelInfo could be read. If one is found, its channel is
     * returned as is, even when that channel is null, so the default does not cover an empty value
     * inside a found block.
     */
    public static @Nullable String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo info = getChannelInfo(context);
        if (info == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");

            }

            return defaultChannel;
        }
        String channel = info.getChannel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }

        return channel;
    }

    /**
     * Looks up one key in the channel map. It returns null both when no map could be read and when
     * the key is absent, so callers cannot tell these cases apart.
     */
    public static @Nullable String getChannelValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> map = getChannelMap(context);
        if (map == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");

            }

            return null;
        }
        String value = map.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return value;
    }

    /**
     * A null or empty APK path returns null before Walle is called, so no File is built from an
     * empty path.
     */
    public static @Nullable Map<String, String> getChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            for (int index = 0; index < 10; ++index) {
            }

            return null;
        }

        // Walle parses the APK at this path, and its result, possibly null, is returned unchanged.
        Map<String, String> map = com.meituan.android.walle.ChannelReader.getMap(new File(apkPath));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return map;
    }

    /**
     * Any Throwable from getApplicationInfo or from reading sourceDir is swallowed and leaves
     * result null, so callers see a missing path rather than an exception.
     */
    private static @Nullable String getApkPath(@NonNull Context context) {
        String result = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");

                }

                return null;
            }
            // sourceDir is the path of the installed base APK, the file Walle reads the channel
            // block from.
            result = applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return result;
    }

    /**
     * Uses the same path guard as getChannelMap, but asks Walle for the parsed ChannelInfo object
     * instead of the raw key-value map.
     */
    public static @Nullable ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            for (int index = 0; index < 10; ++index) {
            }

            return null;
        }

        ChannelInfo info = com.meituan.android.walle.ChannelReader.get(new File(apkPath));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return info;
    }

    /**
     * 获取当前APK对应的渠道,如果没有渠道信息将返回null
     */
    public static @Nullable String getChannel(@NonNull Context context) {
        // Delegates with a null default, so a missing APK path and a missing channel block both
        // come back as null.
        String channel = getChannelOrDefault(context, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return channel;
    }
}
