/*
 * JsonValidator that rejects events whose name is in the blocked set; a null set lets every event
 * through, and the JSON body is never inspected.
 */
package unnamed;

import com.xm.ark.statistics.support.JsonValidator;

import java.util.Set;

import org.json.JSONObject;

/**
 * 上报前的事件过滤：名单内的事件不上报（名单为空时全部上报）
 */
public class UploadEventFilter implements JsonValidator {

    private final Set<String> blockedEvents;

    public UploadEventFilter(Set<String> blockedEvents) {
        // Stores the caller's set as given, so later changes to that set change which events are
        // blocked.
        this.blockedEvents = blockedEvents;
    }

    @Override
    public boolean validate(String event, JSONObject jsonObject) {
        return blockedEvents == null || !blockedEvents.contains(event);
    }
}
