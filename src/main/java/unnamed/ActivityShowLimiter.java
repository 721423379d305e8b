/*
 * Tracks how long a given activity class stays in use and how many times it is resumed per
 * calendar day, keeping the daily count and its day in shared preferences. When the target
 * activity first becomes visible, handleActivityVisible creates a RepeatTask that runs ClearTask,
 * which reports the elapsed time and daily count through ReportTask and then resets timing on the
 * UI thread. handleActivityShow refreshes the elapsed time and, when given a count of zero, flags
 * a pending reset before calling runTask on the timer, so the next reset clears the start time
 * until a later visible call starts a new period.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.ReportTask;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

public class ActivityShowLimiter {

    public static final String keyDailyLimit = StringDecoder.decode("");
    public static final String keyLastShown = StringDecoder.decode("");
    public static final String keySessionCount = StringDecoder.decode("");

    public static final String[] ignoredActivityNames = new String[]{};

    /**
     * Reports before resetting, so the reported time covers the whole period; the reset itself is
     * posted to the UI thread rather than run on the thread that invoked this task.
     */
    private class ClearTask implements Runnable {
        @Override
        public void run() {
            reportSession();
            ThreadUtils.runInUIThread(clearTask);
        }
    }

    private final String activityClassName;

    /**
     * Built once in the constructor, so the same Runnable instance is posted each time ClearTask
     * runs.
     */
    private final Runnable clearTask;

    /**
     * Set by handleActivityShow when the count is zero; makes the next resetSession clear the
     * start time instead of restarting it.
     */
    private boolean pendingReset;

    // Session timing
    private long pauseStartMillis;     // start of the current timing period, 0 if none
    private long elapsedMillis;        // time elapsed since pauseStartMillis

    /**
     * Shows counted for the day held in dayOfYear; both are persisted together by saveCounters and
     * compared against today to detect a new day.
     */
    private int dailyCount;
    private int dayOfYear;

    /**
     * Null until the target activity first becomes visible; its presence is what isTimerActive
     * checks, and nothing here sets it back to null.
     */
    private RepeatTask countdownTimer;

    private SharePrefenceUtils prefs;

    public ActivityShowLimiter(String activityClassName) {
        this.activityClassName = activityClassName;
        clearTask = () -> onTimerFired();
        pauseStartMillis = 0L;
        elapsedMillis = 0L;
        pendingReset = false;
        loadCounters();
    }

    /**
     * Exact match on the canonical, package-qualified name, so subclasses of the target class do
     * not match.
     */
    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(activityClassName);
    }

    /**
     * Meaningful only while pauseStartMillis holds a start time.
     */
    private long getElapsedMillis() {
        return System.currentTimeMillis() - pauseStartMillis;
    }

    private void reportSession() {
        elapsedMillis = getElapsedMillis();
        // With false, the count changes only on a day change, where it becomes 1.
        updateDailyCount(false); // ensure rollover
        saveCounters();
        // Report elapsed time and daily count
        CommonCachedExecutors.runInThread(new ReportTask(elapsedMillis, dailyCount));
    }

    private boolean isIgnoredActivity(String activityName) {
        for (String ignored : ignoredActivityNames) {
            // Substring match, so an entry matches every simple name that contains it.
            if (activityName.contains(ignored)) {
                return true;
            }
        }
        return false;
    }

    private void loadCounters() {
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: stored day 45, today 46, so the count restarts at 0 for day 46.
        if (dayOfYear != today) { // new day → reset counters
            dailyCount = 0;
            dayOfYear = today;
        }
    }

    private boolean isTimerActive() {
        return countdownTimer != null;
    }

    private int getElapsedSeconds() {
        // Integer division truncates, e.g. 59999 ms gives 59.
        return (int) (elapsedMillis / 1000);
    }

    /**
     * After a pending reset the start time is 0, so handleActivityVisible takes its else branch
     * and starts a new period; otherwise timing continues from now.
     */
    private void resetSession() {
        if (pendingReset) {
            pendingReset = false;
            pauseStartMillis = 0L;
        } else {
            pauseStartMillis = System.currentTimeMillis();
        }
        elapsedMillis = 0L;
    }

    private void saveCounters() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    private void onTimerFired() {
        StringDecoder.decode("");
        resetSession();
    }

    private void updateDailyCount(boolean increment) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On a new day the count becomes 1 whether or not increment is set, e.g. stored day 45,
        // today 46 gives 1.
        if (dayOfYear != today) {
            dailyCount = 1;
            dayOfYear = today;
        } else {
            if (increment) {
                dailyCount++;
            }
        }
    }

    /**
     * Counts a show of the target activity and persists the counters.
     */
    public void onActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) return;
        updateDailyCount(true);
        saveCounters();
    }

    /**
     * Updates the elapsed time; when the count is zero and the activity is not ignored,
     * marks a pending reset and runs the timer task.
     */
    public void handleActivityShow(Activity activity, int count) {
        if (!isTimerActive()) {
            return;
        }
        // Refreshed on every call once the timer exists, even when count is nonzero.
        elapsedMillis = getElapsedMillis();
        if (count == 0) {
            String activityName = activity.getClass().getSimpleName();
            if (isIgnoredActivity(activityName)) {
                String message = StringDecoder.decode("") + activity.getClass().getSimpleName();
                return;
            }
            StringDecoder.decode("");
            // Set before runTask so that the reset ClearTask posts clears the start time.
            pendingReset = true;
            countdownTimer.runTask();
        }
        String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
    }


    public void handleActivityVisible(Activity activity, int count) {
        // The timer is created only once, on the first visible call for the target activity; later
        // calls for any activity reuse it.
        if (countdownTimer == null && isTargetActivity(activity)) {
            countdownTimer = new RepeatTask();
            countdownTimer.schedule(new ClearTask(), 60000L, 180000L);
            StringDecoder.decode("");
        }
        if (isTimerActive()) {
            StringDecoder.decode("");
            // A non-zero start means a period is running, so only the elapsed time is refreshed;
            // zero means none, so one starts here unless the activity is ignored.
            if (pauseStartMillis != 0L) {
                elapsedMillis = getElapsedMillis();
                String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(activityName)) {
                    pauseStartMillis = System.currentTimeMillis();
                    if (countdownTimer != null) {
                        countdownTimer.start();
                    }
                    StringDecoder.decode("");
                } else {
                    String message = StringDecoder.decode("") + activityName;
                }
            }
        }
    }
}
