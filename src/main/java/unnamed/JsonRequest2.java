/*
 * Sends a request with parameters copied from an org.json object, then converts the fastjson reply
 * into org.json for the callback.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 向服务器发一个 JSON 请求，把答复的数据交给回调
 */
public class JsonRequest2 {

    public void send(JSONObject params, ResultCallback<JSONObject> callback) {
        RequestBuilder request = NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")));
        // A null params object sends the request with no added parameters.
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                request.addParam(key, params.opt(key));
            }
        }
        request.execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                try {
                    // The reply is converted through its JSON text. A null body becomes an empty
                    // object, and a parse failure goes to onError.
                    callback.onSuccess(new JSONObject(data == null ? "{}" : data.toJSONString()));
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure code is dropped; only the message reaches the callback.
                callback.onError(msg);
            }
        });
    }
}
