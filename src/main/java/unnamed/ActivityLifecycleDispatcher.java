/*
 * Relays Android activity lifecycle callbacks to registered listeners and to EventBus, posting an
 * integer code for each one (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed).
 * Nothing is dispatched until init registers a single callback object, which drives every dispatch
 * method. Started and stopped callbacks keep a count of started activities in MmkvStore. When the
 * count drops to zero on stop, the code treats the app as gone to background (code 12) and stores
 * a flag. That flag makes the next start report a return to foreground (code 11). The listener
 * list is static, shared by all callers.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.AppState;
import com.obraren.tool.utils.MmkvStore;
import com.blankj.utilcode.util.ProcessUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {

    /**
     * Key under which init resets the started-activity count to 0.
     */
    private static final String ACTIVITY_COUNT_KEY = StringDecoder.decode("");

    /**
     * Key under which init resets the foreground-return flag to false.
     */
    private static final String FIRST_LAUNCH_KEY = StringDecoder.decode("");

    /**
     * Copy-on-write, so a listener added while a dispatch loop iterates does not throw
     * ConcurrentModificationException; the running loop keeps its snapshot and the new listener is
     * first called on the next dispatch.
     */
    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Called only when the started count drops to zero on stop; null entries are skipped.
     */
    private static void dispatchBackground(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityBackground(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        // Only the process whose name equals the package name resets the count and flag, so an
        // init from another process of the same app leaves the stored values as they are.
        if (application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            MmkvStore.putInt(ACTIVITY_COUNT_KEY, 0);
            MmkvStore.putBoolean(FIRST_LAUNCH_KEY, false);
        }

        // Every activity goes through this one object; a second init call would register another
        // and double each dispatch and count.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Listeners see onActivityCreated2 before event 1 is posted.
                dispatchCreated(activity);
                EventBus.post(StringDecoder.decode(""),
                        1);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set to true on every start; nothing in this class sets it back.
                StartupPolicy.setActivityStarted(true);
                String key = StringDecoder.decode("");
                String value = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""),
                        2);
                // Adds one to the stored count; example: 0 stored before the first activity starts
                // gives 1.
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0);
                int newCount = count + 1;
                MmkvStore.putInt(StringDecoder.decode(""), newCount);

                // The value is read back from the store rather than taken from newCount; a value
                // of 1, the first started activity, marks AppState foreground.
                if (MmkvStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    AppState.setForeground(true);
                }

                // The flag defaults to false when absent, so a start with no earlier stop-to-zero
                // reports no foreground change; when true it is cleared before dispatching, so
                // only the first start after backgrounding dispatches foreground and posts 11.
                boolean firstLaunch = MmkvStore.getBoolean(StringDecoder.decode(""), false);
                if (firstLaunch) {
                    key = StringDecoder.decode("");
                    value = StringDecoder.decode("");
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    dispatchForegroundChange(activity);
                    EventBus.post(StringDecoder.decode(""),
                            11);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String key = StringDecoder.decode("");
                String value = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""),
                        3);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String key = StringDecoder.decode("");
                String value = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""),
                        4);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String key = StringDecoder.decode("");
                String value = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                EventBus.post(StringDecoder.decode(""),
                        5);
                // Mirror of the increment on start; example: stored 1 gives newCount 0, the flag
                // is stored true and the branch below runs. A stop with nothing stored gives -1,
                // and then no background dispatch.
                int count = MmkvStore.getInt(StringDecoder.decode(""), 0);
                int newCount = count - 1;
                MmkvStore.putInt(StringDecoder.decode(""), newCount);
                MmkvStore.putBoolean(StringDecoder.decode(""), newCount == 0);

                // Background handling runs in this order: listeners, then AppState, then event 12.
                if (newCount == 0) {
                    key = StringDecoder.decode("");
                    value = StringDecoder.decode("");
                    dispatchBackground(activity);
                    AppState.setForeground(false);
                    EventBus.post(StringDecoder.decode(""),
                            12);
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Listeners see onActivityDestroyed before event 6 is posted.
                dispatchDestroyed(activity);
                EventBus.post(StringDecoder.decode(""),
                        6);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }
        });
    }

    /**
     * Reached only through dispatchForegroundChange; null entries are skipped.
     */
    private static void dispatchForeground(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityForeground(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Package-visible entry to the foreground dispatch; in this class it is called from
     * onActivityStarted when the stored flag is true.
     */
    static void dispatchForegroundChange(Activity activity) {
        dispatchForeground(activity);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    private static void dispatchCreated(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated2(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 在在一个Activity生命周期方法执行时，在该生命周期方法执行完成后，会收到事件
     */
    public static void addListener(ActivityLifecycleListener listener) {
        // Duplicates are judged by equals and ignored; a null listener can be stored once but
        // every dispatch loop skips it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Called on the thread delivering lifecycle callbacks; foreground and background fire for
     * app-wide transitions, created and destroyed for each activity.
     */
    public interface ActivityLifecycleListener {

        void onActivityForeground(Activity activity);

        void onActivityBackground(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onActivityCreated2(Activity activity);
    }


}
