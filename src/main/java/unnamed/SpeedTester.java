package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.xm.ark.base.net.ServerHost;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网速测试：在测试时长内从服务器下载，每个报告间隔报告下载速度（读到的字节）与上传速度（本应用发出的字节），
 * 以及测试进度（百分比）；结束时报告整个测试的平均速度。速度单位为字节/秒，回调在主线程。
 */
public class SpeedTester {

    private final Listener listener;
    private final RatioListener ratioListener;
    private final long intervalMillis;
    private final long durationMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
    private volatile boolean stopped;
    private volatile Call call;

    private SpeedTester(Builder builder) {
        listener = builder.listener;
        ratioListener = builder.ratioListener;
        intervalMillis = builder.count;
        durationMillis = builder.duration;
    }

    public void start() {
        stopped = false;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(this::measure, "speed-tester").start();
    }

    public void stop() {
        stopped = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void measure() {
        long startNanos = System.nanoTime();
        long startTx = txBytes();
        long received = 0;
        long intervalStart = startNanos;
        long intervalReceived = 0;
        long intervalTx = startTx;
        byte[] buffer = new byte[8192];
        while (!stopped && elapsedMillis(startNanos) < durationMillis) {
            call = client.newCall(new Request.Builder().url(ServerHost.get()).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    break;
                }
                InputStream in = response.body().byteStream();
                int read;
                while (!stopped && elapsedMillis(startNanos) < durationMillis && (read = in.read(buffer)) != -1) {
                    received += read;
                    intervalReceived += read;
                    if (elapsedMillis(intervalStart) >= intervalMillis) {
                        long tx = txBytes();
                        report(perSecond(intervalReceived, intervalStart), perSecond(tx - intervalTx, intervalStart),
                                Math.min(100f, elapsedMillis(startNanos) * 100f / durationMillis));
                        intervalStart = System.nanoTime();
                        intervalReceived = 0;
                        intervalTx = tx;
                    }
                }
            } catch (IOException e) {
                break;
            }
        }
        long down = perSecond(received, startNanos);
        long up = perSecond(txBytes() - startTx, startNanos);
        mainHandler.post(() -> {
            if (ratioListener != null) {
                ratioListener.onRatioChanged(100f);
            }
            if (listener != null) {
                listener.onFinish(down, up);
            }
        });
    }

    private void report(long down, long up, float ratio) {
        mainHandler.post(() -> {
            if (ratioListener != null) {
                ratioListener.onRatioChanged(ratio);
            }
            if (listener != null) {
                listener.onSpeedChanged(down, up);
            }
        });
    }

    /** The bytes this app has sent, none where the system does not count them. */
    private static long txBytes() {
        return Math.max(0, TrafficStats.getUidTxBytes(Process.myUid()));
    }

    private static long elapsedMillis(long sinceNanos) {
        return (System.nanoTime() - sinceNanos) / 1_000_000L;
    }

    private static long perSecond(long bytes, long sinceNanos) {
        long millis = Math.max(1, elapsedMillis(sinceNanos));
        return Math.max(0, bytes) * 1000L / millis;
    }

    public interface Listener {

        void onStart();

        void onSpeedChanged(long downSpeed, long upSpeed);

        void onFinish(long downSpeed, long upSpeed);
    }

    public interface RatioListener {

        /** @param ratio the part of the test that has run, in percent */
        void onRatioChanged(Float ratio);
    }

    public static class Builder {
        private Listener listener;
        private RatioListener ratioListener;
        private long count;
        private long duration;

        public Builder speedListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder ratioListener(RatioListener ratioListener) {
            this.ratioListener = ratioListener;
            return this;
        }

        /** @param count the report interval, in milliseconds */
        public Builder count(long count) {
            this.count = count;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
