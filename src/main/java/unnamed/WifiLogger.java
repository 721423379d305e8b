/*
 * Writes debug-level log lines with the class's simple name as the tag.
 */
package unnamed;

import android.util.Log;

/**
 * WiFi 配置工具的日志
 */
public class WifiLogger {

    private static final String TAG = WifiLogger.class.getSimpleName();

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
