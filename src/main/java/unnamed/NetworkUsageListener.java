/*
 * Single callback carrying four values when network or data usage changes.
 */
package unnamed;

/**
 * 网络与流量状态变化的回调：网络状态、网络名、剩余流量文字、是否已到提醒线
 */
public interface NetworkUsageListener {

    void onUsageChanged(String state, String product, String usage, boolean isEnough);
}
