/*
 * Static debug-logging switch; the private constructor blocks instances.
 */
package unnamed;

/**
 * SDK 调试日志开关
 */
public final class DebugFlags {

    public static boolean enabled;

    private DebugFlags() {
    }
}
