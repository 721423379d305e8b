/*
 * Declares the account module: user info queries, ad-head login, uuid and cdid binding, Alipay and
 * WeChat binding, adding and subtracting coins, and attribution times. Results are carried by
 * Volley listeners or by the nested IAddCoinCallback. EmptyService implements all of it without
 * network or storage. Several methods report failure at once, on the calling thread and before
 * returning, using COMMON_ERROR, while bindUuidFormAid and updateUserCdid call neither listener.
 * The query methods return false, 0 or null.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 基础模块对外提供的账号相关
 *
 */
@Keep
public interface IUserService extends IModuleService {

    //region android 版本模块

    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /**
     * 获取用户信息
     *
     * @param listener
     * @param errorListener
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    //endregion android 版本模块 完毕

    //region 支付宝相关

    /**
     * 保存账号信息到本地
     *
     * @param jsonData
     */
    void saveAliInfoToAccount(String jsonData);

    /**
     * 判断用户是否绑定了阿里相关账户
     */
    boolean hasBindAliInfo();

    //endregion 支付宝相关 完毕

    //region 微信相关

    /**
     * 保存账号信息到本地
     *
     * @param wxUserInfo
     * @param loginListener 结果回调监听
     * @param errorListener 异常回调监听(网络异常等)
     */
    void bindWeChatInfoToAccount(WxLoginResult wxUserInfo,
                                 Response.Listener<WxUserLoginResult> loginListener,
                                 Response.ErrorListener errorListener);

    /**
     * Overload with a single listener and no separate error listener, so failure is reported
     * inside the WxBindResult itself, as EmptyService below does.
     */
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);
    //endregion 微信相关 完毕

    //region 主应用相关
    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();



    /**
     * 更新绑定微信信息
     */
    void bindWeChat(String unoinId,String openId,String nickname,String avatar);

    //endregion 主应用相关 完毕

    //region 用户任务相关
    void addCoin(int taskId, int amount, String title, IAddCoinCallback listener);
    void subtractCoin(int taskId, int amount, String title);
    //endregion 用户任务相关 完毕

    //region 子功能变量相关

    long getUserAttributionTime();

    long getUserInfoCTime();

    void saveUserSecondAttributionTime(long time);

    /**
     * Callback for addCoin; EmptyService only ever calls onFail, with COMMON_ERROR as res.
     */
    interface IAddCoinCallback{
        void onSuccess(UserInfoBean currentUserInfo);

        void onFail(String res);
    }

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    //endregion 子功能变量相关 完毕

    boolean hasBindIntegralWallInfo();

    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {

        /**
         * Message wrapped in each VolleyError and passed to each onFail call made by this class.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {

            // The null check lets callers pass no error listener; the error is delivered
            // synchronously, before queryUserInfo returns, and the success listener is never
            // called.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }

            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
            // Fails immediately through onFail, and no UserInfoBean is ever produced.
            if (listener != null) {
                listener.onFail(COMMON_ERROR);
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {

            // Same synchronous failure as queryUserInfo: only errorListener fires, with a
            // VolleyError carrying COMMON_ERROR.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void saveAliInfoToAccount(String jsonData) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Returns false, matching the no-op saveAliInfoToAccount: nothing saved means nothing
         * bound.
         */
        @Override
        public boolean hasBindAliInfo() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxUserInfo, Response.Listener<WxUserLoginResult> loginListener, Response.ErrorListener errorListener) {
            // loginListener is never called; the bind is reported as failed through errorListener
            // only.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            // Replies through the success listener with a failed result: success false, code -1,
            // and a message from StringDecoder. A null listener gets nothing.
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(wxBindResult);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns null, not an empty result, so callers must check before reading fields.
         */
        @Override
        public WxUserLoginResult getWxUserInfo() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        @Override
        public boolean hasBindWxInfo() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        /**
         * The four values are discarded, and hasBindWxInfo keeps answering false afterwards.
         */
        @Override
        public void bindWeChat(String unoinId, String openId, String nickname, String avatar) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reports failure through onFail right away; no coins are added and no UserInfoBean is
         * passed.
         */
        @Override
        public void addCoin(int taskId, int amount, String title, IAddCoinCallback listener) {
            if(listener != null) {
                listener.onFail(COMMON_ERROR);
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * No callback exists for this method, so a caller cannot tell that nothing was subtracted.
         */
        @Override
        public void subtractCoin(int taskId, int amount, String title) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * 0 is returned for both attribution times, and saveUserSecondAttributionTime stores
         * nothing that could change it.
         */
        @Override
        public long getUserAttributionTime() {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }

        @Override
        public long getUserInfoCTime() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        /**
         * Neither listener is called, so callers get no JSONObject and no VolleyError.
         */
        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Always false, like the Ali and WeChat binding checks.
         */
        @Override
        public boolean hasBindIntegralWallInfo() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
