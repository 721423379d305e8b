/*
 * Issues the request through NetworkCache for a URL built by NetworkParams, and hands the
 * resulting FloatWindowABBean, or the error, to the caller's IResponse.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

public class FloatWindowABApi {

    public static void fetch(IResponse<FloatWindowABBean> callback) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
