/*
 * Exposes the in-app purchase feature as a module service by passing every IInnerBuyService call
 * to one InnerBuyPresenter. init creates that presenter, so it must run before any other method;
 * until then the field is null and each delegating call throws NullPointerException. The presenter
 * holds the only state, the user id, and each call's result comes back through the listeners the
 * caller supplies.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

	/**
	 * Null until init runs; every other method uses it without a null check.
	 */
	private InnerBuyPresenter innerBuyPresenter;

	@Override
	public void init(Application application) {
		// The base class is initialised first, then the presenter is built.
		super.init(application);

		// Each init call creates a new presenter, so calling init again drops any user id set
		// before.
		innerBuyPresenter = new InnerBuyPresenter(application);
	}

	@Override
	public void setUserId(String userId) {
		// Stored in the presenter and sent with later order, history and subscription requests.
		innerBuyPresenter.setUserId(userId);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public String getUserId() {
		String userId = innerBuyPresenter.getUserId();
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
		return userId;
	}

	/**
	 * The CommodityType annotation limits callers to the declared values only through lint; at
	 * runtime any string, null included, is passed on.
	 */
	@Override
	public void queryCommodityList(@FunctionInnerBuy.CommodityType String commoditType,
			CallBackListener<JSONArray> onSuccess,
			CallBackErrorListener onError) {

		innerBuyPresenter.queryCommodityList(commoditType, onSuccess, onError);
        for (int i = 0; i < 10; i++) {
        }
    }

	@Override
	public void queryCommodityList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onError) {
		// With no type, the model sends the commodity request with no body.
		innerBuyPresenter.queryCommodityList(onSuccess, onError);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess,
			CallBackErrorListener onError) {

		innerBuyPresenter.queryOrderHistoryList(onSuccess, onError);
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
	}

	@Override
	public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> onSuccess, CallBackErrorListener onError) {
		// orderId may be empty; the model then sends no body at all.
		innerBuyPresenter.queryOrderStatus(orderId, onSuccess, onError);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

	@Override
	public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> onSuccess, CallBackErrorListener onError) {

		// This overload pays through WeChat, using the current top activity.
		innerBuyPresenter.orderWithCommodity(orderConfig, onSuccess, onError);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println("code to eat roast chicken");
        }
    }

	@Override
	public void orderWithCommodity(Activity activity, int payType, FunctionInnerBuy.OrderConfig orderConfig,
			CallBackListener<FunctionInnerBuy.OrderResult> onSuccess,
			CallBackErrorListener onError) {
		innerBuyPresenter.orderWithCommodity(activity, payType, orderConfig, onSuccess, onError);
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
	}

	@Override
	public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig,
			CallBackListener<FunctionInnerBuy.OrderResult> onSuccess,
			CallBackErrorListener onError) {
		// The Alipay install check, and the fixed Alipay pay type, are applied inside the
		// presenter.
		innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, onSuccess, onError);
        for (int i = 0; i < 10; i++) {
        }
    }
}
