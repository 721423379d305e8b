/*
 * Starts a device-fingerprint agent and hands its result to callers, waiting at most a
 * server-supplied timeout. The init callback stores the result and opens a one-shot latch.
 * fetchResult either answers at once or waits on a worker thread.
 */
package unnamed;

import android.content.Context;

import cn.tongdun.android.shell.FMAgent;

import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 同盾作弊风险识别：初始化后取设备指纹，激活请求前在服务端给的超时内等待结果
 */
public final class FraudDetector {

    private static final CountDownLatch resultLatch = new CountDownLatch(1);
    private static volatile String result;
    private static volatile long timeoutMillis;

    private FraudDetector() {
    }

    public static void initFraudAgent(Context context) {
        HashMap<String, Boolean> options = new HashMap<>();
        // Installed-package and sensor collection are turned off for the agent.
        options.put(FMAgent.OPTION_INSTALLPACKAGES_ENABLE, false);
        options.put(FMAgent.OPTION_SENSOR_ENABLE, false);
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, options, blackBox -> {
            result = blackBox;
            resultLatch.countDown();
        });
    }

    /**
     * 缓存服务端下发的等待超时（毫秒）
     */
    public static void cacheTimestamp(long timeout) {
        timeoutMillis = timeout;
    }

    public static void fetchResult(ResultCallback callback) {
        // Answers at once when the result is already in or no positive timeout has been cached.
        // Before the agent calls back, this passes null.
        if (resultLatch.getCount() == 0 || timeoutMillis <= 0) {
            callback.onResult(result);
            return;
        }
        CommonCachedExecutors.runInThread(() -> {
            try {
                // On timeout or interrupt, the callback still runs on this worker thread, and
                // result may still be null.
                resultLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            callback.onResult(result);
        });
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
