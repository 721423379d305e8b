/*
 * Queues statistics events in one DelayedEventDispatcher and uploads the JSON it hands back as
 * POST requests to a host chosen by the subclass. submit and flush only delegate to the
 * dispatcher, which is given this controller; as a JsonResultCallback, the controller takes the
 * JSON in onJsonResult. Every request is made through newRequestBuilder, whose internal listener
 * returns the uploaded data to the dispatcher through addData on success. The dispatcher is the
 * only state shared between the submit side and the request callbacks.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DelayedEventDispatcher;
import unnamed.JsonResultCallback;
import unnamed.StatSubmitter;

abstract class BaseStatCacheNetController extends BaseNetController implements JsonResultCallback, StatSubmitter {
    /**
     * Created with this controller as its callback, so queued events, flushes and successful
     * uploads all meet in the same dispatcher instance.
     */
    private final DelayedEventDispatcher dispatcher = new DelayedEventDispatcher(this);

    protected BaseStatCacheNetController(Context context) {
        super(context);
    }

    /**
     * Final, so every subclass sends requests under the same function name.
     */
    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 以POST请求上报json数据
     */
    @Override
    public void onJsonResult(JSONObject json) {

        // getHost() is read on each upload, so a host change takes effect on the next batch;
        // build() must come before request(), which sends it.
        newRequestBuilder().setUrl(getHost())
                .setJson(json)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    // Only local work happens here; giving the data back to the dispatcher is done
                    // by the internal listener from newRequestBuilder, which runs first.
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String errorDesc = StringDecoder.decode("") + error.getMessage();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .build()
                .request();
    }

    /**
     * @return 网络请求的host
     */
    protected abstract String getHost();

    /**
     * Final, so no subclass can bypass the dispatcher; when a request is sent is up to the
     * dispatcher, not this method.
     */
    @Override
    public final void submit(String event, JSONObject properties) {
        dispatcher.track(event, properties);
    }

    /**
     * Overridable, so subclasses that override it must call super to reach the dispatcher.
     */
    @Override
    public void flush() {
        dispatcher.flush();
    }

    /**
     * The internal listener receives the request's transformed JSON, not the server reply, and
     * passes it to dispatcher.addData; its setter is package-private, so only this package can
     * wire it.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        return new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .setInternalListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dispatcher.addData(response);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
    }
}
