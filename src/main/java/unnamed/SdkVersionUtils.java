package unnamed;

import android.os.Build;

public class SdkVersionUtils {


    /**
     * 当前SDK版本是否处于Android M及以上版本
     * @return true-目前处于Android M及以上版本
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 当前SDK版本是否处于Android JB MR1及以上版本
     * @return true-目前处于Android JB MR1及以上版本
     */
    public static boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * 目前是否处于Android Lollipop及以上版本
     * @return true-目前处于Android Lollipop及以上版本
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * @return 始终返回 false
     */
    public static boolean isFeatureDisabled() {
        return false;
    }
}
