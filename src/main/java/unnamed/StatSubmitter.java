/*
 * Takes named events with JSON properties and flushes pending ones; StatisticsDispatcher feeds a
 * StatCacheNetController through it.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 提交统计事件并可立即刷新
 */
public interface StatSubmitter {

    void submit(String event, JSONObject properties);

    void flush();
}
