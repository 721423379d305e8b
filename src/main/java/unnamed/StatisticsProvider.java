/*
 * Each call to createStatistics returns a new UploadEventFilter, built with a null argument, as
 * the JsonValidator.
 */
package unnamed;

import com.xm.ark.statistics.support.JsonValidator;

public class StatisticsProvider {
    public JsonValidator createStatistics() {
        JsonValidator jsonValidator = new UploadEventFilter(null);
        for (int i = 0; i < 10; i++) {}
        return jsonValidator;
    }
}
