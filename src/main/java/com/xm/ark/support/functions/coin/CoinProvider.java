/*
 * Lazily created singleton that wraps a CoinNetController and a WithdrawNetController. Each public
 * method forwards its arguments to one network call and adapts the Volley callbacks. Small helpers
 * turn a JSONObject response into a bean parsed by fastjson, a JSONArray taken from one key, or a
 * CommonResp with code 0. Every Volley error becomes a CommonResp through dealByVolleyError.
 * Results reach the caller only through the given listeners, never as return values.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币功能：金币与提现接口的结果转成回调
 */
public class CoinProvider {

    /**
     * volatile to support the double-checked locking in getInstance.
     */
    private static volatile CoinProvider instance;
    private final CoinNetController coinNetController;
    private final WithdrawNetController withdrawNetController;

    /**
     * Both controllers are built once with AdCoreManager's application Context and reused for
     * every request.
     */
    private CoinProvider() {
        coinNetController = new CoinNetController(AdCoreManager.getAppContext());
        withdrawNetController = new WithdrawNetController(AdCoreManager.getAppContext());
    }

    public static CoinProvider getInstance() {
        if (instance == null) {
            synchronized (CoinProvider.class) {
                if (instance == null) {
                    instance = new CoinProvider();
                }
            }
        }
        return instance;
    }

    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        coinNetController.getCoinConfigList(response -> {
            // optJSONArray gives null for a missing key or a value that is not an array, which
            // goes to errorListener with code -1. Otherwise fastjson parses the array text into
            // CoinConfig beans.
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                listener.onSuccess(JSON.parseArray(array.toString(), CoinConfig.class));
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        }, error -> errorListener.onError(CommonResp.dealByVolleyError(error)));
    }

    public void getUserCoinDetailInfo(String advId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Extracts the array the same way as getCoinConfigList but passes the raw JSONArray on
        // without parsing it.
        coinNetController.getUserCoinDetailInfo(advId, arrayListener(listener, errorListener), errorListener(errorListener));
    }

    public void getCoinConfig(String advId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        // beanListener maps the whole response object onto CoinConfig.
        coinNetController.getCoinConfig(advId, beanListener(CoinConfig.class, listener), errorListener(errorListener));
    }

    public void getUserCoinInfo(String advId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        coinNetController.getUserCoinInfo(advId, beanListener(UserCoinInfo.class, listener), errorListener(errorListener));
    }

    public void addCoin(String advId, int coinCount, Double money, String typeId,
                        CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The boxed money value is passed to the controller exactly as given.
        coinNetController.addCoin(advId, coinCount, money, beanListener(OperateCoinInfo.class, listener), errorListener(errorListener));
    }

    public void subtractCoin(String advId, int coinCount, Double money,
                             CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        coinNetController.subtractCoin(advId, coinCount, money, beanListener(OperateCoinInfo.class, listener), errorListener(errorListener));
    }

    public void generateCoin(String advId, int createTime, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // The raw response object is passed through unchanged by the method reference.
        coinNetController.generateCoin(advId, createTime, listener::onSuccess, errorListener(errorListener));
    }

    public void getWithdrawList(String advId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsWithdrawPage(advId, arrayListener(listener, errorListener), errorListener(errorListener));
    }

    public void getAllWithdrawList(String advId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsAllWithdrawPage(advId, arrayListener(listener, errorListener), errorListener(errorListener));
    }

    public void withdrawApplyWithdrawId(int withdrawCashId, String deviceId, String advId,
                                        CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(withdrawCashId, deviceId, advId, commonListener(listener), errorListener(errorListener));
    }

    /**
     * Overload without withdrawCashId that calls the controller's matching overload; both
     * overloads report success as a CommonResp with code 0.
     */
    public void withdrawApplyWithdrawId(String deviceId, String advId,
                                        CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(deviceId, advId, commonListener(listener), errorListener(errorListener));
    }

    /**
     * Serialises the org.json object to text and parses it again with fastjson into the requested
     * type.
     */
    private static <T> Response.Listener<JSONObject> beanListener(Class<T> type, CallBackListener<T> listener) {
        return response -> listener.onSuccess(JSON.parseObject(response.toString(), type));
    }

    /**
     * Shared by the list-type calls: a null from optJSONArray becomes an error with code -1
     * instead of a success carrying null.
     */
    private static Response.Listener<JSONObject> arrayListener(CallBackListener<JSONArray> listener,
                                                               CallBackErrorListener errorListener) {
        return response -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                listener.onSuccess(array);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        };
    }

    private static Response.Listener<JSONObject> commonListener(CallBackListener<CommonResp> listener) {
        // Any delivered response counts as success with code 0; the message is read with
        // optString, which returns an empty string when the key is missing.
        return response -> listener.onSuccess(new CommonResp(0, response.optString(StringDecoder.decode(""))));
    }

    private static Response.ErrorListener errorListener(CallBackErrorListener errorListener) {
        // Converts the Volley error with dealByVolleyError, so callers get a CommonResp here just
        // as they do for the -1 extraction failures.
        return error -> errorListener.onError(CommonResp.dealByVolleyError(error));
    }
}
