/*
 * Manages the user's coins and profile through a lazily created singleton that wraps a
 * UserNetController. Each successful response is parsed into a UserInfoBean and broadcast on the
 * default EventBus as UserEvent 2. getUserInfo also posts UserEvent 1 before its request and
 * UserEvent 3 when the request fails. Coin changes go through submitAction or
 * submitOptionalAction, and only addCoin reports back to its caller directly.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.services.IUserService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户金币：加减金币与用户信息，结果以 UserEvent 通知（1 请求中，2 成功，3 失败）
 */
public class CoinManager {

    /**
     * volatile together with the nested null checks in getInstance means only one instance is
     * built, and other threads never see a half-built one.
     */
    private static volatile CoinManager instance;
    private final UserNetController netController;

    private CoinManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        // The context passed on later getInstance calls is ignored.
        netController = new UserNetController(context.getApplicationContext());
    }

    public static CoinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager(context);
                }
            }
        }
        return instance;
    }

    public void addCoin(int coin, int reason, String tag, final IUserService.IAddCoinCallback callback) {
        netController.submitAction(coin, reason, tag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Broadcasts the new user info before calling the callback, so EventBus
                // subscribers are updated first.
                UserInfoBean userInfoBean = notifyUserInfo(response);
                if (callback != null) {
                    callback.onSuccess(userInfoBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // An add failure only reaches the callback. No UserEvent 3 is posted, unlike
                    // in getUserInfo.
                    callback.onFail(error.getMessage());
                }
            }
        });
    }

    public void subtractCoin(int delta, int type, String tag) {
        // Uses submitOptionalAction, and only a success has any effect: it broadcasts the updated
        // user info. Errors are ignored and nothing reports back to the caller.
        netController.submitOptionalAction(delta, type, tag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                notifyUserInfo(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void refreshUserInfo() {
        // Refreshes only through the EventBus events, because no listener is passed.
        getUserInfo(null);
    }

    public void getUserInfo(final ICommonRequestListener<UserInfoBean> listener) {
        // Posted before the request starts, so subscribers can show a loading state. It is then
        // followed by either event 2 or event 3.
        EventBus.getDefault().post(new UserEvent(1));
        netController.requestUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // notifyUserInfo runs first and posts event 2, then the parsed bean is handed to
                // the listener through NetRequestNotify.
                NetRequestNotify.success(listener, notifyUserInfo(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new UserEvent(3));
                NetRequestNotify.error(listener, error.getMessage());
            }
        });
    }

    private UserInfoBean notifyUserInfo(JSONObject response) {
        // Turns the org.json object back into text and parses it with fastjson into UserInfoBean.
        // Only fields that match the bean are mapped.
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        EventBus.getDefault().post(new UserEvent(2, userInfoBean));
        return userInfoBean;
    }
}
