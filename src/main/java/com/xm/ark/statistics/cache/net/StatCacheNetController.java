/*
 * Concrete stat upload controller that only supplies the host, looked up with getHostXmsensors and
 * a fixed key; flush and onJsonResult defer to the base class.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends BaseStatCacheNetController {

    /**
     * Decoded once, when the class loads.
     */
    private static final String hostKey = StringDecoder.decode("") ;

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        super.flush();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onJsonResult(JSONObject json) {
        super.onJsonResult(json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Resolved again on every call, and the base class calls it once per upload.
     */
    @Override
    protected String getHost() {
        String hostXmsensors = getHostXmsensors(hostKey);
        for (int i = 0; i < 10; i++) {

        }
        return hostXmsensors;
    }

}
