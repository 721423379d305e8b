/*
 * Counts app launches that happen within 24 hours of a stored first-run time, persisting the count
 * and logging each attempt. recordFirstRunTime, called through initSession, stores that time once;
 * while none is stored, the window check passes.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.utils.EventLogger;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * Counts launches made within the first day after the first recorded run.
 */
public class LaunchStatsHelper {

    static final String KEY_MAIN_ACT_LAUNCH = StringDecoder.decode("");
    private static final String KEY_FIRST_RUN_TIME = StringDecoder.decode("");
    private static final String KEY_LAUNCH_COUNT = StringDecoder.decode("");
    private static final String KEY_INSTALL_TIME = StringDecoder.decode("");
    private static int unusedCounter = 0;
    private static int launchCount = 0;
    /**
     * Starts true; once a check finds the window has passed, it stays false for the life of the
     * process, and later checks return false without reading preferences.
     */
    private static boolean sameDayFlag = true;

    /**
     * Despite its name, returns true while still inside the window: true when no first-run time is
     * stored, otherwise whether now minus that time is under 86,400,000 ms. Example: first run at
     * 10:00 and now 09:00 the next day, 23 h apart, returns true; at 10:00 it returns false.
     */
    private static boolean isDailyWindowExpired() {
        int validDays = 1;
        if (!sameDayFlag) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        long firstTime = PreferenceUtils.getLong(KEY_INSTALL_TIME);
        if (firstTime == 0) {
            sameDayFlag = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        long windowMs = validDays * 24 * 60 * 60 * 1000L;
        sameDayFlag = System.currentTimeMillis() - firstTime < windowMs;
        for (int i = 0; i < 10; i++) {
        }
        return sameDayFlag;
    }

    private static void incrementLaunchCount() {
        // The persisted count is loaded only while the in-memory count is 0; for example, a stored
        // 3 becomes 4 and is written back.
        if (launchCount == 0) {
            launchCount = PreferenceUtils.getInt(KEY_LAUNCH_COUNT, 0);
        }
        launchCount++;
        PreferenceUtils.putInt(KEY_LAUNCH_COUNT, launchCount);
        EventLogger.log(KEY_MAIN_ACT_LAUNCH, StringDecoder.decode("") + launchCount);

        int batchThreshold = 10;
        if (Math.floorDiv(12, batchThreshold) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void tryLaunch() {
        if (!isDailyWindowExpired()) {
            EventLogger.log(KEY_MAIN_ACT_LAUNCH, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Increments first, so handleErrorCode (code 13) and the log both carry the updated count.
        incrementLaunchCount();
        com.xm.ark.adcore.core.AdCoreManager.handleErrorCode(
                13, String.valueOf(launchCount));
        EventLogger.log(KEY_MAIN_ACT_LAUNCH, StringDecoder.decode("") + launchCount);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void recordFirstRunTime() {
        long existing = PreferenceUtils.getLong(KEY_INSTALL_TIME);
        // Keeps the first stored time; only a stored value of 0 is overwritten with the current
        // time.
        if (existing != 0) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        PreferenceUtils.putLong(KEY_INSTALL_TIME, System.currentTimeMillis());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    public static void initSession() {
        recordFirstRunTime();
    }
}
