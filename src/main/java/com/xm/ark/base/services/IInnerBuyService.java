/*
 * Declares the in-app purchase module by combining IModuleService with FunctionInnerBuy, plus a
 * no-op EmptyService. The purchase calls cover listing commodities, placing or subscribing orders,
 * querying order status and history, and holding a user id. The query and order methods take a
 * CallBackListener and CallBackErrorListener pair for their result. EmptyService calls neither
 * listener, so callers get no callback, and because the user id is never stored, getUserId returns
 * null.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

/**
 * 内购模块能力
 */
@Keep
public interface IInnerBuyService extends IModuleService , FunctionInnerBuy {

    /**
     * Interface fields are implicitly public static final, so this one TAG value is shared by
     * every implementer of the interface.
     */
    String TAG = StringDecoder.decode("");

    /**
     * Implements only FunctionInnerBuy, not IModuleService, so an instance cannot be used where
     * the full IInnerBuyService type is required.
     */
    final class EmptyService implements FunctionInnerBuy {
        private static final String ERROR_MSG = StringDecoder.decode("");

        public EmptyService() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        /**
         * Neither listener is called, so a caller gets no commodity list and no error.
         */
        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void queryCommodityList(String chargeType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Order placement without an Activity: no order is made and neither listener hears back,
         * so no OrderResult is ever produced.
         */
        @Override
        public void orderWithCommodity(OrderConfig payInfo, CallBackListener<OrderResult> listener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * The Activity and payType overload behaves like the three-argument one: payType is not
         * checked and nothing is called back.
         */
        @Override
        public void orderWithCommodity(Activity activity, int payType, OrderConfig payInfo, CallBackListener<OrderResult> listener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void subscribeCommodityByAlipay(OrderConfig payInfo, CallBackListener<OrderResult> listener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void queryOrderStatus(String orderNum, CallBackListener<OrderStatus> listener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * The history query returns no JSONArray and reports no error; both callbacks are left
         * uncalled.
         */
        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
            String errorMsg = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * The id is dropped rather than stored, which is why getUserId below cannot return it.
         */
        @Override
        public void setUserId(String userId) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String getUserId() {
            for (int i = 0; i < 10; i++) {}
            return null;
        }


    }

}
