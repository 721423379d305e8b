/*
 * Static entry points for coin features that pass their arguments to the CoinProvider singleton,
 * whose listener pair carries each success or error back to the caller. The add and subtract
 * methods turn a money value of exactly 0 into null before passing it on. Two launch methods
 * instead build a JSON page request and hand it to AdCoreManager.launchPage. That request has a
 * nested parameter object holding a withdraw URL made from the host, a fixed path and the ad slot
 * id. No state is kept between calls.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币入口函数
 */
public class FunctionCoin {

    /**
     * 获取金币配置列表
     *
     * @param listener
     * @param errorListener
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener,
                                         CallBackErrorListener errorListener) {
        // Takes no ad slot id. The list arrives through listener, and failures through
        // errorListener.
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 获取用户金币详情
     * @param advId
     * @param listener
     * @param errorListener
     */
    public static void getUserCoinDetailInfo(String advId,CallBackListener<JSONArray> listener,
                                             CallBackErrorListener errorListener){
        // Detail records come back as a raw JSONArray rather than typed beans.
        CoinProvider.getInstance().getUserCoinDetailInfo(advId,listener,errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取金币兑提现比例
     * @param advId
     * @param listener
     * @param errorListener
     */
    public static void getCoinConfig(String advId,CallBackListener<CoinConfig> listener,
                                     CallBackErrorListener errorListener){
        // Unlike getCoinConfigList, this asks for a single config tied to one ad slot.
        CoinProvider.getInstance().getCoinConfig(advId,listener,errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    /**
     * 获取金币信息
     *
     * @param advId
     * @param listener
     * @param errorListener
     */
    public static void getUserCoinInfo(String advId, CallBackListener<UserCoinInfo> listener,
                                       CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(advId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 添加金币
     *
     * @param advId
     * @param coinCount
     * @param money
     * @param listener
     * @param errorListener
     */
    public static void addCoin(String advId, int coinCount, double money,
                               CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener) {
        // Delegates with a null typeId, so the provider receives no type for this add.
        addCoin(advId, coinCount, money, null, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 添加金币
     *
     * @param advId
     * @param coinCount
     * @param money
     * @param listener
     * @param errorListener
     */
    public static void addCoin(String advId, int coinCount, double money, String typeId,
                               CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener) {
		// The comparison is exact: 0.0 and -0.0 are sent as null, while any non-zero value, such
		// as 0.5 or 1e-9, is boxed and sent as given.
		if (money == 0) {
            CoinProvider.getInstance().addCoin(advId, coinCount, null, typeId, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(advId, coinCount, money, typeId, listener, errorListener);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取提现记录
     *
     * @param advId
     * @param listener
     * @param errorListener
     */
    public static void getWithdrawList(String advId, CallBackListener<JSONArray> listener,
                                       CallBackErrorListener errorListener) {
        // Records come back as a raw JSONArray.
        CoinProvider.getInstance().getWithdrawList(advId, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 拉起提现页面
     *
     * @param context
     * @param advId   广告位id
     */
    public static void launchWithDrawActivity(Context context, String advId) {
        try {
            // The outer object carries a fixed entry plus the nested page parameters.
            JSONObject jsonObject = new JSONObject();
            JSONObject pageParams = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The nested object is added before it is filled. org.json keeps the reference, so
            // entries put afterwards still appear in the string built by toString.
            jsonObject.put(StringDecoder.decode(""), pageParams);
            // The URL is host + fixed path + advId; a null advId is appended as the text "null" by
            // string concatenation.
            pageParams.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + advId);
            // Stores a boolean true here, where the dialog variant stores the integer 1 as its
            // last page parameter.
            pageParams.put(StringDecoder.decode(""), true);
            AdCoreManager.launchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 拉起提现dialog
     * @param context
     * @param advId
     */
    public static void launchWithDrawDialog(Context context, String advId){
        try{
            // Builds the same nested request shape as launchWithDrawActivity; the visible
            // difference is the last page parameter, an integer 1 instead of true.
            JSONObject jsonObject = new JSONObject();
            JSONObject pageParams = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), pageParams);
            pageParams.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + advId);
            pageParams.put(StringDecoder.decode(""),1);
            AdCoreManager.launchPage(context,jsonObject.toString());
        }catch (Exception e){
            // As with the page launcher, errors are only printed and the caller is not told.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    /**
     * 获取所有提现记录
     * @param advId
     * @param listener
     * @param errorListener
     */
    public static void getAllWithdrawList(String advId, CallBackListener<JSONArray> listener,
                                          CallBackErrorListener errorListener) {
        // Same response shape as getWithdrawList; which records are included is decided by the
        // provider.
        CoinProvider.getInstance().getAllWithdrawList(advId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 获取提现信息
     *
     * @param withdrawCashId
     * @param listener
     * @param errorListener
     */
    public static void withdrawApplyWithdrawId(int withdrawCashId, String deviceId, String advId,
                                               CallBackListener<CommonResp> listener,
                                               CallBackErrorListener errorListener) {
        // Sends the chosen withdraw option id together with the device and ad slot ids; the
        // outcome comes back as a CommonResp.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawCashId, deviceId, advId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取提现信息
     *
     * @param listener
     * @param errorListener
     */
    public static void withdrawApplyWithdrawId(String deviceId, String advId,
                                               CallBackListener<CommonResp> listener,
                                               CallBackErrorListener errorListener) {
        // Overload without an option id. It calls the provider's matching overload rather than
        // substituting a default id here.
        CoinProvider.getInstance().withdrawApplyWithdrawId(deviceId, advId, listener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 金币生成
     *
     * @param advId
     * @param createTime
     * @param listener
     * @param errorListener
     */
    public static void generateCoin(String advId, int createTime,
                                    CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // createTime is passed through unchanged as an int; the reply is a raw JSONObject.
        CoinProvider.getInstance().generateCoin(advId, createTime, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 减少金币
     *
     * @param advId
     * @param coinCount
     * @param money
     * @param listener
     * @param errorListener
     */
    public static void subtractCoin(String advId, int coinCount, double money,
                                    CallBackListener<OperateCoinInfo> listener,
                                    CallBackErrorListener errorListener) {
        // Same zero-to-null rule as addCoin, e.g. money 0 sends null and 2.0 sends 2.0, but this
        // call takes no typeId.
        if (money == 0) {
            CoinProvider.getInstance().subtractCoin(advId, coinCount, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(advId, coinCount, money, listener, errorListener);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
