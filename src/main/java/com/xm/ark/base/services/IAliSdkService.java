/*
 * Declares the Alipay-facing module contract for payment, login authorization and product
 * subscription, plus a nested no-op implementation. EmptyService accepts every call and returns
 * without touching its arguments or callbacks, so code bound to it sees neither success nor
 * failure.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface IAliSdkService extends IModuleService {

    /**
     * 支付宝支付
     *
     * @param activity
     * @param orderInfo
     */
    void pay(Activity activity, String orderInfo, IAliPayCallBack aliPayCallBack);

    /**
     * 调起支付宝登录授权
     *
     * @param activity
     */
    void callAliLoginAuthorize(Activity activity, boolean fetchWxInfo, IAliCallback callback);

    /**
     * 调用三方SDK 物品订阅
     */
    void subscribe(Context context, String productId);

    /**
     * pay, callAliLoginAuthorize and subscribe never invoke aliPayCallBack or callback here, so
     * callers receive no callback at all.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void pay(Activity activity, String orderInfo, IAliPayCallBack aliPayCallBack) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean fetchWxInfo, IAliCallback callback) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        @Override
        public void subscribe(Context context, String productId) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
