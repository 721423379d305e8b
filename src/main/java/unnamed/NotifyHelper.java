/*
 * Persists notification settings sent from the web page in MMKV under fixed keys: whether
 * notifications are allowed and how many to send.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * 通知设置：是否允许通知、通知次数（网页下发）
 */
public class NotifyHelper {

    private static final String KEY_ALLOWED = "notify_allowed";
    private static final String KEY_COUNT = "notify_count";

    public static void setAllowed(boolean allowed) {
        MmkvStore.putBoolean(KEY_ALLOWED, allowed);
    }

    public static void setCount(int count) {
        MmkvStore.putInt(KEY_COUNT, count);
    }
}
