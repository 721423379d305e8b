/*
 * Sends account requests for login, a cash record, user info and a key/value submission. Each
 * method builds an endpoint URL with NetworkParams.getUrl from a path that StringDecoder produces.
 * It then takes a request builder from NetworkCache, adds any parameters, and executes it with the
 * caller's IResponse callback. No mutable state is shared between calls.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.zensaza.traffic.bean.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

public class AccountApi {

    public static final String apiBaseUrl = StringDecoder.decode("");
    public static final String apiPathPrefix = StringDecoder.decode("");

    /**
     * Copies each top-level key of the JSON object into the request as a string parameter, so an
     * empty object sends a request with no parameters.
     */
    public static void login(JSONObject game, IResponse<LoginResultBean> err) {
        StringDecoder.decode("");
        RequestBuilder requestBuilder = NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")));
        for (String key : game.keySet()) {
            requestBuilder.addParam(key, game.getString(key));
        }
        // All parameters must be added before this call, because the request is sent here with
        // what the builder holds.
        requestBuilder.execute(err);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static void fetchCash(IResponse<Cash> err) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(err);
        if (0X4000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void fetchUserInfo(IResponse<UserInfo> err) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(err);
        if (0X4000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends key and value under two separate parameter names; the raw IResponse type leaves the
     * result type unchecked.
     */
    public static void submitPair(String key, String value, IResponse err) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), key).addParam(StringDecoder.decode(""), value).execute(err);
        long boo = 10;
        for (int i = 0; i < boo; i++) {
        }
    }
}
