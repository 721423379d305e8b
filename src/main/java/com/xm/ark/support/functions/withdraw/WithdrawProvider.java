/*
 * Builds a withdrawal request as a fluent chain and hands it to a WithdrawOutsideController that
 * each provider creates for itself. Callers set listeners and an id through chained setters, then
 * call withdraw or customizeWithdrawApply. Both entry points first require scene params with a
 * non-empty Wx app id and Wx secret, and throw NullPointerException otherwise. If the user service
 * reports no bound account for the chosen channel, the matching login runs first, and the
 * controller is called only from that login's success callback. Login failures go to the fail
 * listener kept here, which newRequest clears.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackCompat;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class WithdrawProvider implements IWithdraw, IParam {

    /**
     * Created in the constructor with newRequest already called; fail, success, withdrawId and
     * newRequest all forward to it.
     */
    private final WithdrawOutsideController outsideController;
    /**
     * Kept alongside the controller's copy so that login failures, which happen before the
     * controller is reached, can still be reported. When it is null, such failures are dropped.
     */
    private ResultListener<WithdrawError> failListener;

    private WithdrawProvider() {
        outsideController = new WithdrawOutsideController(AdCoreManager.getAppContext()).newRequest();
    }

    /**
     * Returns a new instance on every call, since the constructor is private.
     */
    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> fail) {
        // Stored here as well as forwarded, because notifyFailure reads only this field.
        this.failListener = fail;
        outsideController.fail(fail);
        return this;
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> success) {
        outsideController.success(success);
        return this;
    }

    @Override
    public IWithdraw withdrawId(int id) {
        // Stores the id as a controller parameter under a key obtained from StringDecoder.
        outsideController.param(StringDecoder.decode(""), id);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        outsideController.newRequest();
        // Cleared so that a fail listener from an earlier chain is not called by a later login
        // failure.
        failListener = null;
        return this;
    }

    @Override
    public void withdrawTasks() {
        outsideController.withdrawTasks();
    }

    @Override
    public void customizeWithdrawApply(int type, double amount, int id) {
        // Delegates with a null account.
        customizeWithdrawApply(null, type, amount, id);
    }

    @Override
    public void customizeWithdrawApply(final String account, final int type, final double amount, final int id) {
        // The scene params, Wx app id and Wx secret are checked before the type branch, so even
        // type 2, the Ali path, throws NullPointerException when the Wx config is missing.
        if (AdCoreManager.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // Type 1 takes the Wx path and type 2 the Ali path. Any other type falls through both
        // branches, so nothing is called, not even the fail listener.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                outsideController.customizeWithdrawApply(account, type, amount, id);
            } else {
                AdCoreManager.wxLogin(AdCoreManager.getAppContext(), new IWxCallback() {

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // A null result, or any result code other than 0, counts as a failure; a
                        // null result reports an empty message.
                        if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                            notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg() /*失败原因空*/));
                            return;
                        }
                        // The parameters are captured as finals, so the apply runs with the
                        // original arguments once login succeeds.
                        outsideController.customizeWithdrawApply(account, type, amount, id);
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                        WxCallbackCompat.onResp(this, resp);
                    }
                });
            }
        } else {
            if (type == 2) {
                if (userService.hasBindAliInfo()) {
                    outsideController.customizeWithdrawApply(account, type, amount, id);
                } else {
                    // The Ali login is given the current top activity, whereas the Wx login is
                    // given the app context.
                    AdCoreManager.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginFailure(String s) {
                            notifyFailure(new WithdrawError(s));
                        }

                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            outsideController.customizeWithdrawApply(account, type, amount, id);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void withdraw() {
        // Same three config checks as customizeWithdrawApply. This method has no type, so it
        // always takes the Wx path.
        if (AdCoreManager.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            outsideController.withdraw();
        } else {
            AdCoreManager.wxLogin(AdCoreManager.getAppContext(), new IWxCallback() {

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                        notifyFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg() /*失败原因空*/));
                        return;
                    }
                    // doWithdraw makes the same controller call as the bound-account branch above.
                    doWithdraw();
                }

                @Override
                public void onResp(BaseResp resp) {
                    WxCallbackCompat.onResp(this, resp);
                }
            });
        }
    }

    /**
     * Does nothing when no fail listener is set. It is called from login callbacks, which can run
     * after withdraw or customizeWithdrawApply has already returned.
     */
    void notifyFailure(WithdrawError error) {
        if (failListener != null) {
            failListener.onResult(error);
        }
    }

    void doWithdraw() {
        outsideController.withdraw();
    }
}
