/*
 * Sends the daily sign-in requests: signing in, collecting the sign reward, switching the red
 * packet and asking for the sign status. Each method builds a request with NetworkCache for a URL
 * made by NetworkParams and passes the caller's IResponse to execute. The methods return nothing,
 * so results reach the caller only through that callback.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 每日签到的接口
 */
public class SignModel {

    public static void signIn(IResponse<SignResponseData> response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void receiveSignAward(IResponse<SignDialogRewardResData> response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * The off flag goes out as this request's one parameter; the other three requests send no
     * parameters.
     */
    public static void switchRedPack(boolean off, IResponse<String> response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), off)
                .execute(response);
    }

    /**
     * The IResponse here is raw, so the type of the result is not checked at compile time.
     */
    public static void requestSignStatus(IResponse response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(response);
    }
}
