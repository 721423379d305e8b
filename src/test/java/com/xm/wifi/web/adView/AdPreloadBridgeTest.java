/*
 * Exercises the WiFi bridge's ad calls from a page inside the SDK's CommonWebViewActivity, with
 * AdTestBackend serving the ad position config. setUp starts the backend, builds the activity with
 * a colour extra, and wraps its web view in a PageBridge. The PageBridge invokes bridge methods by
 * name with a JSON argument and the name of a page callback. Each test sets one config item, makes
 * its calls, and waits until the web view's last evaluated script is that callback with the
 * expected state. tearDown turns audit mode off on the CommonApp singleton, so it cannot carry
 * into later tests, and stops the backend.
 */
package com.xm.wifi.web.adView;

import android.content.Intent;
import android.webkit.WebView;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import wendu.dsbridge.PageBridge;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WiFi bridge (WifiWebInterface, on every SDK web page) preloads a page's ad through AdPreloadBridge and shows it
 * once loaded; the ad is a PreLoadAdWorker, a GuardedAdWorker. The page function gets the ad's states ({"": state}:
 * the keys were stripped). A GuardedAdWorker hands each callback of its ad to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadBridgeTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend.
     */
    private final AdTestBackend backend = new AdTestBackend();
    private WebView webView;
    private PageBridge bridge;

    @Before
    public void setUp() throws Exception {
        backend.start();
        // the SDK web page reads every extra under the stripped key "": the one value each read can take is a colour
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(StringDecoder.decode(""), "#FFFFFF");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Bridge answers are evaluated on the inner WebView, not on its pull-to-refresh wrapper,
        // so the shadow must be taken from getRefreshableView.
        webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        bridge = new PageBridge(webView);
    }

    @After
    public void tearDown() {
        CommonApp.getInstance().setAuditMode(false);
        backend.stop();
    }

    /**
     * Builds the script the page should receive; for example, state 1 gives onAd("{\"\":1}"). Only
     * the last evaluated script is compared, so states sent in between are not checked. The assert
     * after await reports the actual last script if the wait ends without a match.
     */
    private void awaitAnswer(int state) throws InterruptedException {
        String answer = "onAd(\"{\\\"\\\":" + state + "}\")";
        await(() -> answer.equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals(answer, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pagePreloadsAnAdAndShowsItOnceLoaded() throws Exception {
        backend.setPositionConfig(config(item("GDT", 9, "9201", 1)));

        // The order checked is state 1 after the preload, 4 once showIfLoaded shows the ad, and 6
        // after the ad's dialog is closed.
        bridge.call("wifi.preloadAd", "{\"\":\"41\"}", "onAd");
        awaitAnswer(1);
        bridge.call("wifi.showIfLoaded", "{\"\":\"41\"}", null);
        awaitAnswer(4);
        // The ad is shown in a dialog; clicking its close control is what must produce state 6.
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();

        awaitAnswer(6);
    }

    @Test
    public void aSecondPreloadOfTheSameAdIsAnsweredToTheSecondCall() throws Exception {
        backend.setPositionConfig(config(item("GDT", 9, "9203", 1)));
        bridge.call("wifi.preloadAd", "{\"\":\"43\"}", "onAd");
        awaitAnswer(1);

        // Same ad id, new callback name: the test passes only if the answer is sent to onAgain,
        // not to the first call's onAd.
        bridge.call("wifi.preloadAd", "{\"\":\"43\"}", "onAgain");

        String answer = "onAgain(\"{\\\"\\\":1}\")";
        await(() -> answer.equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertEquals(answer, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void inAuditModeTheAdIsNotLoaded() throws Exception {
        backend.setPositionConfig(config(item("GDT", 9, "9202", 1)));
        // Audit mode is switched on after the config is set and before the preload.
        CommonApp.getInstance().setAuditMode(true);

        bridge.call("wifi.preloadAd", "{\"\":\"42\"}", "onAd");

        // the guard answers the load as failed
        awaitAnswer(2);
    }

    @Test
    public void anExtraRewardReachesTheCallersListener() {
        EmptyBean[] heard = new EmptyBean[1];
        // Built directly, without a page, to test forwarding alone. The one-element array lets the
        // anonymous callback write its result, because it can only capture effectively final
        // locals. assertSame checks that the same reward instance arrives, not an equal one.
        IAdListener2 forwarding = new GuardedAdWorker.ForwardingAdListener(new WorkerCallback() {
            @Override
            public void onAdExtraReward(EmptyBean rewardInfo) {
                heard[0] = rewardInfo;
            }
        }, null);
        EmptyBean reward = new EmptyBean();

        forwarding.onAdExtraReward(reward);

        assertSame(reward, heard[0]);
    }
}
