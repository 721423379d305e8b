// Stand-in for the TongDun fraud-detection SDK's FMAgent (cn.tongdun.android.shell), which no registry serves.
// It collects nothing: the init callback answers "no result" (a null black box).
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.Map;

public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackagesEnable";
    public static final String OPTION_SENSOR_ENABLE = "sensorEnable";

    private FMAgent() {
    }

    public static void initWithCallback(Context context, String env, Map<String, ?> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent(null);
        }
    }

    public interface FMCallback {
        void onEvent(String blackBox);
    }
}
