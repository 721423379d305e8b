package com.zensaza.traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test side only: Robolectric 4.18.1 has no shadow of NetworkStatsManager and publishes no "netstats" service.
 * install() publishes a service binder so that getSystemService gives a NetworkStatsManager; its device summary
 * adds up the buckets that a test sets for that network type and that start within the asked time.
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager {

    private static final List<long[]> buckets = new ArrayList<>();

    public static void install() {
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
    }

    public static void addBucket(int networkType, long startTime, long rxBytes, long txBytes) {
        buckets.add(new long[]{networkType, startTime, rxBytes, txBytes});
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long startTime,
            long endTime) {
        long rx = 0;
        long tx = 0;
        for (long[] bucket : buckets) {
            if (bucket[0] == networkType && bucket[1] >= startTime && bucket[1] < endTime) {
                rx += bucket[2];
                tx += bucket[3];
            }
        }
        NetworkStats.Bucket summary = new NetworkStats.Bucket();
        ReflectionHelpers.setField(summary, "mBeginTimeStamp", startTime);
        ReflectionHelpers.setField(summary, "mEndTimeStamp", endTime);
        ReflectionHelpers.setField(summary, "mRxBytes", rx);
        ReflectionHelpers.setField(summary, "mTxBytes", tx);
        return summary;
    }

    @Resetter
    public static void reset() {
        buckets.clear();
    }
}
