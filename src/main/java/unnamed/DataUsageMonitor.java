/*
 * Lazily created singleton that holds one data-usage listener.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.DataUsageListener;

/**
 * 流量使用的监听登记：持有当前页面登记的监听
 */
public class DataUsageMonitor {

    private static DataUsageMonitor instance;
    private DataUsageListener listener;

    public static synchronized DataUsageMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new DataUsageMonitor();
        }
        return instance;
    }

    /**
     * Only one listener is held, so each call replaces the previous one, and null clears it.
     */
    public void setListener(DataUsageListener listener) {
        this.listener = listener;
    }
}
