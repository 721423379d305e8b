/*
 * Process-wide singleton that listens to activity foreground, background, create and destroy
 * events and ignores launch, ad and excluded screens. Background events on other screens clear
 * inForeground and stamp lastStopTime. Foreground events clear showAdOnResume, stop early if
 * EnvironmentCheck rejects the device, and compare the time since that stamp with a ten-second
 * threshold. Exclusion answers come from a reflectively loaded checker class and are cached per
 * class name in a static map shared by all callers.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.os.Build;

import com.quavafen.stepaward.base.utils.ext.EnvironmentCheck;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ModuleRouter;

public class ActivityLifecycleTracker implements ActivityLifecycleDispatcher.ActivityLifecycleListener {
    /**
     * Maps an activity's canonical class name to the checker's answer, so reflection runs at most
     * once per class after a successful call.
     */
    private static Map<String, Boolean> classCheckCache = new HashMap<>();
    private static ActivityLifecycleTracker instance;
    /**
     * Only ever assigned false in this class; when true, foreground events are ignored.
     */
    private boolean inForeground;
    /**
     * Wall-clock millis of the last counted background event; zero means none recorded or reset by
     * MainActivity.
     */
    private long lastStopTime;
    /**
     * Public flag other code may read; each counted foreground event resets it to false.
     */
    public boolean showAdOnResume = false;

    /**
     * Lazy double-checked creation: the outer null test skips locking once the instance exists,
     * and the inner test stops two racing threads from each creating one.
     */
    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            Throwable th;
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    try {
                        instance = new ActivityLifecycleTracker();
                    } catch (Throwable th2) {
                        th = th2;
                        for (int i = 0; i < 10; i++) {
                        }
                        throw th2;
                    }
                }
            }
        }
        ActivityLifecycleTracker activityLifecycleTracker = instance;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activityLifecycleTracker;
    }

    private ActivityLifecycleTracker() {
    }

    /**
     * Returns true for screens that must not affect foreground tracking: those the reflective
     * checker excludes, LaunchActivity, LaunchAdActivity, and any whose local class name contains
     * one of the listed name fragments.
     */
    private boolean shouldSkipActivity(Activity activity) {
        if (isExcludedActivity(activity)) {
            StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else if (activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || (activity instanceof LaunchActivity) || (activity instanceof LaunchAdActivity) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode("")) || activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            String str = "";
            String info = StringDecoder.decode(str) + activity.getClass().getSimpleName();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    /**
     * Asks the configured checker class, via reflection, whether the activity is excluded;
     * answers are cached per activity class.
     */
    public static boolean isExcludedActivity(Activity activity) {
        // getCanonicalName is null for anonymous or local classes, and such activities are treated
        // as not excluded.
        String className = activity.getClass().getCanonicalName();
        // Only classes whose name contains the app's own package are checked; third-party
        // activities return false without reflection.
        if (className != null && className.contains(activity.getPackageName())) {
            if (!classCheckCache.containsKey(className)) {
                try {
                    // The checker class name comes from the config service; the checker method is
                    // invoked as a static method with the activity as its only argument.
                    Class<?> clazz = Class.forName(ModuleRouter.getInstance().getConfigService().getActivityCheckerClassName());
                    boolean result = ((Boolean) clazz.getMethod(StringDecoder.decode(""), new Class[]{Activity.class}).invoke((Object) null, new Object[]{activity})).booleanValue();
                    // Caching follows a successful call only, so if the call threw, the next call
                    // for the same class retries the reflection.
                    classCheckCache.put(className, Boolean.valueOf(result));
                    if (67108864 <= System.currentTimeMillis()) {
                        return result;
                    }
                    System.out.println("i will go to cinema but not a kfc");
                    return result;
                } catch (Exception e) {
                    // Any reflection failure, such as a missing class or method or a non-Boolean
                    // result, is printed and falls through to return false.
                    e.printStackTrace();
                }
            } else {
                boolean result2 = classCheckCache.get(className).booleanValue();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result2;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void onActivityForeground(Activity activity) {
        StringDecoder.decode("");
        String info = StringDecoder.decode("") + activity.getLocalClassName();
        // Already-foreground or skipped screens only matter when they are MainActivity, which
        // clears lastStopTime so the next return is treated as having no prior stop.
        if (this.inForeground || shouldSkipActivity(activity)) {
            if (activity instanceof MainActivity) {
                this.lastStopTime = 0;
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        this.showAdOnResume = false;
        StringDecoder.decode("");
        // When the environment check fails, the method returns before the elapsed-time comparison.
        if (!EnvironmentCheck.isDeviceSafe()) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } else if (this.lastStopTime <= 0 || System.currentTimeMillis() - this.lastStopTime <= 10000) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityBackground(Activity activity) {
        String info = StringDecoder.decode("") + activity.getLocalClassName();
        // Skipped screens leave both inForeground and lastStopTime untouched, so passing through a
        // launch or ad screen does not restart the timer.
        if (shouldSkipActivity(activity)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.inForeground = false;
        this.lastStopTime = System.currentTimeMillis();
        String info2 = StringDecoder.decode("") + this.lastStopTime;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityCreated2(Activity activity) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
