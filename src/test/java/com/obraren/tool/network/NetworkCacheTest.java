/*
 * Checks one request's path through NetworkCache against a MockWebServer. The base URL is pointed
 * at the server through a system property. Each test queues one response, sends a request, and
 * then runs the main looper until the callback has recorded either data or a failure. The cases
 * are a successful GET, a 500 status and a body that is not JSON.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.xm.ark.base.net.ServerHost;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** A request through NetworkCache and the Volley executor, answered by a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCacheTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the callbacks; failure holds the code and then the message, and when both are null
     * no answer has arrived yet.
     */
    private JSONObject data;
    private String[] failure;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points request URLs at this test's server.
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        // what the app's start does before any request
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkCache.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared, so the next test resolves only its own server's address.
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void getDeliversTheDataOfTheAnswer() throws Exception {
        // the response's keys are the ones the code reads (its strings are stripped): "" for success, "VVJMUQ==" for data
        server.enqueue(new MockResponse().setBody("{\"\":true,\"VVJMUQ==\":{\"step\":3000}}"));

        request("/step/info");

        // Waits up to 5 s; if no request arrived it returns null, and the assertions below then
        // throw.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/step/info", recorded.getPath());
        assertNull(failure);
        assertEquals(3000, data.getIntValue("step"));
    }

    @Test
    public void serverErrorStatusReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        request("/step/info");

        // onSuccess never ran, so data stays null.
        assertNull(data);
        // The HTTP status is passed on as the failure code string.
        assertEquals("500", failure[0]);
    }

    @Test
    public void unparsableBodyReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>"));

        request("/step/info");

        assertNull(data);
        // A body that cannot be parsed fails with an empty code, unlike the HTTP error above.
        assertEquals("", failure[0]);
    }

    /**
     * Returns once a callback has fired or 10 s have passed; the callers then assert on whatever
     * was recorded.
     */
    private void request(String path) throws InterruptedException {
        NetworkCache.getCache(path).execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                data = response;
                // Clears any earlier failure, so a success after a failure reads as a success.
                failure = null;
            }

            @Override
            public void onFailure(String code, String msg) {
                failure = new String[]{code, msg};
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        // Stops at the first answer or at the deadline, whichever comes first.
        while (data == null && failure == null && System.currentTimeMillis() < end) {
            // Running the main looper lets callbacks posted to it run, and the short sleep gives
            // the network threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
