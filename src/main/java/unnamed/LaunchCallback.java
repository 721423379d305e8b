/*
 * Receives the launch flow's result and a request to load an ad.
 */
package unnamed;

/**
 * 启动流程的结果
 */
public interface LaunchCallback {
    void onLaunchResult(boolean success);

    void loadAd();
}
