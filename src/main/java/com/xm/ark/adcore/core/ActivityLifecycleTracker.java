/*
 * Tracks whether the app is in the foreground and which Activity is current, as an
 * Application.ActivityLifecycleCallbacks. foregroundCount goes up in onActivityStarted and down in
 * onActivityStopped. When it rises from 0 to 1 the tracker schedules a delayed device activation
 * and posts NotifyChangeForegroundEvent(1); when it falls back to 0 it posts
 * NotifyChangeForegroundEvent(2). A static weak reference holds the Activity most recently
 * created, started or resumed, and getCurrentActivity reads it. An optional ActivityShowLimiter,
 * built from a configured activity class name, is given these callbacks together with the current
 * count.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.ActivityResumeHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityShowLimiter;

/**
 * Responsible for reporting foreground state changes and tracking the current Activity
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Null when no activity class name is configured, so every use below checks for null first.
     */
    private final ActivityShowLimiter usageTimeTracker;
    private boolean firstCreate = true;
    /**
     * Static, so every tracker instance shares it. It is a weak reference, so holding it does not
     * keep an Activity in memory after the Activity is gone.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Number of Activities started and not yet stopped; zero means the app is in the background.
     */
    private int foregroundCount;

    /**
     * A null sceneAdParams and an empty class name have the same result: no usage tracker is
     * created.
     */
    ActivityLifecycleTracker(SceneAdParams sceneAdParams) {
        String activityClass = sceneAdParams == null ? null
                : sceneAdParams.getListenUsageTimeActivityFullName();
        if (TextUtils.isEmpty(activityClass)) {
            usageTimeTracker = null;
        } else {
            usageTimeTracker = new ActivityShowLimiter(activityClass);
        }
    }

    /**
     * Returns null if no Activity was ever tracked, if the reference was cleared on destroy, or if
     * the Activity has been garbage-collected.
     */
    static Activity getCurrentActivity() {
        WeakReference<Activity> activityRef = currentActivity;
        Activity activity = activityRef == null ? null : activityRef.get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return activity;
    }

    /**
     * Makes a new reference only when the tracked Activity changes. If A is held and B arrives,
     * A's reference is cleared, get() then returns null, and a new reference to B is stored. If A
     * arrives again while A is held, nothing changes.
     */
    private void trackCurrentActivity(Activity activity) {
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();
        trackCurrentActivity(activity);
        if (usageTimeTracker != null) {
            // The usage tracker is given its resumed callback here, at creation time.
            usageTimeTracker.onActivityResumed(activity);
        }

        if (firstCreate) {
            firstCreate = false;
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed Activity is the tracked one, so destroying
        // a background Activity keeps the current one.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();
        trackCurrentActivity(activity);
        ActivityResumeHelper.track(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is lowered before the check. Only the stop that takes it from 1 to 0 posts the
        // background event (2).
        foregroundCount--;
        if (foregroundCount == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }
        if (usageTimeTracker != null) {
            // Receives the count after the decrement.
            usageTimeTracker.handleActivityShow(activity, foregroundCount);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();

        trackCurrentActivity(activity);
        // When switching from A to B, B starts first (count 2) and then A stops (count 1), so
        // neither transition event fires. Only the start from 0 to 1 does.
        foregroundCount++;
        if (foregroundCount == 1) {
            DeviceActivateManager.getInstance().scheduleDelayedActivate();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        if (usageTimeTracker != null) {
            // Receives the count after the increment.
            usageTimeTracker.handleActivityVisible(activity, foregroundCount);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
