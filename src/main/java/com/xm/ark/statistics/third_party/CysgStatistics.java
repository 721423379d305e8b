/*
 * Uploads a statistics event to a remote endpoint through Volley. execUpload nests the caller's
 * event JSON, the service's request header and an identifier built from the product id and Android
 * ID into one JSON body. It then queues a POST to the URL that getUrl picks from the service's
 * test flag. No response or error listener is attached, and any exception while building the
 * request is swallowed, so callers learn nothing of failures.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, final String event, final JSONObject json) {
        final IModuleSceneAdService serve = getService();
        try {
            JSONObject param = new JSONObject();
            JSONObject json2 = new JSONObject();
            JSONObject ext = serve.getRequestHeader();
            json2.put(StringDecoder.decode(""), ext);
            json2.put(StringDecoder.decode(""), serve.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            // This changes the caller's JSON object in place: a flag and, when a header exists,
            // one field copied from it are added before nesting.
            json.put(StringDecoder.decode(""), true);
            if (ext != null) {
                json.put(StringDecoder.decode(""), ext.optString(StringDecoder.decode("")));
            }
            json2.put(StringDecoder.decode(""), json);
            json2.put(StringDecoder.decode(""), event);
            param.put(StringDecoder.decode(""), json2);
            param.put(StringDecoder.decode(""), 0);
            param.put(StringDecoder.decode(""), 0);
            RequestQueue queue = NetWorker.getRequestQueue(context);
            // The null listeners mean nothing here reacts to the response or to network errors.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), param, null, null);
            queue.add(jsonRequest);
        } catch (Exception ignored) {
        }

        long threshold = 67108864L;
        if (System.currentTimeMillis() < threshold) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the test endpoint when the service reports test mode, otherwise the official
     * endpoint.
     */
    public String getUrl() {
        final IModuleSceneAdService serve = getService();
        if (serve.isTest()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return TEST_URL;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return OFFICIAL_URL;
    }
}
