package unnamed;

import org.json.JSONObject;

/**
 * 描述   : Json对象结果的回调
 */
public interface JsonResultCallback {
    /**
     * json 结果回调
     */
    void onJsonResult(JSONObject jsonObject);
}
