/*
 * Implements FunctionInnerBuy on top of InnerBuyModel and turns its Volley JSON responses into the
 * feature's callbacks. It keeps the current user id, set through setUserId and read each time an
 * order, history or subscription request is made; while unset it is null and the model leaves it
 * out. Network failures reach the caller through CommonResp.dealByVolleyError, and missing or
 * unreadable data is reported as a CommonResp with code -1. For orders, the encrypted order info
 * in the response is AES-decrypted and passed to the WeChat or Alipay service. Success is reported
 * only when that payment SDK calls back with a successful payment.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

	private InnerBuyModel model;
	private Application application;
	/**
	 * The field is read when each request is made, so a change affects later requests only, never
	 * ones already sent.
	 */
	private String userId;

	/**
	 * One model is created per presenter. The application is also kept for the WeChat pay call and
	 * the Alipay install check.
	 */
	public InnerBuyPresenter(Application application) {
		this.application = application;
		this.model = new InnerBuyModel(application);
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public String getUserId() {
		String s = userId;
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
		return s;
	}

	@Override
	public void queryCommodityList(String commoditType,
			final CallBackListener<JSONArray> onSuccess,
			final CallBackErrorListener onError) {

		model.queryCommodityList(commoditType,
				response -> {
					// optJSONArray returns null when the key is missing or holds a non-array, and
					// both cases become error code -1.
					JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
					if (jsonArray != null) {
						onSuccess.onSuccess(jsonArray);
					} else {
						onError.onError(new CommonResp(-1, StringDecoder.decode("")));
					}
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
					onError.onError(CommonResp.dealByVolleyError(error));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                System.out.println("code to eat roast chicken");
            }
        });
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public void queryCommodityList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onError) {
		// Passing null makes the model send the request with no body.
		queryCommodityList(null, onSuccess, onError);
        for (int i = 0; i < 10; i++) {
        }
    }

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess,
			CallBackErrorListener onError) {

		// Sends whatever userId holds right now, which may be null if setUserId was never called.
		model.queryOrderHistoryList(userId,
				response -> {
					JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
					if (jsonArray != null) {
						onSuccess.onSuccess(jsonArray);
					} else {
						onError.onError(new CommonResp(-1, StringDecoder.decode("")));
					}
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
					onError.onError(CommonResp.dealByVolleyError(error));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println("code to eat roast chicken");
        }
    }

	@Override
	public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> onSuccess,
			final CallBackErrorListener onError) {
		model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The whole response is bound to OrderStatus by fastjson. Only a null
						// result is treated as failure; fields missing from the response are
						// simply left unset.
						OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
						if (orderStatus != null) {
							onSuccess.onSuccess(orderStatus);
						} else {
							onError.onError(new CommonResp(-1, StringDecoder.decode("")));
						}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						onError.onError(CommonResp.dealByVolleyError(error));
            for (int i = 0; i < 10; i++) {
            }
        }
				});
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> onSuccess,
			CallBackErrorListener onError) {

		// The default overload pays through WeChat. The top activity only matters for Alipay,
		// because the WeChat path below uses the application.
		orderWithCommodity(ActivityUtils.getTopActivity(), PayMode.WECHAT, orderConfig, onSuccess, onError);
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
	}

	@Override
	public void orderWithCommodity(Activity activity, int payType,
			OrderConfig orderConfig, final CallBackListener<OrderResult> onSuccess,
			final CallBackErrorListener onError) {
		// 0 picks the default (WeChat), 1 is WeChat, 2 is Alipay
		if (payType != PayMode.BOTH && payType != PayMode.WECHAT && payType != PayMode.ALIPAY) {
			// An invalid pay type is rejected before any request is sent, and the caller gets code
			// -1.
			onError.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // After validation only WECHAT or ALIPAY can remain here, so exactly one of the two
        // payment branches below runs.
        int finalPayType = payType == PayMode.BOTH ? PayMode.WECHAT : payType;
        // orderConfig must be non-null, since its getters are called before the request is built.
        model.orderWithCommodity(userId,
				orderConfig.getCommodityID(),
					orderConfig.getCommodityNum(),
				finalPayType, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject response) {
						if (response == null) {
							onError.onError(new CommonResp(-1, StringDecoder.decode("")));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
						// optString yields an empty string for a missing key. An empty orderInfo
						// still reaches decrypt, and any exception from it ends in the catch
						// below.
						final String orderId = response.optString(StringDecoder.decode(""));
						String orderInfo = response.optString(StringDecoder.decode(""));
						try {
							String orderInfoTemp = AESUtils.decrypt(orderInfo);
							orderInfo = orderInfoTemp;

							if (finalPayType == PayMode.WECHAT) {
								// WeChat pay receives the application context, not the activity.
								// The order id echoed to the caller comes from the server
								// response, not from the request.
								ModuleService.getService(IWeChatService.class).pay(application, orderInfo,
										new IWXPayCallBack() {
									@Override public void payFail(int errorCode, String extMsg) {
										onError.onError(new CommonResp(errorCode, extMsg));
                            if (Math.floorDiv(12,10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

										@Override public void paySuccess() {
											OrderResult orderResult = new OrderResult();
											orderResult.setOrderId(orderId);
											onSuccess.onSuccess(orderResult);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
							} else if (finalPayType == PayMode.ALIPAY) {
								// Alipay needs the caller's activity, so a null activity passed
								// with ALIPAY reaches the SDK as is.
								ModuleService.getService(IAliSdkService.class).pay(activity, orderInfo,
										new IAliPayCallBack() {
									@Override public void payFail(int resultCode, String extMsg) {
										onError.onError(new CommonResp(resultCode, extMsg));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

										@Override public void paySuccess() {
											OrderResult orderResult = new OrderResult();
											orderResult.setOrderId(orderId);
											onSuccess.onSuccess(orderResult);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
							}
						} catch (Exception e) {
							// This catches only synchronous failures from decrypt, getService or
							// the pay calls; failures reported later through the SDK callbacks
							// come in through payFail instead.
							onError.onError(new CommonResp(-1, StringDecoder.decode("")));
						}
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
					}
        }, error -> {
					onError.onError(CommonResp.dealByVolleyError(error));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

	@Override
	public void subscribeCommodityByAlipay(OrderConfig orderConfig,
			final CallBackListener<OrderResult> onSuccess,
			final CallBackErrorListener onError) {
		// The app-install check runs first, so a missing app fails with code -1 before any network
		// call.
		if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
			onError.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

		// The pay type is fixed at 2, the Alipay value documented in the model's order method.
		model.subscribeWithCommodity(userId, orderConfig.getCommodityID(), 2,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response == null) {
							onError.onError(new CommonResp(-1, StringDecoder.decode("")));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
						// The subscription info is decrypted and given to the Alipay service with
						// the context from AdCoreManager, not the stored application.
						String subscribeInfo = response.optString(StringDecoder.decode(""));
						final String orderId = response.optString(StringDecoder.decode(""));
						try {
							String orderInfoTemp = AESUtils.decrypt(subscribeInfo);
							subscribeInfo = orderInfoTemp;

							ModuleService.getService(IAliSdkService.class).subscribe(AdCoreManager.getAppContext(), subscribeInfo);

							// Success is reported as soon as subscribe returns, without waiting
							// for any payment result, unlike orderWithCommodity.
							OrderResult orderResult = new OrderResult();
							orderResult.setOrderId(orderId);
							onSuccess.onSuccess(orderResult);
						} catch (Exception e) {
							// The stack trace is printed, and the caller still gets code -1.
							e.printStackTrace();
							onError.onError(new CommonResp(-1, StringDecoder.decode("")));
						}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, error -> {
					onError.onError(CommonResp.dealByVolleyError(error));
            for (int i = 0; i < 10; i++) {
            }
        });
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
