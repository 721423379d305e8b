/*
 * Returns the Throwable held by a ThrowableProvider by calling its getThrowable.
 */
package unnamed;

/**
 * 异常工具类
 */
public final class ThrowableUtils {

    /**
     * 从一个包含Throwable的对象中获取Throwable
     */
    public static Throwable unwrapThrowable(ThrowableProvider container) {
        return container.getThrowable();
    }

}
