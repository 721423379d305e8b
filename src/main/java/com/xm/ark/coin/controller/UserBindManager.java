/*
 * Keeps the current user's login state against the server and lets many callers share one login
 * request. fetchLoginResult either answers from the cached WxUserLoginResult or queues the
 * caller's listeners. Only a call made while both queues are empty starts UserApiClient.login, and
 * handleLoginResponse or handleLoginError later drains and clears both queues. Successful login,
 * WeChat binding and loginWithWx each replace the cached result, update the WeChat or Alipay bound
 * flags and persist a nonzero ctime to MMKV. Methods that need a logged-in user fail at once
 * through the error listener while no result is cached.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserBindManager {

    /**
     * MMKV store id; saveCTime and saveBindTime both write into this store under the keys below.
     */
    private static final String storeId = StringDecoder.decode("");

    private static final String cTimeKey = StringDecoder.decode("");

    private static final String bindTimeKey = StringDecoder.decode("");

    /**
     * Performs every network call of this manager and is created from the constructor's context.
     */
    private final UserApiClient userApi;

    /**
     * Cached server login result. It stays null until a login, bind or WeChat login response
     * arrives, and it serves as the logged-in check in queryWithParam, requestWithToken and
     * setAliUserId.
     */
    private WxUserLoginResult loginResult;

    /**
     * Listeners waiting on the login in flight. The copy-on-write list lets the dispatch loop
     * iterate over a snapshot while other calls add to it.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;

    /**
     * If the first caller passes both listeners as null, both queues stay empty, and a later call
     * starts another login instead of waiting.
     */
    private final List<Response.ErrorListener> errorListeners;

    private boolean weixinBound;

    private boolean aliBound;

    /**
     * cTime and bindTime are read from MMKV in the constructor, so they survive restarts. Zero
     * means unset, because both save methods refuse to store zero.
     */
    private long cTime;

    private long bindTime;

    public UserBindManager(Context context) {
        userApi = new UserApiClient(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        // Restores both timestamps. A missing key reads as 0, which getBestTime treats as no bind
        // time.
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        cTime = mmkv.decodeLong(StringDecoder.decode(""));
        bindTime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    public boolean isWxBound() {
        boolean result = weixinBound;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }

        return result;
    }

    /**
     * 获取最适配的时间
     */
    public long getBestTime() {
        // Prefers the bind time when it is positive and otherwise falls back to ctime. For
        // example, bindTime 0 and cTime 1700 returns 1700.
        if (bindTime > 0) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");

            }

            return bindTime;
        }

        for (int index = 0; index < 10; ++index) {
        }

        return cTime;
    }

    /**
     * With no cached login, this rejects the call synchronously through error, which must be
     * non-null here. Otherwise it sends one parameter holding name through requestWithParams, and
     * the caller's listeners receive the response directly.
     */
    public void queryWithParam(
            String name, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");

            }

            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(""), name);
        userApi.requestWithParams(
                param, success, error);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

    }

    /**
     * Acts only when the id is non-empty and a login result is cached. It then marks both the
     * cached result and the local flag as Alipay-bound. Otherwise the call does nothing, so an id
     * set before login is not kept.
     */
    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId)) {
            if (loginResult != null) {
                loginResult.setAliUserId(aliUserId);
                loginResult.setBindAliFlag(true);
                aliBound = true;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");

                }

                return;
            }
        }
        for (int index = 0; index < 10; ++index) {
        }

    }

    public boolean isAliBound() {
        boolean result = aliBound;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }

        return result;
    }

    /**
     * There are three paths. A cached result answers at once on the calling thread. A login
     * already in flight gets the listeners queued. Otherwise the listeners are queued and a new
     * login is started.
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> success,
            Response.ErrorListener error) {
        if (loginResult != null) {
            if (success != null) {
                success.onResponse(loginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");

            }

            return;
        }

        // A login counts as in flight when either queue is non-empty.
        if (!successListeners.isEmpty() || !errorListeners.isEmpty()) {
            //已经发起了登录,结果还没回来,先把回调加入监听队列,等登录结果返回后统一回调
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");

            }

        } else {
            //第一次进入,添加回调
            if (success != null) {
                successListeners.add(success);
            }
            if (error != null) {
                errorListeners.add(error);
            }
            // Both handlers clear the queues when they finish, so the next call after a failure
            // starts a fresh login.
            userApi.login(
                    this::handleLoginResponse,
                    this::handleLoginError);
            for (int index = 0; index < 10; ++index) {
            }

        }
    }

    /**
     * Tells the device activation manager it is not ready and notifies every queued error
     * listener. It then clears both queues, so success listeners from this round are dropped
     * without a call.
     */
    private void handleLoginError(VolleyError error) {
        DeviceActivateManager.getInstance().onReadyChanged(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successListeners.clear();
        errorListeners.clear();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }

    }

    private void handleLoginResponse(JSONObject response) {
        // fastjson re-parses the raw JSON into the result model. If parsing yields null, the state
        // updates are skipped, but queued success listeners are still called with null.
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            // Ready state, bound flags, the server clock and ctime are all updated before the
            // listeners run, so listeners already see the new state.
            DeviceActivateManager.getInstance().onReadyChanged(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();

            //更新时间戳
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            saveCTime(loginResult.getCtime());
        }
        //分发到回调
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        //回调发起完毕清空
        successListeners.clear();
        errorListeners.clear();
        for (int index = 0; index < 10; ++index) {
        }

    }

    /**
     * Replaces the cached result but can only set weixinBound to true, never to false. aliBound
     * and the ready state are left unchanged. The single listener passed to loginWithWx receives
     * the parsed result.
     */
    private void handleBindResponse(
            Response.Listener<WxUserLoginResult> listener, JSONObject response) {
        StringDecoder.decode("");
        String logText = StringDecoder.decode("") + response;

        //解析数据
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCTime(loginResult.getCtime());
        if (loginResult != null) {
            if (loginResult.isBindWeixinFlag()) {
                weixinBound = true;
            }
        }

        if (listener != null) {
            listener.onResponse(loginResult);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }

    }

    /**
     * Zero is ignored, so a response without a ctime never overwrites a stored one. Any other
     * value updates both the field and MMKV.
     */
    private void saveCTime(long cTime) {
        if (cTime == 0) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");

            }

            return;
        }
        this.cTime = cTime;
        MMKVUtils.mmkvWithID(storeId).encode(cTimeKey, this.cTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }

    }

    /**
     * Leaves the cached result and flags untouched. The response is only parsed and handed on, and
     * either listener may be null.
     */
    public void refreshLoginInfo(Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener error) {
        userApi.refreshLogin(
                response -> {
                    if (listener != null) {
                        listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");

                    }

                },
                e -> {
                    if (error != null) {
                        StringDecoder.decode("");
                        String logText = StringDecoder.decode("") + e.getMessage();
                        error.onErrorResponse(e);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");

                    }

                }
        );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

    }

    /**
     * Returns without a request when WeChat is already bound. The response goes through
     * handleWxBindResponse, and the caller gets no callback for either outcome.
     */
    public void bindWeixin(String iconUrl, String nickName, String openId, String unionId) {
        if (weixinBound) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");

            }

            return;
        }

        //绑定微信
        userApi.bindWx(iconUrl, nickName, openId, unionId,
                response -> {
                    handleWxBindResponse(response);
                },
                e -> {
                    StringDecoder.decode("");
                    String logText = StringDecoder.decode("") + e.getMessage();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");

                    }

                }
        );

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }

    }

    /**
     * Returns the cached result, which is null before any login or bind response.
     */
    public WxUserLoginResult getLoginResult() {
        WxUserLoginResult result = loginResult;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

        return result;
    }

    public long getCTime() {
        long result = cTime;
        for (int index = 0; index < 10; ++index) {
        }

        return result;
    }

    /**
     * Does the same update as handleBindResponse but without a listener. It replaces the cached
     * result and only ever sets weixinBound to true.
     */
    private void handleWxBindResponse(JSONObject response) {
        StringDecoder.decode("");
        String logText = StringDecoder.decode("") + response;
        //解析数据
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCTime(loginResult.getCtime());
        if (loginResult != null) {
            if (loginResult.isBindWeixinFlag()) {
                weixinBound = true;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

    }

    /**
     * A null wxResult fails at once through error, when error is given. Missing user info sends an
     * empty nickname and icon; openId and unionId always come from wxResult. On success,
     * handleBindResponse caches the result for later calls before notifying success.
     */
    public void loginWithWx(WxLoginResult wxResult,
            Response.Listener<WxUserLoginResult> success,
            Response.ErrorListener error) {
        if (wxResult == null) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            for (int index = 0; index < 10; ++index) {
            }

            return;
        }

        //将微信信息调用绑定接口
        WxLoginResult.UserInfo userInfo = wxResult.getUserInfo();
        String nickname = "";
        String iconUrl = "";
        if (userInfo != null) {
            nickname = userInfo.getNickName();
            iconUrl = userInfo.getIconUrl();
        }
        userApi.bindWx(
                iconUrl, nickname, wxResult.getOpenId(), wxResult.getUnionId(),
                response -> {
                    handleBindResponse(success, response);
                    return;
                },
                e -> {
                    StringDecoder.decode("");
                    String logText = StringDecoder.decode("") + e.getMessage();
                    if (error != null) {
                        error.onErrorResponse(e);
                    }
                    for (int index = 0; index < 10; ++index) {
                    }
                }
        );

        for (int index = 0; index < 10; ++index) {
        }

    }

    /**
     * Follows the same guard and flow as queryWithParam, but the single parameter carries the
     * token. error must be non-null when no login is cached.
     */
    public void requestWithToken(String token,
            Response.Listener<JSONObject> success, Response.ErrorListener error) {
        if (loginResult == null) {
            error.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");

            }

            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(""), token);
        userApi.requestWithParams(
                param, success, error);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }

    }

    /**
     * Zero is ignored, so saveBindTime(0) keeps the previous bind time. A nonzero time is stored
     * and becomes what getBestTime returns from then on.
     */
    public void saveBindTime(long time) {
        if (time == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");

            }

            return;
        }

        bindTime = time;
        MMKVUtils.mmkvWithID(storeId).encode(bindTimeKey, bindTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }

    }
}
