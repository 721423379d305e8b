/*
 * Sends the in-app purchase requests to a commerce host: it lists commodities, places orders,
 * checks one order's status, fetches order history and creates subscriptions. Each public method
 * resolves its endpoint with the inherited getUrl, passing one of the static paths, and builds a
 * JSONObject body from its arguments. It then hands that body and the caller's success and error
 * listeners to a SecurityNetRequest built for POST. The method returns at once with no value, so
 * results arrive only through the listeners. The only state is the context given to the base class
 * at construction.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

	/**
	 * Endpoint paths are decoded once, when the class loads, and each is used by exactly one
	 * request method.
	 */
	private static final String commodityListUrl = StringDecoder.decode("");
	private static final String orderUrl = StringDecoder.decode("");
	private static final String orderStatusUrl = StringDecoder.decode("");
	private static final String orderHistoryUrl = StringDecoder.decode("");
	private static final String subscribeUrl = StringDecoder.decode("");

	/**
	 * The constructor is protected, so instances come from this package; InnerBuyPresenter creates
	 * one with the application context.
	 */
	protected InnerBuyModel(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {
		// Unlike the URL paths, this name is decoded again on every call instead of being kept in
		// a static field.
		String funModelName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return funModelName;
	}

	@Override
	protected String getHost() {
		// Overrides the base host with the commerce host supplied by NetSeverUtils.
		String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
         if (Math.floorDiv(12,10) < 0) {
             System.out.println("no, I am going to eat launch");
         }
         return hostCommerceNew;
	}


	public void queryCommodityList(String commoditType,
								   Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {

		String url = getUrl(commodityListUrl);

		// The body stays null when commoditType is null or empty, so the request goes out with no
		// JSON rather than an empty object; the presenter's no-argument overload depends on this
		// by passing null.
		JSONObject json = null;
		if (!TextUtils.isEmpty(commoditType)) {
			json = new JSONObject();
			// A JSONException from put is swallowed, and the request is still sent with whatever
			// the object holds.
			try {
				json.put(StringDecoder.decode(""), commoditType);
			} catch (JSONException ignored) {

			}
		}

		// The listeners are stored in the request and called later, from the request machinery,
		// not from this method.
		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(json)
				.Success(onSuccess)
				.Fail(onError)
				.Method(Request.Method.POST)
				.build();
		netRequest.request();
		if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
	}

	public void orderWithCommodity(String userid, String commodityId, int commodityNum,
								  int payType, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {

		String url = getUrl(orderUrl);

		// The body is always created here. The user id is optional and left out when empty, but
		// the commodity, count and pay type keys are always written.
		JSONObject json = new JSONObject();
		try {
			if (!TextUtils.isEmpty(userid)) {
				json.put(StringDecoder.decode(""), userid);
			}
			// With a null commodityId, org.json's put removes the key instead of storing null, so
			// the field is simply absent.
			json.put(StringDecoder.decode(""), commodityId);
            json.put(StringDecoder.decode(""), commodityNum); // 购买数量
            json.put(StringDecoder.decode(""), payType); // 支付方式：1微信，2支付宝
		} catch (JSONException ignored) {

		}

		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(json)
				.Success(onSuccess)
				.Fail(onError)
				.Method(Request.Method.POST)
				.build();
		netRequest.request();
        for (int i = 0; i < 10; i++) {
        }
	}

	public void queryOrderStatus(String orderId,
								 Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
		String url = getUrl(orderStatusUrl);

		// Like queryCommodityList, an empty orderId leaves the body null instead of sending an
		// empty object.
		JSONObject json = null;
		if (!TextUtils.isEmpty(orderId)) {
			json = new JSONObject();
			try {
				json.put(StringDecoder.decode(""), orderId);
			} catch (JSONException ignored) {

			}
		}

		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(json)
				.Success(onSuccess)
				.Fail(onError)
				.Method(Request.Method.POST)
				.build();
		netRequest.request();
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println("code to eat roast chicken");
        }
	}

	public void queryOrderHistoryList(String userId,
									  Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
		String url = getUrl(orderHistoryUrl);

		// Unlike queryOrderStatus, an empty userId still sends an empty object, {}, rather than no
		// body.
		JSONObject json = new JSONObject();
		try {
			if (!TextUtils.isEmpty(userId)) {
				json.put(StringDecoder.decode(""), userId);
			}
		} catch (JSONException ignored) {

		}

		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(json)
				.Success(onSuccess)
				.Fail(onError)
				.Method(Request.Method.POST)
				.build();
		netRequest.request();
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println("code to eat roast chicken");
        }
	}

	public void subscribeWithCommodity(String userid,
									String commodityId,
									int payType,
									Response.Listener<JSONObject> onSuccess,
									Response.ErrorListener onError ) {
		String url = getUrl(subscribeUrl);

		JSONObject json = new JSONObject();

		try {
			if (!TextUtils.isEmpty(userid)) {
				json.put(StringDecoder.decode(""), userid);
			}
			json.put(StringDecoder.decode(""), commodityId);
			// payType is passed through unchanged; the presenter's only call passes 2.
			json.put(StringDecoder.decode(""), payType);
			// A constant 1 is written under a fourth key on every subscription request.
			json.put(StringDecoder.decode(""), 1);
		} catch (JSONException ignored) {

		}

		SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
				.Url(url)
				.Json(json)
				.Success(onSuccess)
				.Fail(onError)
				.Method(Request.Method.POST)
				.build();
		netRequest.request();
		if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
	}
}
