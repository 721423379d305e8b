/*
 * Sends each AdParamsHolder as a Volley JSON request on one static queue shared by every instance.
 * The holder's code picks the HTTP method, its name gives the URL, its extras become the JSON body
 * and its headers are filtered before use. A reply is parsed with fastjson into a ResponseBean
 * whose type depends on the reply's shape, and only its data reaches the callback. Volley errors
 * and parse failures both go through ErrorMapper into the callback's onFailure.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseResponseHandler;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.CommonJsonRequest;
import com.obraren.tool.network.volley.ErrorMapper;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络框架
 */
public class VolleyNetworkClient extends BaseResponseHandler {

    //请求队列
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());

    private final RequestQueue.RequestFilter requestFilter = request -> true;

    @Override
    public <T> NetCall execute(AdParamsHolder holder, final IResponse<T> responseCallback) {
        // Both callbacks run when Volley delivers the result, after the request has been queued.
        CommonJsonRequest jsonObjectRequest = new CommonJsonRequest(
                convertMethod(holder.getCode()),
                normalizeUrl(holder.getName()),
                mapToJson(holder.getExtras()),
                filterParams(holder.getHeaders()),
                response -> parseResponse(responseCallback, response),
                error -> notifyError(responseCallback, error)
        );
        requestQueue.add(jsonObjectRequest);
        // The client returns itself as the call handle, so one instance stands for every request
        // it has sent.
        return this;
    }

    /**
     * Codes 1 to 4 map to GET, POST, PUT and DELETE, while any other code, such as 0 or 5, falls
     * through to TRACE.
     */
    private int convertMethod(int requestType) {
        switch (requestType) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }


    private void parseResponse(IResponse response, JSONObject jsonObject) {
        try {
            ParameterizedType modelType;
            // The array-shaped type is used only when the key exists and holds a JSONArray; a
            // missing key or an object value uses the bean type.
            if (jsonObject.has(StringDecoder.decode("VVJMUQ==")) && jsonObject.get(StringDecoder.decode("VVJMUQ==")) instanceof JSONArray) {
                modelType = resolveResponseType(response);
            } else {
                modelType = resolveBeanType(response);
            }
            // The org.json object is written back to text so that fastjson can bind it to the
            // generic type.
            ResponseBean bean = JSON.parseObject(jsonObject.toString(), modelType);
            notifySuccess(response, bean);
        } catch (Exception e) {
            e.printStackTrace();
            deliverError(response, new ParseError());
        }
    }


    /**
     * Null extras give an empty object; an entry that put rejects is skipped and the rest are
     * kept.
     */
    private JSONObject mapToJson(HashMap<String, Object> extras) {
        JSONObject jsonObject = new JSONObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    jsonObject.put(key, extras.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    private <T> void notifySuccess(IResponse<T> response, ResponseBean<T> model) {
        if (response != null) {
            response.onSuccess(model.data);
        }
    }

    /**
     * Network errors take the same path as parse errors.
     */
    private void notifyError(IResponse response, VolleyError error) {
        deliverError(response, error);
    }

    private <T> void deliverError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            // The mapped pair's first and second values become the two onFailure arguments, and a
            // null callback drops the error silently.
            Pair<String, String> errInfo = ErrorMapper.describeError(error);
            response.onFailure(errInfo.first, errInfo.second);
        }
    }

}
