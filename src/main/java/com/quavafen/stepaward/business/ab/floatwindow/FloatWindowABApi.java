package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkConfig;
import com.obraren.tool.network.NetworkRequests;
import com.obraren.tool.network.response.IResponse;

public class FloatWindowABApi {

    public static void fetch(IResponse<FloatWindowABBean> callback) {
        NetworkRequests.create(NetworkConfig.getUrl(StringDecoder.decode(""))).fetch(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
