/*
 * Declares the in-app purchase contract: binding a user id, querying order status, order history
 * and commodity lists, placing orders with a pay mode, and subscribing through Alipay. Each query
 * or order call reports through a success listener typed to its result or an error listener.
 * Nested annotation types group the commodity-type strings and pay-mode ints, and Lombok @Data
 * classes carry order input and results. @Keep keeps these names through code shrinking.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

import lombok.Data;

public interface FunctionInnerBuy {

    @Keep
    void setUserId(String userId);

    String getUserId();

    /**
     * 查询内购订单的状态
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> successInterface, CallBackErrorListener errorInterface);

    /**
     * 查询内购订单的历史信息
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> successInterface, CallBackErrorListener errorInterface);

    /*
     * 查询商品列表
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> successInterface, CallBackErrorListener errorInterface);

    /**
     * 通过类型获取商品列表
     */
    @Keep
    void queryCommodityList(@CommodityType String goodsType, CallBackListener<JSONArray> successInterface, CallBackErrorListener errorInterface);

    /*
     * 下单
     */
    @Keep
    void orderWithCommodity(Activity activity, final int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> successInterface, CallBackErrorListener errorInterface);

    /**
     * 下单
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successInterface, CallBackErrorListener errorInterface);

    /**
     * 订阅支付接口
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> successInterface, CallBackErrorListener errorInterface);

    /**
     * Not a StringDef, so applying it checks nothing; it only groups the commodity-type constants.
     */
    @Keep
    @interface CommodityType {
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");


    }

    /**
     * IntDef lets lint flag an int outside 0, 1 and 2 where a value is annotated with PayMode.
     */
    @Keep
    @IntDef({PayMode.WECHAT, PayMode.ALIPAY, PayMode.BOTH})
    @interface PayMode {
        int BOTH = 0;
        int WECHAT = 1;
        int ALIPAY = 2;
    }

    @Keep
    @Data
    class OrderResult {
        private String orderId;
    }

    @Keep
    @Data
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;
    }

    @Keep
    @Data
    class OrderConfig {
        @Keep
        private String commodityID;

        @Keep
        private int commodityNum;

        /**
         * Declaring toString makes Lombok skip generating its own, so this format is used.
         */
        @Override
        public String toString() {
            // getCommodityID and getCommodityNum are the getters Lombok generates from the fields.
            return StringDecoder.decode("") + getCommodityID() + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }
    }

}
