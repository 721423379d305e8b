package com.quavafen.stepaward.business.web;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.obraren.step_obraren.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.PageBridge;

import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's web page (FakeCommonWebActivity) asks AdJsBridge for a reward ad: it loads through AdWorkerFactory and
 * AdWorkerExt, the page shows it, and the page's completion handler gets each state of the ad (its stripped keys read
 * "": the answer is {"": state}), the last one completing the call.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJsBridgeTest {

    private final AdTestBackend backend = new AdTestBackend();
    private WebView webView;
    private PageBridge bridge;
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private String lastSeen;

    @Before
    public void setUp() throws Exception {
        backend.start();
        // the SDK web page reads every extra under the stripped key "": the one value each read can take is a colour
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeCommonWebActivity.class)
                .putExtra(StringDecoder.decode(""), "#FFFFFF");
        FakeCommonWebActivity activity = Robolectric.buildActivity(FakeCommonWebActivity.class, intent).setup().get();
        webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        bridge = new PageBridge(webView);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The page's call: each answer that the page function gets is kept. */
    private void page(String method, String argument) throws Exception {
        bridge.call(method, argument, "onAd");
        drain();
    }

    /** Runs the main looper's due tasks one at a time, keeping each answer the page gets (the shadow keeps the last). */
    private void drain() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            String last = shadowOf(webView).getLastEvaluatedJavascript();
            if (last != null && last != lastSeen) {
                lastSeen = last;
                answers.add(last.replace("onAd(\"{\\\"\\\":", "").replace("}\")", ""));
            }
            if (main.isIdle()) {
                return;
            }
            main.runOneTask();
        }
    }

    private void awaitAnswer(String state) throws InterruptedException {
        for (int i = 0; i < 500 && !answers.contains(state); i++) {
            drain();
            Thread.sleep(10);
        }
    }

    @Test
    public void pageLoadsAndShowsARewardVideoAndIsToldItsStates() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2101", 1)));

        page("loadAdSdkMonitor", "{\"\":\"31\"}");
        awaitAnswer("1");
        page("showAdMonitor", "{\"\":\"31\"}");
        awaitAnswer("4");
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        drain();
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        awaitAnswer("6");

        // loaded, shown, video finished, reward verified, reward finished, closed
        assertEquals("[1, 4, 7, 8, 9, 6]", answers.toString());
    }

    @Test
    public void aVideoClosedBeforeItsEndTellsThePageNeitherItsEndNorItsReward() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2102", 1)));

        page("loadAdSdkMonitor", "{\"\":\"33\"}");
        awaitAnswer("1");
        page("showAdMonitor", "{\"\":\"33\"}");
        awaitAnswer("4");
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        awaitAnswer("6");

        assertEquals("[1, 4, 9, 6]", answers.toString());
    }

    @Test
    public void aSecondLoadOfTheSameAdTellsItsOwnCallerTheStates() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2103", 1)));
        page("loadAdSdkMonitor", "{\"\":\"34\"}");
        awaitAnswer("1");
        page("showAdMonitor", "{\"\":\"34\"}");
        awaitAnswer("4");
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        awaitAnswer("6");

        // the page's second call has its own page function: the ad's states reach it
        bridge.call("loadAdSdkMonitor", "{\"\":\"34\"}", "onAdAgain");
        for (int i = 0; i < 500 && !lastSeen.startsWith("onAdAgain("); i++) {
            drain();
            Thread.sleep(10);
        }

        assertEquals("onAdAgain(\"{\\\"\\\":1}\")", lastSeen);
    }

    @Test
    public void aPositionWithoutAnAdCompletesTheCallAsFailed() throws Exception {
        backend.setPositionConfig(config());

        page("loadAdSdkMonitor", "{\"\":\"32\"}");
        awaitAnswer("2");

        assertEquals("[2]", answers.toString());
    }
}
