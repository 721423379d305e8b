/*
 * Implements the Alipay service for login authorization, payment and opening a signing page. Login
 * starts at callAliLoginAuthorize. It returns a locally stored Alipay user id when the user
 * service already has one. Otherwise it fetches a compressed sign string from the backend through
 * AliLoginNetController, decompresses it and may append a suffix. It then runs AuthTask on a
 * pooled thread, parses the reply with AuthResult and binds the ids on the backend before
 * reporting success. Each stage reports a tracking event through AdCoreManager, and init must run
 * before any login call because it creates the network controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Created in init and used both to fetch the login sign and to bind the Alipay ids afterwards,
     * so login depends on init having run.
     */
    private AliLoginNetController aliLoginNetController;

    /**
     * Time in milliseconds of the last accepted sign request, 0 meaning none yet; getAiLoginSign
     * compares against it to drop repeat calls within 1000 ms.
     */
    private long aiLoginTime;


    /**
     * Runs the blocking Alipay authorization on CommonCachedExecutors with orderInfo being the
     * prepared sign from getAiLoginSign. Success leads to a backend bind and then
     * back.onLoginSuccessful. Each failure before the bind calls back.onLoginFailure once and
     * records a step-3 event.
     */
    private void aliLogin(final Activity activity, final String orderInfo, final IAliCallback back) {
        //在线程池中执行
        CommonCachedExecutors.runInThread(new Runnable() {
            /**
             * 支付宝登录
             */
            @Override
            public void run() {
                try {
                    //未集成支付宝SDK时抛出ClassNotFoundException
                    Class.forName(AuthTask.class.getName());
                    // Step 1, the launch of authorization, is reported before authV2 runs whether
                    // or not the Alipay app is installed; the check only selects the description
                    // argument.
                    if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    } else {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    }
                    AuthTask authTask = new AuthTask(activity);
                    // The second argument asks the SDK to show its loading UI; passing true to
                    // AuthResult strips the enclosing characters from the parsed ids.
                    Map<String, String> result = authTask.authV2(orderInfo, true);
                    AuthResult authResult = new AuthResult(result, true);
                    final String resultStatus = authResult.getResultStatus();
                    final String resultMessage = StringDecoder.decode("") + resultStatus;
                    // Only one status value counts as success; any other value, including null
                    // when the reply lacked the status key, takes the failure branch.
                    if (StringDecoder.decode("").equals(resultStatus)) {

                        final String aliId = authResult.getAlipayOpenId();
                        final String aliUserId = authResult.getUserId();
                        // Step 2 is recorded before the bind request, so it appears even when the
                        // bind later fails.
                        aliLoginTrack(2, StringDecoder.decode(""), aliUserId, aliId);

                        //同步登录结果到自己应用后台
                        aliLoginNetController.bindAli(aliId,
                                aliUserId,
                                response -> {
                                    // Only the Alipay user id is saved to the account and returned
                                    // to the caller; the openId goes only into tracking.
                                    IUserService userService = ModuleService.getService(IUserService.class);
                                    userService.saveAliInfoToAccount(aliUserId);
                                    final AliLoginResult aliLoginResult = new AliLoginResult();
                                    aliLoginResult.setAliUserId(aliUserId);
                                    back.onLoginSuccessful(aliLoginResult);
                                    bindingAliUserIdTrack(true, StringDecoder.decode(""), aliUserId, aliId);
                                },
                                error -> {
                                    // A bind error reaches the caller as a login failure although
                                    // authorization succeeded, and is tracked as a bind event
                                    // rather than step 3.
                                    final String loginResultMsg = StringDecoder.decode("") + error.toString();
                                    back.onLoginFailure(loginResultMsg);
                                    bindingAliUserIdTrack(false, loginResultMsg, aliUserId, aliId);
                                });

                    } else {
                        //登录失败回调
                        final String errorMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                        // The caller receives only the status appended to a prefix, while the
                        // tracked message formatted above also carries the memo.
                        final String errorCallbackMsg = StringDecoder.decode("") + resultStatus;
                        back.onLoginFailure(errorCallbackMsg);
                        aliLoginTrack(3, errorMsg, null, null);
                    }
                } catch (ClassNotFoundException e) {
                    // Reached when AuthTask is absent at runtime; the caller gets a failure and
                    // step 3 is tracked.
                    final String errorMsg = StringDecoder.decode("");
                    back.onLoginFailure(errorMsg);
                    aliLoginTrack(3, errorMsg, null, null);
                }
            }
        });
    }

    /**
     * 支付宝授权登录，获取openid和userId
     */
    @Override
    public void callAliLoginAuthorize(Activity ctx, boolean isVip, IAliCallback back) {
        // The cached path answers synchronously on the caller's thread; the other path answers
        // later from the network or worker callbacks.
        IUserService userService = ModuleService.getService(IUserService.class);
        //这里会校验本地是否已用支付宝登陆的信息，如果登陆过则本地获取，不获取后台秘钥
        if (userService.hasBindAliInfo()) {
            // The cached path still emits a successful bind tracking event, with no openId.
            bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            final AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            back.onLoginSuccessful(aliLoginResult);
        } else {
            getAiLoginSign(ctx, isVip, back);
        }
    }

    /**
     * 获取登录签名（授权登录）
     */
    private void getAiLoginSign(final Activity ctx, boolean isVip, final IAliCallback loginCallback) {
        //防抖 1s以内不调取
        if (!(aiLoginTime == 0 || System.currentTimeMillis() - aiLoginTime >= 1000)) {
            // A dropped call returns without invoking loginCallback. Example: last accepted at
            // 10000 ms, a call at 10600 is 600 ms later and dropped; a call at 11000 passes and
            // resets the time.
            StringDecoder.decode("");
            return;
        }
        //记录当前点击时间
        aiLoginTime = System.currentTimeMillis();
        // The time is stamped before this asynchronous request, so the 1 s window counts from the
        // request start. A null response, a missing sign key, a JSONException or a network error
        // all end in loginSignFailure.
        aliLoginNetController.getAiLoginSign(response -> {
                    //压缩过的签名数据本地进行解压
                    try {
                        if (null != response && response.has(StringDecoder.decode(""))) {
                            //将压缩后的签名信息解压
                            String aliSign = CompressorUtils.decompress(response.getString(StringDecoder.decode("")));

                            // A suffix is added only when the decompressed sign lacks a given
                            // marker, and isVip picks which of two suffixes, so a sign already
                            // containing the marker passes through unchanged.
                            if (!aliSign.contains(StringDecoder.decode(""))) {
                                if (isVip) {
                                    aliSign += StringDecoder.decode("");
                                } else {
                                    aliSign += StringDecoder.decode("");
                                }
                            }
                            //支付宝登录
                            aliLogin(ctx, aliSign, loginCallback);
                        } else {
                            loginSignFailure(StringDecoder.decode(""), loginCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loginSignFailure(StringDecoder.decode(""), loginCallback);
                    }
                },
                error -> {
                    //业务服务器获取加密字符串失败
                    loginSignFailure(StringDecoder.decode(""), loginCallback);
                });
    }

    /**
     * 获取登录签名失败
     */
    private void loginSignFailure(String errorMsg, IAliCallback loginCallback) {
        // Shared failure path for the sign stage: notifies the caller first, then records a step-3
        // event.
        loginCallback.onLoginFailure(errorMsg);
        aliLoginTrack(3, errorMsg, null, null);
    }

    /**
     * 支付宝登录埋点
     *
     * @param step       节点, 1.拉起支付宝授权  2.授权成功  3.登录失败
     * @param desc       描述
     * @param wechatCode 支付宝 userId，可为空
     * @param aliNo      支付宝 openId，可为空
     */
    private void aliLoginTrack(int step, String desc, String wechatCode, String aliNo) {
        // Builds the payload with step, desc and one fixed field, adding each id only when
        // non-empty. The event is still reported if a put throws, so it may carry fewer fields.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), step);
            json.put(StringDecoder.decode(""), desc);
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(wechatCode)) {
                json.put(StringDecoder.decode(""), wechatCode);
            }
            if (!TextUtils.isEmpty(aliNo)) {
                json.put(StringDecoder.decode(""), aliNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreManager.reportEvent(StringDecoder.decode(""), json);
    }

    /**
     * 绑定用户到业务后台结果回调相关埋点
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String desc, String aliNo, String wechatCode) {
        // Same pattern for the bind result; callers pass the user id as aliNo and the openId as
        // wechatCode, the reverse of how they fill aliLoginTrack.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), isSuccess);
            json.put(StringDecoder.decode(""), desc);
            if (!TextUtils.isEmpty(aliNo)) {
                json.put(StringDecoder.decode(""), aliNo);
            }
            if (!TextUtils.isEmpty(wechatCode)) {
                json.put(StringDecoder.decode(""), wechatCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreManager.reportEvent(StringDecoder.decode(""), json);
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // Creates the controller used by getAiLoginSign and by aliLogin's bind step.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    /**
     * payV2 blocks, so it runs on a pooled thread and its result is posted to the UI thread before
     * back is called. A null map gives 502, and an absent PayTask class gives 501.
     */
    @Override
    public void pay(final Activity activity, final String orderInfo, final IAliPayCallBack back) {
        //在线程池中执行
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //未集成支付宝SDK时抛出ClassNotFoundException
                    Class.forName(PayTask.class.getName());
                    PayTask alipay = new PayTask(activity);
                    final Map<String, String> payResult = alipay.payV2(orderInfo, true);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (payResult != null) {
                                String resultStatus = payResult.get(StringDecoder.decode(""));
                                String resultMsg = payResult.get(StringDecoder.decode(""));
                                if (StringDecoder.decode("").equals(resultStatus)) {
                                    back.paySuccess();
                                } else {
                                    try {
                                        // A numeric status becomes the fail code: "42" gives
                                        // payFail(42, resultMsg), while null or a non-numeric
                                        // status throws here and falls to code 500.
                                        int resultCode = Integer.parseInt(resultStatus);
                                        back.payFail(resultCode, resultMsg);
                                    } catch (Exception e) {
                                        back.payFail(500, StringDecoder.decode(""));
                                    }
                                }
                            } else {
                                back.payFail(502, StringDecoder.decode(""));
                            }

                        }
                    });
                } catch (ClassNotFoundException e) {
                    // This outcome calls back on the worker thread, unlike the others, which reach
                    // it through runInUIThread.
                    back.payFail(501, StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public void subscribe(Context ctx, String signPageUrl) {
        // FLAG_ACTIVITY_NEW_TASK lets ctx be any Context, not only an Activity, when starting the
        // intent built from a decoded action and the page URI.
        Uri uri = Uri.parse(signPageUrl);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
