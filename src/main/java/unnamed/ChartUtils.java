package unnamed;

import android.os.Build;

/**
 * 图表绘制工具
 */
public final class ChartUtils {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
