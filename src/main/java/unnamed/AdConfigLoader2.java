/*
 * Sends a POST with an empty JSON object as the body to the URL that the base controller builds
 * from path, and passes the JSON response or the error to the given listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 互动广告配置请求
 */
public class AdConfigLoader2 extends BaseNetController {

    public AdConfigLoader2(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base controller's hook, and the value comes from StringDecoder.decode.
        return StringDecoder.decode("");
    }

    public void load(String path, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .Url(getUrl(path))
                .Json(new JSONObject())
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
