/*
 * Static flag read by isDisabled; it defaults to false.
 */
package unnamed;

/**
 * 功能开关：web 任务浮窗等功能是否被关闭
 */
public class FeatureFlags {

    private static boolean disabled;

    public static boolean isDisabled() {
        return disabled;
    }
}
