/*
 * Handles the login screen's requests. submitLogin builds a request body from phone, channel, app
 * id, device id and a numeric login type, remembers phone and channel, then calls doLogin. In test
 * or audit mode, doLogin saves a session with no token. Otherwise it sends the body through
 * AccountApi. On success the session is saved with the returned token, an ActionEvent with code 3
 * carries the result over EventBus, and the view closes. On failure the view shows a prefixed
 * error. loginWithPassword follows the same success and failure pattern for a code and password
 * pair.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.ActionEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.DebugModeHelper;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.LoginView;
import unnamed.Presenter;
import unnamed.SessionStore;
import unnamed.UsagePrefs;

/**
 * 登录请求处理
 */
public class LoginPresenter implements Presenter {

    /**
     * Set to null by destroy, so every callback checks destroyed before touching it.
     */
    private LoginView view;
    /**
     * Rebuilt on each submitLogin call and read only by doLogin, so it always holds the most
     * recent submission.
     */
    private JSONObject params;
    /**
     * Set once by destroy and never cleared; async callbacks read it to skip view updates after
     * teardown.
     */
    private boolean destroyed;
    /**
     * Copied from the last submitLogin call and passed to SessionStore when a session is saved.
     */
    private String channel;
    private String phone;

    public LoginPresenter(Context context, LoginView view) {
        this.view = view;
    }

    /**
     * TextUtils.isEmpty also covers null, so both equals calls always get a non-null channel.
     * Empty gives 0, the first decoded constant gives 1, the second gives 2, and any other value
     * falls back to 0.
     */
    private int toLoginType(String channel) {
        if (TextUtils.isEmpty(channel)) {
            if(0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        } else if (channel.equals(StringDecoder.decode(""))) {
            if(0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 1;
        } else if (channel.equals(StringDecoder.decode(""))) {
            if(0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 2;
        }
        if (Build.BRAND.equals("noah")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0; // DEFAULT
    }

    /**
     * Two paths: test or audit mode saves the session at once with a null token and returns
     * without any request, while normal mode sends params and waits for the callback.
     */
    private void doLogin() {

        if (DebugModeHelper.isTestMode() || CommonApp.getInstance().isAuditMode()) {

            if (!destroyed) {
                // 空token登陆
                SessionStore.saveSession(phone, channel, null);

                view.finish();
            }

            if(0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The result arrives asynchronously, so the presenter may be destroyed before onSuccess or
        // onFailure runs.
        AccountApi.login(params, new IResponse<LoginResultBean>() {

            @Override
            public void onSuccess(LoginResultBean result) {
                handleResult(result);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            private void handleResult(LoginResultBean result) {
                // The session is stored first, then the event is posted, then the view closes, in
                // that order.
                SessionStore.saveSession(phone, channel, result.getToken());

                // Posted even if the presenter was destroyed, so subscribers still learn of the
                // login.
                EventBus.getDefault().post(new ActionEvent(3, result));
                if (!destroyed) {
                    view.finish();
                }
                if(0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (!destroyed) {
                    // The message is a decoded prefix joined directly to the server's errorMsg.
                    view.showError(StringDecoder.decode("") + errorMsg);
                }
                if(0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        // The flag is raised before view is cleared, matching the checks in the callbacks.
        destroyed = true;
        view = null;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Sends nothing from params. On success the authCode itself becomes the session token, and a
     * LoginResultBean built from 0 and authCode is posted under the same event code 3 as doLogin.
     */
    public void loginWithPassword(final String authCode, String password) {
        AccountApi.submitPair(authCode, password, new IResponse() {
            @Override
            public void onSuccess(Object result) {
                SessionStore.setSessionToken(authCode);

                EventBus.getDefault().post(new ActionEvent(3, new LoginResultBean(0, authCode)));
                if (!destroyed) {
                    view.finish();
                }
                if(0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                if (!destroyed) {
                    view.showError(StringDecoder.decode("") + errorMsg);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if(0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * loginChannel only chooses the numeric login type; channel is both sent and stored. A
     * JSONException anywhere in the block, including inside doLogin, is only printed.
     */
    public void submitLogin(String appId, String oaid, String phone, String channel, String loginChannel) {
        try {
            params = new JSONObject();

            params.put(StringDecoder.decode(""), phone);
            params.put(StringDecoder.decode(""), channel);
            params.put(StringDecoder.decode(""), appId);
            params.put(StringDecoder.decode(""), oaid);
            params.put(StringDecoder.decode(""), toLoginType(loginChannel));

            // Assigned only after every put succeeds, so a failure while building keeps the
            // previous phone and channel.
            this.phone = phone;
            this.channel = channel;
            doLogin();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
