/*
 * One background run measures ping, then download, then upload against the ServerHost address,
 * with the running flag and the two speed fields shared across phases. start sets the flag and
 * spawns the worker; stop only clears it, which ends each loop at its next check and silences
 * callbacks still queued. Each phase reports about every reportInterval ms plus once at its end,
 * and onFinish is posted after all reports with the last speeds. Instances come only through
 * SpeedTestBuilder.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.net.ServerHost;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 网速测试：前一半时间从服务器（ServerHost）下载，后一半时间向它上传，按报告间隔回调下行与上行速度
 * （字节/秒）；下载请求到响应头的时间作为延迟（毫秒），连不上时延迟为 null。回调都在主线程。
 */
public class SpeedTester {

    /**
     * Upload stops after 4 MiB (4,194,304 bytes, 512 chunks of CHUNK) even if half the test time
     * remains.
     */
    private static final int UPLOAD_LIMIT = 4 * 1024 * 1024;
    private static final int CHUNK = 8 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PingCallback pingCallback;
    private final SpeedTestListener listener;
    private final int reportInterval;
    private final long testDuration;
    /**
     * Volatile because the worker thread reads it while the main thread may clear it through stop
     * or onFinish.
     */
    private volatile boolean running;
    /**
     * Written and read on the worker thread; report copies them into locals, so each posted
     * callback carries fixed values.
     */
    private long downSpeed;
    private long upSpeed;

    private SpeedTester(SpeedTestBuilder builder) {
        pingCallback = builder.pingCallback;
        listener = builder.listener;
        reportInterval = builder.reportInterval;
        testDuration = builder.testDuration;
    }

    public void start() {
        running = true;
        new Thread(this::run, "SpeedTester").start();
    }

    public void stop() {
        running = false;
    }

    private void run() {
        mainHandler.post(listener::onStart);
        // Read and write timeouts equal the whole test duration, so a single stalled read or write
        // gives up after at most that long.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(testDuration, TimeUnit.MILLISECONDS)
                .writeTimeout(testDuration, TimeUnit.MILLISECONDS)
                .build();
        boolean reached = false;
        try {
            long begin = System.nanoTime();
            // Ping is the time from starting the call until execute returns with the response
            // headers, before the body is read; 45 ms gives the string "45".
            try (Response response = client.newCall(new Request.Builder().url(ServerHost.get()).build()).execute()) {
                String ping = String.valueOf(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - begin));
                reached = true;
                mainHandler.post(() -> pingCallback.onPing(ping));
                download(response.body().byteStream());
            }
            // Upload runs only when the download request succeeded; an IOException in either phase
            // skips straight to the finish.
            upload(client);
        } catch (IOException e) {
            // 连不上或中断：以已测得的速度结束
        }
        // A failed connection reports a null ping, so the callback gets null instead of a value.
        if (!reached) {
            mainHandler.post(() -> pingCallback.onPing(null));
        }
        long down = downSpeed;
        long up = upSpeed;
        mainHandler.post(() -> {
            // The flag check drops onFinish after stop, and clearing the flag here silences any
            // progress posted later.
            if (running) {
                running = false;
                listener.onFinish(down, up);
            }
        });
    }

    private void download(InputStream in) throws IOException {
        byte[] buffer = new byte[CHUNK];
        long start = System.nanoTime();
        long lastReport = start;
        long total = 0;
        int read;
        // read is attempted only while running and within the first half of testDuration; 2000 ms
        // gives 1000 ms of download.
        while (running && elapsedMillis(start) < testDuration / 2 && (read = in.read(buffer)) != -1) {
            total += read;
            downSpeed = speed(total, start);
            if (elapsedMillis(lastReport) >= reportInterval) {
                lastReport = System.nanoTime();
                report();
            }
        }
        downSpeed = speed(total, start);
        report();
    }

    private void upload(OkHttpClient client) throws IOException {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] chunk = new byte[CHUNK];
                long start = System.nanoTime();
                long lastReport = start;
                long total = 0;
                // Every pass writes the same unchanged buffer and flushes it, so the speed
                // measures bytes pushed through the sink per second.
                while (running && total < UPLOAD_LIMIT && elapsedMillis(start) < testDuration / 2) {
                    sink.write(chunk);
                    sink.flush();
                    total += CHUNK;
                    upSpeed = speed(total, start);
                    if (elapsedMillis(lastReport) >= reportInterval) {
                        lastReport = System.nanoTime();
                        report();
                    }
                }
                upSpeed = speed(total, start);
                report();
            }
        };
        client.newCall(new Request.Builder().url(ServerHost.get()).post(body).build()).execute().close();
    }

    private void report() {
        long down = downSpeed;
        long up = upSpeed;
        mainHandler.post(() -> {
            if (running) {
                listener.onProgress(down, up);
            }
        });
    }

    private static long elapsedMillis(long startNanos) {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
    }

    private static long speed(long bytes, long startNanos) {
        // Result is in bytes per second: 1,048,576 bytes after 500 ms gives 1,048,576 × 1e9 / 5e8
        // = 2,097,152. The max keeps the divisor at least 1 ns.
        long nanos = Math.max(1L, System.nanoTime() - startNanos);
        return bytes * TimeUnit.SECONDS.toNanos(1) / nanos;
    }

    public interface PingCallback {
        void onPing(String pingMillis);
    }

    public interface SpeedTestListener {
        void onStart();

        void onProgress(long downSpeed, long upSpeed);

        void onFinish(long downSpeed, long upSpeed);
    }

    public static class SpeedTestBuilder {

        private PingCallback pingCallback;
        private SpeedTestListener listener;
        /**
         * Defaults give progress every 100 ms over a 2000 ms test, so each phase gets 1000 ms.
         */
        private int reportInterval = 100;
        private long testDuration = 2000L;

        public SpeedTestBuilder setPingCallback(PingCallback pingCallback) {
            this.pingCallback = pingCallback;
            return this;
        }

        public SpeedTestBuilder setSpeedListener(SpeedTestListener listener) {
            this.listener = listener;
            return this;
        }

        public SpeedTestBuilder setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
            return this;
        }

        public SpeedTestBuilder setTestDuration(long testDuration) {
            this.testDuration = testDuration;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
