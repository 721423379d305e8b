/*
 * Sends one ad statistics event to a server. reportAdStat puts the event's type name (from
 * StatsReporter2) and a trace id into a JSON body. It then posts the body as a SecurityNetRequest
 * to a URL built from a host picked by the network mode, a function name and an action. Both
 * response listeners are empty, so the caller gets no result or error back.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatReportController extends BaseNetController {

    protected AdStatReportController(Context context) {
        super(context);
    }

    /**
     * Network mode 0 selects the first decoded host; any other mode value falls through to the
     * second.
     */
    private String getHostUrl() {
        int netmode = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
        if (netmode == 0) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");

    }

    @Override
    protected String getUrl(String action) {
        // Combines the mode-dependent host, this controller's function name and the given action
        // into the full request URL.
        return NetSeverUtils.getUrl(getHostUrl(), getFunName(), action);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void reportAdStat(String traceId, int event) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(""), StatsReporter2.getTypeName(event));
            jsonBody.put(StringDecoder.decode(""), traceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(getUrl(StringDecoder.decode("")))
                .Json(jsonBody)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                    }
                }).Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }).build()).request();
    }
}
