/*
 * Checks two ways WXEntryActivity can end a token request, each reaching the login callback
 * registered on the WeChat service. In one, a message is posted straight to the activity's private
 * handler carrying an error code. In the other, a real auth response starts a token request that
 * fails. Both tests count the results collected by the callback that setUp installs.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's login callback activity: the answer to its token request reaches the login's caller.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The callback fills this list; each test expects exactly one entry.
     */
    private final List<WxLoginResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Installed before each test so the activity's results land in the list; only the
        // authorize-result method records anything.
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult loginResult) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                results.add(result);
            }
        });
    }

    @Test
    public void aTokenAnswerWithAnErrorCodeReachesTheCaller() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The handler is private, so reflection is used to post the token answer as the request
        // thread would, with no network involved.
        Field field = WXEntryActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        // the token request's answer as the request thread hands it on (the stripped keys read ""): an expired code
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("", "{\"\":40029}");
        message.setData(bundle);
        ((Handler) field.get(activity)).sendMessage(message);
        // Idling runs the posted message on the main looper, so the callback has already fired
        // when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // The code 40029 from the answer body comes back unchanged as the result code.
        assertEquals(40029, results.get(0).getResultCode());
    }

    @Test
    public void aFailedTokenRequestReachesTheCallerAsAFailure() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code";
        // the token request's address was stripped: its request fails
        activity.onResp(resp);
        // The request runs off the main thread, so this loops idle plus a 10 ms sleep up to 200
        // times, about 2 s, stopping at the first result.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, results.size());
        // A failed request is reported with result code -1.
        assertEquals(-1, results.get(0).getResultCode());
    }
}
