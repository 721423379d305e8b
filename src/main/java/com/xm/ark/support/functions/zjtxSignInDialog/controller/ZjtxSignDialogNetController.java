/*
 * Sends the sign-in dialog's two HTTP requests through the BaseNetController request builder: a
 * POST with an empty JSON body for sign-in data and a GET whose URL carries an ad id. Results go
 * only to the Volley listeners the caller passes in. An exception thrown while building or queuing
 * a request is caught and dropped, and then neither listener is called.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现签到数据网络请求逻辑实现
 *
 */
public class ZjtxSignDialogNetController extends BaseNetController {

	private static final String logTag = StringDecoder.decode("");

	/**
	 * Protected constructor and package-private methods: within this code only
	 * ZjtxSignInDialogController, in the same package, creates and calls it.
	 */
	protected ZjtxSignDialogNetController(Context context) {
		super(context);
	}

	void postSignInfo(final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
		final String url = getUrl(StringDecoder.decode(""));
		try {
			JSONObject jsonObject = new JSONObject();
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(success)
					.Fail(error)
					.Method(Request.Method.POST)
					.build()
					.request();
		} catch (Exception e) {
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Overrides the BaseNetController hook for this controller's function name.
	 */
	@Override
	protected String getFunName() {
		String s = StringDecoder.decode("");
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return s;
	}

	void getAdInfo(final int id, final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
		// The id is appended to the second URL part as text, for example id 7 adds "7".
		final String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + id);
		try {
			JSONObject jsonObject = new JSONObject();
			requestBuilder()
					.Url(url)
					.Json(jsonObject)
					.Success(success)
					.Fail(error)
					.Method(Request.Method.GET)
					.build()
					.request();
		} catch (Exception e) {
		}
		for (int i = 0;
			 i < 10;
			 i++) {
		}
	}
}
