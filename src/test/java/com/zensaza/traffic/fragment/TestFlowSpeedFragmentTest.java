/*
 * Drives the speed test fragment inside a plain FragmentActivity against a local MockWebServer.
 * The server's root URL is set as the ServerHost system property before the fragment is built. The
 * dispatcher answers every GET with 512 KB of zero bytes and any other method with an empty
 * response. That lets one test time a download and an upload and then check the recorded requests
 * in order. Other tests click the page's buttons and read the intents Robolectric recorded. The
 * last one drives a FiveGFragment's timeout and retry by advancing the main looper's clock.
 */
package com.zensaza.traffic.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xm.ark.base.net.ServerHost;
import com.zensaza.traffic.R;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;

import unnamed.FileSizeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The speed test page (TestFlowSpeedFragment, hosted as the route shell hosts it): it downloads from the backend
 * host (MockWebServer serves the bytes), uploads to it, and shows the speeds and the delay; its buttons open the
 * nearby speeds and the coverage map with its 5G pages; a 5G page that loads on retry after a timeout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFlowSpeedFragmentTest {

    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server with an empty
     * queue of recorded requests.
     */
    private MockWebServer server;
    private FragmentActivity host;
    private TestFlowSpeedFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Answers by method rather than from a queue, so any number of requests can be served in
        // any order. 512 * 1024 = 524288 bytes gives the download a body to time, and a POST gets
        // a default empty 200.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("GET".equals(request.getMethod())) {
                    return new MockResponse().setBody(new Buffer().write(new byte[512 * 1024]));
                }
                return new MockResponse();
            }
        });
        server.start();
        // Set before the fragment is created so the value is in place while it runs, and cleared
        // in tearDown so it does not carry over to other tests in the same JVM.
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new TestFlowSpeedFragment();
        // commitNow attaches the fragment synchronously, so its binding is ready when a test
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void measuresTheDownloadFromTheBackendAndShowsTheSpeed() throws Exception {
        fragment.binding.startTestButton.performClick();
        assertTrue(fragment.testing);
        // Idling the main looper every 20 ms lets work posted to it run. The 10 s deadline bounds
        // the wait: if testing is still true by then, the next assertion fails instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (fragment.testing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(fragment.testing);

        // takeRequest returns requests in arrival order, so the GET has to come before the POST.
        RecordedRequest download = server.takeRequest();
        assertEquals("GET", download.getMethod());
        RecordedRequest upload = server.takeRequest();
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getBodySize() > 0);
        assertTrue(Float.parseFloat(fragment.binding.downloadSpeedText.getText().toString()) > 0);
        assertTrue(Float.parseFloat(fragment.binding.uploadSpeedText.getText().toString()) > 0);
        // Against a local server the delay can read zero, hence >= where the speeds use >.
        assertTrue(Float.parseFloat(fragment.binding.pingText.getText().toString()) >= 0);
    }

    @Test
    public void theShownSpeedGoesOnInTheNextUnitWhereTheFirstReaches1024() {
        // 16 MB/s reads 1024 in the first unit (its scale is the dashboard's): in the next, 1
        assertEquals("1", FileSizeFormatter.formatFileSize(16 * 1024 * 1024)[0]);
    }

    @Test
    public void opensTheNearbySpeedsAndTheCoverageMapWithItsFiveGPages() {
        // getNextStartedActivity pops the oldest recorded intent, so each click's intent is
        // checked right after that click.
        fragment.binding.nearbySpeedButton.performClick();
        assertEquals(NearbySpeedActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        fragment.binding.coverageMapButton.performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(CoverageMapActivity.class.getName(), map.getComponent().getClassName());
        // The recorded intent is fed to a real build of CoverageMapActivity, so whatever the
        // button put in it reaches the activity. Idling lets its fragment transaction finish
        // before the container is read.
        CoverageMapActivity coverage = Robolectric.buildActivity(CoverageMapActivity.class, map).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = coverage.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        assertTrue(page instanceof FiveGFragment);
        assertTrue(page.isVisible());
    }

    @Test
    public void aFiveGPageThatLoadsOnRetryAfterATimeoutIsShown() {
        // The shadow WebView does not fetch this address, so the page sees progress only through
        // the onProgressChanged call below.
        FiveGFragment page = new FiveGFragment();
        page.setUrl(server.url("/5g.html").toString());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View error = page.getView().findViewById(R.id.error_net_region);
        WebView webView = page.getView().findViewById(R.id.operatorWebview);

        // Fifteen seconds of looper time with no progress reported lets the page's timeout fire
        // and show the error region.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, error.getVisibility());
        page.getView().findViewById(R.id.retryTv).performClick();
        // Progress 100 is reported by hand through the WebChromeClient the page registered,
        // standing for a load that finished after the retry.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Another 15 s of looper time checks that the finished load is not undone by a later
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals(View.GONE, page.getView().findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
