/*
 * Lazy singleton that reads SDK settings from a private shared-preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地配置
 */
public class SdkConfig2 {

    private static final String PREFS_NAME = "sdk_config";
    private static final String KEY_ENABLED = "sdk_config_enabled";

    public final String configKey = "sdk_config_value";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SdkConfig2 instance;

    public static SdkConfig2 getInstance() {
        if (instance == null) {
            synchronized (SdkConfig2.class) {
                if (instance == null) {
                    instance = new SdkConfig2();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(Context context, boolean defaultValue) {
        // Reads one fixed key and returns defaultValue when the key is absent.
        return prefs(context).getBoolean(KEY_ENABLED, defaultValue);
    }

    public String getString(Context context, String key) {
        // A missing key yields an empty string, not null.
        return prefs(context).getString(key, "");
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
