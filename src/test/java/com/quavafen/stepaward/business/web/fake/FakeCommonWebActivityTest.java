package com.quavafen.stepaward.business.web.fake;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.base.net.ServerHost;
import com.obraren.step_obraren.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import wendu.dsbridge.PageBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's web page (FakeCommonWebActivity): a page's calls through the DSBridge stand-in's interface object reach
 * the SDK's js interface (SceneSdkBaseWebInterface) and the app's (NewFakeWebInterface), and are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeCommonWebActivityTest {

    private final MockWebServer server = new MockWebServer();
    private WebView webView;
    private PageBridge bridge;

    @Before
    public void setUp() throws Exception {
        // the speed test's download: bytes, at most 64 KB a 100 ms
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Connection", "close")
                        .setBody(new Buffer().write(new byte[256 * 1024])).throttleBody(64 * 1024, 100, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        // the SDK web page reads every extra under the stripped key "": the one value each read can take is a colour
        // (its status bar colour is parsed, else it cannot start)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeCommonWebActivity.class)
                .putExtra(StringDecoder.decode(""), "#FFFFFF");
        FakeCommonWebActivity activity = Robolectric.buildActivity(FakeCommonWebActivity.class, intent).setup().get();
        webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        bridge = new PageBridge(webView);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the speed test may still be on its connection
        }
    }

    private String answerOf(String method, String argument) throws Exception {
        bridge.call(method, argument, "answer");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void sdkMethodAnswersThePage() throws Exception {
        String answer = answerOf("getNetType", "{}");
        assertTrue(answer, answer.startsWith("answer(\"{\\\"\\\":"));
    }

    @Test
    public void trafficLimitIsStoredAndReadBack() throws Exception {
        // none recorded: -1
        assertEquals("answer(\"{\\\"\\\":-1}\")", answerOf("getMobileTrafficLimit", "{}"));
        bridge.call("recordMobileTrafficLimit", "{\"\":1700000000000}", null);
        assertEquals("answer(\"{\\\"\\\":1700000000000}\")", answerOf("getMobileTrafficLimit", "{}"));
    }

    @Test
    public void speedTestDownloadsFromTheBackend() throws Exception {
        // the test starts and the page is told it is not done yet
        assertEquals("answer(\"{\\\"\\\":false}\")", answerOf("networkSpeedTest", "{\"\":\"\"}"));
        // the SDK's statistics POST to the backend too
        RecordedRequest download;
        do {
            download = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(download);
        } while (!"GET".equals(download.getMethod()));
        assertEquals("/", download.getPath());
    }
}
