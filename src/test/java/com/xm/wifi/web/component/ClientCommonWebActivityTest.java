package com.xm.wifi.web.component;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import wendu.dsbridge.PageBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WiFi web container: its ARouter route starts it, and a page's calls through the DSBridge stand-in's interface
 * object reach the WiFi bridge (WifiWebInterface, registered by the Application) and WebBridgeHandler's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCommonWebActivityTest {

    @Test
    public void routeOpensTheContainerWhosePageCallsAreAnswered() throws Exception {
        ARouter.getInstance().build("/wifi/CommonWebViewActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClientCommonWebActivity.class.getName(), started.getComponent().getClassName());


        // The SDK web page reads every extra under the stripped key "": the one value each read can take is a colour
        // (its status bar colour is parsed, else it cannot start); ClientCommonWebActivity also reads its permission
        // type under "" and so cannot start at all. The WiFi bridge is on every SDK web page: its base page here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(StringDecoder.decode(""), "#FFFFFF");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        PageBridge bridge = new PageBridge(webView);

        // answered at once
        String info = (String) bridge.call("wifi.getNetworkInfo", "{}", null);
        assertTrue(new JSONObject(info).has(""));
        // answered through the completion handler: the page function gets the answer
        assertNull(bridge.call("wifi.replyEmpty", "{}", "onAnswer"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onAnswer(\"{}\")", shadowOf(webView).getLastEvaluatedJavascript());
        // a method no kept object has
        assertNull(bridge.call("wifi.noSuchMethod", "{}", "onAnswer"));
    }
}
