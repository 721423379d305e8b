/*
 * Reports a launch event when an activity starts after the app has been away longer than an expiry
 * interval. onActivityPaused stamps the current time into activityTimer, and onActivityStarted
 * compares the clock with that stamp, so each pause must be recorded before the next start is
 * checked. When the gap is long enough, the tracker makes sure a first-launch time is stored and
 * clears a session flag. It then tracks an event holding whether this instance has reported before
 * and the starting activity's class name. The remaining callbacks do no tracking work.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtil;
import unnamed.FirstLaunchPrefs;
import unnamed.SwitchPrefs;
import unnamed.TimestampCache;

public class SensorsLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String FUN_NAME_KEY = StringDecoder.decode("");

    /**
     * Stays false until this instance tracks its first launch event, so that event carries false
     * and every later one carries true.
     */
    private boolean reportedLaunch = false;
    private FirstLaunchPrefs launchPrefs = new FirstLaunchPrefs();
    private SwitchPrefs sessionFlags = new SwitchPrefs();
    private TimestampCache activityTimer = new TimestampCache();

    /**
     * 确保设定过首次启动时间
     */
    private void ensureFirstLaunchTime() {
        boolean isEmpty = TextUtils.isEmpty(launchPrefs.getFirstLaunchTime());

        // Only an empty stored value is replaced, so the first recorded time stays fixed across
        // later launches.
        if (isEmpty) {
            launchPrefs.setFirstLaunchTime(DateFormatUtil.formatTime(System.currentTimeMillis(),
                    StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 是否需要上报启动事件
     */
    private boolean shouldReportLaunch() {
        // The clock is raised to at least the fixed floor. For example, with a pause stamped at T
        // and an interval of 30000 ms, a start at T+40000 reports and a start at T+20000 does not.
        // Math.abs means a clock moved back by more than the interval also counts as a long gap.
        long lastRunTime = Math.max(System.currentTimeMillis(), 946656000000L);
        long lastLifecycleEvent = activityTimer.getLastTime();
        boolean shouldReport = Math.abs(lastRunTime - lastLifecycleEvent) > activityTimer.getExpireInterval();
        String logMessage = StringDecoder.decode("") + shouldReport;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return shouldReport;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // 距上次暂停超过间隔时上报
            if (shouldReportLaunch()) {
                ensureFirstLaunchTime();
                // A new reported launch clears any enabled session flag.
                if (sessionFlags.isEnabled()) {
                    sessionFlags.setEnabled(false);
                }
                JSONObject sensorsPropertys = new JSONObject();

                sensorsPropertys.put(StringDecoder.decode(""), reportedLaunch);
                try {
                    // The class name has its own try block, so a failure here drops only that
                    // property and keeps the event.
                    sensorsPropertys.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception e) {
                }
                SensorsTracker.getInstance().track(StringDecoder.decode(""), sensorsPropertys);
                reportedLaunch = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // This stamp is the point that shouldReportLaunch measures from, so a start soon after a
        // pause does not report.
        activityTimer.setLastTime(System.currentTimeMillis());//暂停时更新时间
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (int i = 0; i < 10; i++) {}
    }
}
