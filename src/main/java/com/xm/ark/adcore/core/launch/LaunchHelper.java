/*
 * Launches content described by a JSON string through up to three tiers: two static launcher
 * methods looked up by reflection when the class loads, then the scheme handler chain. Before
 * that, launchFromJson reads an optional nested object that can override the channel, set a
 * pending statistics source and start the main activity. The two put methods copy optional values
 * into an Intent as extras.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Description: 调起帮助类
 */
public class LaunchHelper {

    /**
     * Each stays null if its class or method cannot be found, and launchFromJson then skips that
     * tier.
     */
    private static Method primaryLauncher = null;
    private static Method secondaryLauncher = null;

    public LaunchHelper() {
    }

    static {
        // Each lookup has its own try, so a failure of the first does not stop the second.
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            primaryLauncher = clazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }

        // 二级调起
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            secondaryLauncher = clazz.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when either argument is null; a missing JSON key gives an empty string from
     * optString, which is still put.
     */
    public static void putJsonExtra(Intent intent, JSONObject extraJson) {
        if (intent != null && extraJson != null) {
            intent.putExtra(StringDecoder.decode(""), extraJson.optString(StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Requires a non-empty from; scene is only added alongside it, so a scene with an empty from
     * is dropped.
     */
    public static void putStringExtras(Intent intent, String from, String scene) {
        if (intent != null && !TextUtils.isEmpty(from)) {
            intent.putExtra(StringDecoder.decode(""), from);
            if (!TextUtils.isEmpty(scene)) {
                intent.putExtra(StringDecoder.decode(""), scene);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 内部会进行各种处理及三级调起
     */
    public static void launchFromJson(final Context context, String data) {
        // 尝试拉起app
        try {
            // Any parse or startActivity exception is caught below, so bad JSON does not stop the
            // launcher tiers from running with the same data.
            JSONObject json = new JSONObject(data);
            JSONObject wakeupSdk = json.optJSONObject(StringDecoder.decode(""));
            if (wakeupSdk != null) {
               String channel = wakeupSdk.optString(StringDecoder.decode(""));
               // An empty or missing channel leaves the current override as it is.
               if(!TextUtils.isEmpty(channel)){
                    AdCoreManager.setChannelOverride(channel);
               }
                // Unlike the channel, the pending source is set even when it is empty.
                StatisticsReporter.setPendingSource(wakeupSdk.optString(StringDecoder.decode("")));

                boolean autoLaunch = wakeupSdk.optBoolean(StringDecoder.decode(""), false);
                // For example, a true flag with getSceneParams() returning null skips the activity
                // start.
                if (autoLaunch
                        && AdCoreManager.getSceneParams() != null
                        && AdCoreManager.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreManager.getSceneParams().getMainActivityClass());
                    // NEW_TASK is required when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // 不影响主流程
        }

        boolean launched = false;
        try {
            if (primaryLauncher != null) {
                // A null or non-Boolean return, or any exception, leaves launched false.
                launched = ((Boolean) primaryLauncher.invoke(null, context, data)).booleanValue();
            }
        } catch (Exception e) {
        }

        // The secondary tier runs only if the primary one is missing, returned false or failed.
        if (!launched) {
            try {
                // 兜底方案
                if (secondaryLauncher != null) {
                    launched = ((Boolean) secondaryLauncher.invoke(null, context, data)).booleanValue();
                }
            } catch (Exception e) {
            }
        }

        if (!launched) {
            // The chain's result is ignored, so callers learn nothing about whether any tier
            // launched.
            LaunchHandlerChain.tryLaunch(context, data);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
