/*
 * The same two operations as StatSubmitter under tracking names: queue an event with attributes,
 * then flush.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件入队与刷新
 */
public interface StatTracker {

    void track(String event, JSONObject attrs);

    void flush();
}
