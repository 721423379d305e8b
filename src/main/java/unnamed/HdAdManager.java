/*
 * Process-wide singleton that fetches an interactive ad description over HTTP and turns it into
 * HdAdData for a caller's listener. It also offers a helper that fires a GET and ignores the
 * reply. loadHdAd hands the URL and two Volley callbacks to AdConfigLoader2. The success callback
 * parses a JSON string field of the response into an HdAdBean and rejects it when parsing gives
 * nothing or the jump protocol is empty. Listener callbacks on these paths are posted to the UI
 * thread, and a null listener receives nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class HdAdManager {

    private static final String configKey = StringDecoder.decode("");

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * activity alive.
     */
    private Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile HdAdManager instance;

    private final AdConfigLoader2 adLoader;

    private HdAdManager(Context context) {
        appContext = context.getApplicationContext();
        adLoader = new AdConfigLoader2(appContext);
    }

    /**
     * A null listener is ignored; otherwise onFail is posted to the UI thread, so callers never
     * receive it on a network thread.
     */
    private void sendFailCallback(HdAdListener listener,String message){
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The context is only used by the first call that creates the instance; later calls ignore the
     * argument.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    // Fire-and-forget GET request; the response is ignored.
    public void pingUrl(String url) {
        // Null or empty URLs are skipped without sending a request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("");
                message += error.getMessage();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        // The request is queued on the shared NetWorker queue and nothing is returned to the
        // caller.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                new JSONObject(),
                listener,
                errorListener
        );
        NetWorker.getRequestQueue(appContext).add(jsonObjectRequest);
    }

    public void loadHdAd(String url,HdAdListener listener) {

        Response.Listener<JSONObject> success = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives an empty string when the field is absent, and the bean check
                // below turns that case into a failure.
                String str = response.optString(StringDecoder.decode(""));
                final HdAdBean bean = JSON.parseObject(str, HdAdBean.class);
                if (bean == null) {
                    sendFailCallback(listener, StringDecoder.decode(""));
                    return;
                }
                // A bean without a jump protocol is treated as unusable and reported as a failure.
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    sendFailCallback(listener, StringDecoder.decode(""));
                    return;
                }

                // With no listener, a successful response is parsed and then dropped.
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            HdAdData adData = new HdAdData(bean,listener);
                            listener.onAdLoaded(adData);
                        }
                    });
                }

            }
        };
        Response.ErrorListener fail = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors pass the Volley error message straight to onFail.
                sendFailCallback(listener,error.getMessage());
            }
        };

        adLoader.load(url, success, fail);
    }
}
