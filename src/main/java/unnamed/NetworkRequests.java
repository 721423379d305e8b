/*
 * Three static helpers, each of which fetches from a decoded endpoint URL through
 * NetworkCache.getLaunchCache. Each hands the caller's IResponse to execute, so results arrive
 * only through that callback and the methods return nothing. requestJsonData also sends the given
 * id as a request parameter.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

public class NetworkRequests {
    // 请求字符串数据
    public static void requestStringData(IResponse<String> callback) {
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    // 请求整数数据
    public static void requestIntegerData(IResponse<Integer> callback) {
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    // 请求JSON数据
    public static void requestJsonData(String id, IResponse<JSONObject> callback) {
        // The id is sent under a decoded parameter name.
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), id)
                .execute(callback);
        for(int i = 0; i < 10; i++) {}
    }
}
