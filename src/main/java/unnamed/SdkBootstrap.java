/*
 * Static holder for the application and the SdkCore that runs the launch flow.
 */
package unnamed;

import android.app.Application;

/**
 * 持有启动流程的 SDK 实现
 */
public class SdkBootstrap {

    private static Application application;
    private static SdkCore manager;

    /**
     * Must run before the other methods; until then the manager is null and they throw
     * NullPointerException.
     */
    public static void init(Application app, SdkCore core) {
        application = app;
        manager = core;
    }

    public static SdkCore getManager() {
        return manager;
    }

    /**
     * 首次启动：上报一次
     */
    public static void activateIfNeeded() {
        manager.reportIfNeeded();
    }

    /**
     * 同意隐私协议后启动 SDK
     */
    public static void startSdk() {
        manager.launchStartup(application);
    }
}
