/*
 * Turns a batch of cached Stat records into one upload JSON and passes it to the callback,
 * together with the time that has passed since this uploader was created.
 */
package unnamed;

import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 把取出的缓存事件组装成一次上报，交给结果回调发出
 */
final class StatUploader {

    private final JsonResultCallback callback;
    /**
     * The creation time; an uploader created at 1000 that uploads at 4500 reports 3500.
     */
    private final long createTime = TimeCompat.currentTimeMillis();

    StatUploader(JsonResultCallback callback) {
        this.callback = callback;
    }

    void upload(List<Stat> stats) {
        // For a null or empty batch nothing is built and the callback is not called.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONObject json = StatUtils.buildUploadJson(stats, TimeCompat.currentTimeMillis() - createTime);
        // When buildUploadJson returns null, the batch is dropped without a callback.
        if (json != null) {
            callback.onJsonResult(json);
        }
    }
}
