/*
 * Implements IUserService by passing account calls on to other managers. A UserBindManager field
 * handles login, account binding, attribution times and the Ali id. CoinManager, obtained with the
 * inherited mApplication, handles adding and subtracting coins and fetching user info. Two calls
 * go to the WxBindManager singleton instead. Network results come back through Volley Response
 * listeners or the given callbacks rather than as return values. init must run before any method
 * that uses mWxBindManager.
 */
package com.xm.ark.common;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.CoinManager;
import com.xm.ark.coin.controller.UserBindManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import com.xm.ark.base.services.IUserService.IAddCoinCallback;

@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Assigned only in init, so it is null before init. Any method that uses it will throw
     * NullPointerException if it is called first.
     */
    private UserBindManager mWxBindManager;


    /**
     * Hands both listeners to fetchLoginResult. The login result or the error goes to them rather
     * than being returned.
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.fetchLoginResult(listener, errorListener);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public long getUserAttributionTime() {
        long bestTime = mWxBindManager.getBestTime();
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return bestTime;
    }

    /**
     * Reads the bind state from the WxBindManager singleton, not from mWxBindManager, so it does
     * not need init to have run.
     */
    @Override
    public boolean hasBindIntegralWallInfo() {
        boolean wxBind = WxBindManager.getInstance().isWxBind();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxBind;
    }

    /**
     * This overload takes a WxUserInfo and goes through the WxBindManager singleton. The overload
     * that takes a WxLoginResult uses mWxBindManager.loginWithWx instead.
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, listener);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void addCoin(int coin, int reason, String tag, IAddCoinCallback coinCallback) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Wraps the caller's callback so that a null coinCallback is allowed. Success and failure
        // are forwarded only when a callback was supplied.
        CoinManager.getInstance(mApplication).addCoin(coin, reason, tag, new IAddCoinCallback() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (coinCallback != null){
                    coinCallback.onSuccess(userInfoBean);
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFail(String message) {
                if (coinCallback != null){
                    coinCallback.onFail(message);
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        WxUserLoginResult wxUserLoginResult = mWxBindManager.getLoginResult();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxUserLoginResult;
    }

    /**
     * super.init runs first, and then the bind manager is built from the same Application. Every
     * method that uses mWxBindManager depends on this step.
     */
    @Override
    public void init(Application application) {
        super.init(application);
        mWxBindManager = new UserBindManager(application);
    }

    /**
     * Passes the aid and both listeners to queryWithParam; the response arrives as a JSONObject
     * through the listener.
     */
    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mWxBindManager.queryWithParam(aid, listener, errorListener);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same pattern as bindUuidFormAid, but through requestWithToken.
     */
    @Override
    public void updateUserCdid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener response) {
        mWxBindManager.requestWithToken(aid, listener, response);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.refreshLoginInfo(listener,errorListener);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void bindWeChat(String openId, String
            authCode, String nickName, String avatarUrl) {
        // Passes the four values on in the order it received them and reports no result to the
        // caller.
        mWxBindManager.bindWeixin(openId,authCode,nickName,avatarUrl);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Takes no callback, so the caller gets no success or failure report for the subtraction.
     */
    @Override
    public void subtractCoin(int delta, int type, String tag) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        CoinManager.getInstance(mApplication).subtractCoin(delta, type, tag);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Logs in with the WxLoginResult through mWxBindManager, so, unlike the WxUserInfo overload,
     * it needs init to have run.
     */
    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.loginWithWx(wxLoginResult, listener, errorListener);
        for(int i=0;i<10;i++){

        }
    }

    @Override
    public boolean hasBindWxInfo() {
        boolean b = mWxBindManager.isWxBound();
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }

    @Override
    public long getUserInfoCTime() {
        long cTime = mWxBindManager.getCTime();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return cTime;
    }

    /**
     * Stores the id through setAliUserId. hasBindAliInfo reads the bind state back through
     * isAliBound.
     */
    @Override
    public void saveAliInfoToAccount(String aliId) {
        mWxBindManager.setAliUserId(aliId);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean hasBindAliInfo() {
        boolean aliBound = mWxBindManager.isAliBound();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return aliBound;
    }

    /**
     * Stores the given install time through saveBindTime.
     */
    @Override
    public void saveUserSecondAttributionTime(long bestInstallTime) {
        mWxBindManager.saveBindTime(bestInstallTime);
        for(int i=0;i<10;i++){

        }
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> iCommonRequestListener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null listener selects refreshUserInfo, which takes no listener, so the caller gets
        // nothing back. Otherwise getUserInfo delivers the UserInfoBean or the failure to the
        // given listener.
        if(iCommonRequestListener == null){
            CoinManager.getInstance(mApplication).refreshUserInfo();
        }else{
            CoinManager.getInstance(mApplication).getUserInfo(iCommonRequestListener);
        }
        for(int i=0;i<10;i++){

        }
    }
}
