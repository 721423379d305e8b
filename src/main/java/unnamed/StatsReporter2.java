/*
 * Builds small JSON payloads and sends them as events through AdCoreManager.reportEvent. One
 * payload carries a success flag, a position id and a cost; the other carries a time and a
 * position id. If a JSONException is thrown while the object is being filled, it is printed and
 * the possibly partial object is still reported.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 {
    public static String getTypeName(int type) {
        // Type 1 selects one encoded label; every other value selects the second.
        return StringDecoder.decode(type == 1 ? "" : "");
    }

    public static void reportEvent(boolean success, int positionId, long cost) {
        JSONObject extraInfos = new JSONObject();
        try {
            extraInfos.put(StringDecoder.decode(""), success);
            extraInfos.put(StringDecoder.decode(""), positionId);
            extraInfos.put(StringDecoder.decode(""), cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreManager.reportEvent(StringDecoder.decode(""), extraInfos);
    }

    public static void reportTiming(boolean success, long time, int positionId) {
        JSONObject extraInfos = new JSONObject();
        try {
            extraInfos.put(StringDecoder.decode(""), time);
            extraInfos.put(StringDecoder.decode(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreManager.reportEvent(StringDecoder.decode(""), extraInfos);
    }
}
