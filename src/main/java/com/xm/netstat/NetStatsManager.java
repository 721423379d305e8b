/*
 * Reads network usage in three ways. It checks whether the app holds usage access through
 * AppOpsManager, measures the current device-wide speed by sampling TrafficStats totals one second
 * apart, and gets mobile-data byte totals for a time window from NetworkStatsManager, either for
 * the whole device or per app. The window queries return 0 or an empty map below Android 6.0 or on
 * any exception instead of throwing. requestUsagePermission opens the system usage-access settings
 * so the user can grant access.
 */
package com.xm.netstat;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import com.quavafen.stepaward.base.utils.CommonApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 流量统计：使用情况访问权限，当前网速（TrafficStats），时段内的移动网络流量（NetworkStatsManager）
 */
public class NetStatsManager {

    /** 当前网速的采样时长 */
    private static final long SAMPLE_MILLIS = 1000L;

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = ContextCompat.getSystemService(context, AppOpsManager.class);
        // Only MODE_ALLOWED counts as granted; any other mode returns false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsagePermission() {
        // Started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        CommonApp.getInstance().getContext().startActivity(
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 本机收发字节在一个采样时长内的速度（字节/秒）；在工作线程调用
     */
    public static NetSpeed getCurrentNetSpeed() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        // Blocks the calling thread for the whole sample; on the main thread this would freeze the
        // UI for one second.
        SystemClock.sleep(SAMPLE_MILLIS);
        // A negative difference, for example when counters reset between reads, is clamped to 0.
        // The byte difference times 1000 divided by the 1000 ms sample gives bytes per second; for
        // example 250000 bytes received gives 250000 B/s.
        long down = Math.max(0, TrafficStats.getTotalRxBytes() - rx) * 1000L / SAMPLE_MILLIS;
        long up = Math.max(0, TrafficStats.getTotalTxBytes() - tx) * 1000L / SAMPLE_MILLIS;
        return new NetSpeed(down, up);
    }

    /**
     * 时段内本机移动网络收发的字节数
     */
    public static long getMobileTraffic(Context context, long start, long end) {
        // NetworkStatsManager exists only from API 23, so older systems report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return 0;
        try {
            // A null subscriber id with start and end in epoch milliseconds asks for device-wide
            // mobile totals.
            NetworkStats.Bucket bucket = context.getSystemService(NetworkStatsManager.class)
                    .querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end);
            // Received plus sent bytes; for example rx 3000000 and tx 500000 give 3500000.
            return bucket == null ? 0 : bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            // Missing usage access or a failed query ends up here and reports 0 rather than an
            // error.
            return 0;
        }
    }

    /**
     * 时段内各应用（包名）移动网络收发的字节数
     */
    public static Map<String, Long> getAppTraffic(Context context, long start, long end) {
        Map<String, Long> traffic = new HashMap<>();
        // Below API 23 the map is returned empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return traffic;
        // try-with-resources closes the NetworkStats once iteration ends or throws.
        try (NetworkStats stats = context.getSystemService(NetworkStatsManager.class)
                .querySummary(ConnectivityManager.TYPE_MOBILE, null, start, end)) {
            // One Bucket object is reused; getNextBucket fills it in place on each pass.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.getNextBucket(bucket)) {
                String name = context.getPackageManager().getNameForUid(bucket.getUid());
                // The key is the name getNameForUid returns, or the uid as text when it returns
                // null. Buckets with the same key are summed; for example two buckets of 100 and
                // 200 bytes give 300.
                String key = name != null ? name : String.valueOf(bucket.getUid());
                Long sum = traffic.get(key);
                traffic.put(key, (sum == null ? 0 : sum) + bucket.getRxBytes() + bucket.getTxBytes());
            }
        } catch (Exception e) {
            // no usage access: no traffic known
        }
        return traffic;
    }

    /**
     * Immutable pair of download and upload speeds, in bytes per second as computed by
     * getCurrentNetSpeed.
     */
    public static class NetSpeed {
        private final long downloadSpeed;
        private final long uploadSpeed;

        NetSpeed(long downloadSpeed, long uploadSpeed) {
            this.downloadSpeed = downloadSpeed;
            this.uploadSpeed = uploadSpeed;
        }

        public long downloadSpeed() {
            return downloadSpeed;
        }

        public long uploadSpeed() {
            return uploadSpeed;
        }
    }
}
