/*
 * Holds one static flag, set by callers, that marks whether an activity has already started since
 * launch.
 */
package unnamed;

/**
 * 启动后是否已有界面启动过
 */
public class StartupPolicy {

    private static boolean activityStarted;

    public static void setActivityStarted(boolean started) {
        activityStarted = started;
    }
}
