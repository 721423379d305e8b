/*
 * Persists a single JSONObject as text in a shared-preferences file tied to the app context from
 * AdCoreManager, under a decoded file name and key; saveJson overwrites the stored text and
 * loadJson parses it back.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 独立管理 JSONObject 的持久化。
 */
public class JsonPrefStore {

    private final SharePrefenceUtils prefs;

    public JsonPrefStore() {
        this.prefs = new SharePrefenceUtils(
                AdCoreManager.getAppContext(),
                com.obraren.step_obraren.StringDecoder.decode(""));
    }

    public void saveJson(JSONObject json) {
        prefs.putString(com.obraren.step_obraren.StringDecoder.decode(""), json.toString());
    }

    public JSONObject loadJson() {
        String json = prefs.getString(com.obraren.step_obraren.StringDecoder.decode(""));
        // A missing or empty value gives a new empty object, but stored text that fails to parse
        // gives null, so callers must handle both results.
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }

        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
