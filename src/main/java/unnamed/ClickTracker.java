/*
 * Sends a click event to EventTracker, with the value stored under the key "value".
 */
package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * 点击埋点
 */
public class ClickTracker {

    public static void trackClick(String event, String value) {
        EventTracker.trackKeyValues(event, "value", value);
    }
}
