/*
 * Wraps the traffic module's speed tester behind a builder and adds progress as a percentage of
 * the set test duration. build() constructs the wrapped tester once, and start() and stop() pass
 * straight through to it. The inner listener records the uptime at onStart, and every later ratio
 * is measured from that moment. Speeds and the finish are forwarded unchanged.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 网速测试（网页的测速）：由流量模块的测速（com.zensaza.traffic.util.speed.SpeedTester）来测，
 * 另外按已测时长报告测试进度（百分比）。速度单位为字节/秒，回调在主线程。
 */
public class SpeedTester {

    private final com.zensaza.traffic.util.speed.SpeedTester tester;

    private SpeedTester(Builder builder) {
        tester = new com.zensaza.traffic.util.speed.SpeedTester.SpeedTestBuilder()
                .setSpeedListener(new com.zensaza.traffic.util.speed.SpeedTester.SpeedTestListener() {
                    // Set in onStart; if progress came before it, the elapsed time would count
                    // from zero uptime and the ratio would sit at the 100 cap.
                    private long startMillis;

                    @Override
                    public void onStart() {
                        // Uptime is monotonic, so changes to the wall clock do not skew the ratio.
                        startMillis = SystemClock.uptimeMillis();
                        if (builder.listener != null) {
                            builder.listener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(long downSpeed, long upSpeed) {
                        if (builder.ratioListener != null) {
                            // Elapsed time over duration, capped at 100: 1500 ms into a 3000 ms
                            // test gives 50.0, and 4000 ms in gives 100. duration is read from the
                            // builder on each call and needs to be positive.
                            builder.ratioListener.onRatioChanged(
                                    Math.min(100f, (SystemClock.uptimeMillis() - startMillis) * 100f / builder.duration));
                        }
                        if (builder.listener != null) {
                            builder.listener.onSpeedChanged(downSpeed, upSpeed);
                        }
                    }

                    @Override
                    public void onFinish(long downSpeed, long upSpeed) {
                        if (builder.ratioListener != null) {
                            // Finishing forces the ratio to 100, even when the test ends before
                            // its duration has passed.
                            builder.ratioListener.onRatioChanged(100f);
                        }
                        if (builder.listener != null) {
                            builder.listener.onFinish(downSpeed, upSpeed);
                        }
                    }
                })
                .setReportInterval((int) builder.count)
                .setTestDuration(builder.duration)
                .build();
    }

    public void start() {
        tester.start();
    }

    public void stop() {
        tester.stop();
    }

    /**
     * Speed callbacks passed on from the wrapped tester; either listener may be left null, and its
     * calls are then skipped.
     */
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
        /**
         * Test length, passed to the wrapped tester and used as the denominator of the ratio,
         * which treats it as milliseconds of uptime.
         */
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

        /**
         * The callbacks read the listeners and duration from this builder each time they fire, so
         * later builder changes reach a built tester for those; the report interval and the
         * wrapped tester's duration are fixed at build.
         */
        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
