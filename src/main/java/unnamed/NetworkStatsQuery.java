/*
 * Reads device-wide traffic totals from NetworkStatsManager for mobile and WiFi over a time range.
 * All four queries go through one helper that turns a failed lookup into null, which callers
 * report as zero bytes.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;

/**
 * 本机流量的查询（NetworkStatsManager 的设备汇总），单位字节；查不到时为 0
 */
public class NetworkStatsQuery {

    private static NetworkStatsQuery instance;
    private final NetworkStatsManager manager;

    private NetworkStatsQuery(NetworkStatsManager manager) {
        this.manager = manager;
    }

    public static synchronized NetworkStatsQuery getInstance(NetworkStatsManager manager) {
        // Replaces the cached instance whenever a different manager is passed, so queries always
        // use the most recently passed manager.
        if (instance == null || instance.manager != manager) {
            instance = new NetworkStatsQuery(manager);
        }
        return instance;
    }

    /** 从 startTime 到现在，移动网络收发的字节数 */
    public long queryMobileUsage(Context context, long startTime) {
        NetworkStats.Bucket bucket = query(ConnectivityManager.TYPE_MOBILE, startTime, System.currentTimeMillis());
        // Sums received and sent bytes: 1,000 received plus 500 sent gives 1,500.
        return bucket == null ? 0L : bucket.getRxBytes() + bucket.getTxBytes();
    }

    /** 从 startTime 到现在，WiFi 收发的字节数 */
    public long queryWifiUsage(Context context, long startTime) {
        NetworkStats.Bucket bucket = query(ConnectivityManager.TYPE_WIFI, startTime, System.currentTimeMillis());
        return bucket == null ? 0L : bucket.getRxBytes() + bucket.getTxBytes();
    }

    /** startTime 到 endTime 之间，移动网络上行（发送）的字节数 */
    public float queryUpload(Context context, long startTime, long endTime) {
        NetworkStats.Bucket bucket = query(ConnectivityManager.TYPE_MOBILE, startTime, endTime);
        // The long byte count widens to float, which keeps about seven significant digits, so very
        // large totals lose precision.
        return bucket == null ? 0f : bucket.getTxBytes();
    }

    /** startTime 到 endTime 之间，移动网络下行（接收）的字节数 */
    public float queryDownload(Context context, long startTime, long endTime) {
        NetworkStats.Bucket bucket = query(ConnectivityManager.TYPE_MOBILE, startTime, endTime);
        return bucket == null ? 0f : bucket.getRxBytes();
    }

    private NetworkStats.Bucket query(int networkType, long startTime, long endTime) {
        try {
            // Passes a null subscriber id to the device summary query.
            return manager.querySummaryForDevice(networkType, null, startTime, endTime);
        } catch (RemoteException | SecurityException e) {
            return null;
        }
    }
}
