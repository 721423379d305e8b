/*
 * Keeps one controller per process that runs the sign-in dialog's network calls and reports their
 * progress on the default EventBus instead of through return values. Each public method posts a
 * state-0 event, starts the request, and later posts state 1 with a fastjson-parsed bean on
 * success or state 2 on a Volley error. Screens must subscribe to ZjtxSignInShowAdEvent or
 * ZjtxSignInDataEvent to see results.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZjtxSignInDialogController {

	/**
	 * Holds the application context, so the singleton keeps no reference to the Activity that
	 * first asked for it.
	 */
	private Context appContext;
	/**
	 * volatile makes the double-checked locking in getIns work: other threads see only a fully
	 * constructed instance.
	 */
	private volatile static ZjtxSignInDialogController instance;
	private final ZjtxSignDialogNetController netController;

	private ZjtxSignInDialogController(Context context) {
		appContext = context.getApplicationContext();
		netController = new ZjtxSignDialogNetController(appContext);
	}

	/**
	 * Only the first caller's context is used; later calls return the existing instance and ignore
	 * their context.
	 */
	public static ZjtxSignInDialogController getIns(Context context) {
		if (instance == null) {
			synchronized (ZjtxSignInDialogController.class) {
				if (instance == null) {
					instance = new ZjtxSignInDialogController(context);
				}
			}
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
		}
		ZjtxSignInDialogController zjtxSignInDialogController = instance;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return zjtxSignInDialogController;
	}

	/**
	 * The id goes into the ad-info URL; events use states 0 (started), 1 (loaded, with bean) and 2
	 * (failed).
	 */
	public void hasShowCloseAd(final int id) {
		EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
		netController.getAdInfo(id, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The JSON object is turned back into text so fastjson can map its top-level
				// fields onto the bean.
				ZjtxSignInShowAdBean bean = JSON.parseObject(response.toString(), ZjtxSignInShowAdBean.class);
				EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, bean));
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
		});
		for (int i = 0;
			 i < 10;
			 i++) {
		}
	}

	/**
	 * Same three-state pattern as hasShowCloseAd, using ZjtxSignInDataEvent and the POST sign-in
	 * request.
	 */
	public void postDouble() {
		// Posted before the request starts, so a subscriber can show loading before state 1 or 2
		// arrives.
		EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
		netController.postSignInfo(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ZjtxSignInDoubleBean zjtxSignInDoubleBean = JSON.parseObject(response.toString(), ZjtxSignInDoubleBean.class);
				EventBus.getDefault().post(new ZjtxSignInDataEvent(1, zjtxSignInDoubleBean));
				for (int i = 0;
					 i < 10;
					 i++) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}
		});
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}
}
