/*
 * Network controller that gives the base controller its function name through getFunName and holds
 * a key string in funKey. Its protected constructor limits creation to subclasses and code in the
 * same package.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class VolleyNetCommandController extends BaseNetController {

    private final String funKey = StringDecoder.decode("");

    protected VolleyNetCommandController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void requestJson(int method, String uri, String mainUriPrefixHosAddr, String encryptUrl, String cachKey, final Response.Listener<JSONObject> listener, final Response.ErrorListener errListener) {

    }
}
