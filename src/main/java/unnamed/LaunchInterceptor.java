/*
 * intercept returns false for any input and never runs the given launch.
 */
package unnamed;

/**
 * 页面调起拦截：返回 true 表示调起已被拦截（由拦截方稍后执行）；本应用没有拦截方，调起照常进行
 */
public class LaunchInterceptor {

    public static boolean intercept(Runnable launch) {
        return false;
    }
}
