/*
 * Resolves a promotion link for a numeric promotion ID and either hands it to a callback or opens
 * it. getLink rejects non-positive IDs, answers repeated IDs from an in-memory cache, and
 * otherwise asks PromoteNetController for the link, caching whatever string the reply holds.
 * notifyResult alone decides success, treating an empty or sentinel link as failure. jumpLink
 * builds on getLink: it passes a good link to LaunchHelper inside decoded prefix and suffix text,
 * and shows a toast when the lookup fails.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    /**
     * Created lazily by getInstance with double-checked locking, and volatile so other threads see
     * a fully built object.
     */
    private volatile static PromoteManager instance;
    private PromoteNetController netController;
    /**
     * Keyed by promotion ID and holding the raw reply string, including empty or sentinel values,
     * so a repeated ID skips the network even when its earlier answer counted as a failure.
     */
    private Map<Integer, String> linkCache = new HashMap<>();
    private Context appContext;


    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        // Keeps the application context so the instance holds no shorter-lived context.
        appContext = context.getApplicationContext();
    }

    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }


    public void getLink(final int promoteId, final IPromoteCallback callback) {
        // IDs of zero or below fail at once without a request.
        if (promoteId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(promoteId)) {
            notifyResult(linkCache.get(promoteId), callback);
            return;
        }
        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives an empty string when the field is missing, which notifyResult
                // reports as a failure.
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(promoteId, link);
                notifyResult(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are not cached, so the next call for the same ID tries the network again.
                callback.getLinkResult(false, null);
            }
        });
    }

    /**
     * 跳转链接
     *
     * @param promoteId 推广ID
     */
    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean api, String link) {
                if (api) {
                    LaunchHelper.launchFromJson(appContext, StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void notifyResult(String link, final IPromoteCallback callback) {
        // Failure covers null, the empty string and one decoded sentinel value.
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            callback.getLinkResult(false, null);
        } else {
            callback.getLinkResult(true, link);
        }

    }
}
