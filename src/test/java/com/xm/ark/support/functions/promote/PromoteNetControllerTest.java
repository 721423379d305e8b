/*
 * Runs PromoteNetController.getPromoteLink against a local MockWebServer, reached by setting the
 * ServerHost property. It covers three cases: a normal answer, an HTTP 500 and a body that isn't
 * JSON. requestPromoteLink waits until the success or the error listener sets its field, and each
 * test then checks that the other field stayed null.
 */
package com.xm.ark.support.functions.promote;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.services.SceneAdModuleDouble;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One request through com.xm.ark.base.net: PromoteNetController asks the backend (here MockWebServer, reached
 * through ServerHost) for a promote link; the answer or the error comes back through the caller's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteNetControllerTest {

    /**
     * Set only by the listeners; a new test instance starts each one at null.
     */
    private MockWebServer server;
    private JSONObject result;
    private VolleyError error;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        SceneAdModuleDouble.register(null);
    }

    @After
    public void tearDown() throws Exception {
        SceneAdModuleDouble.unregister();
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s. If neither listener fires, both fields stay null
     * and the test's asserts fail.
     */
    private void requestPromoteLink() throws InterruptedException {
        new PromoteNetController(RuntimeEnvironment.getApplication())
                .getPromoteLink(7, response -> result = response, e -> error = e);
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void answerReachesTheListener() throws Exception {
        // the stripped keys read "": the status and the data are both read under that key
        server.enqueue(new MockResponse().setBody("{\"\":{\"link\":\"promote\"}}"));
        requestPromoteLink();

        // takeRequest gives the first request the server received; it must be a POST whose body
        // carries the id 7 passed to getPromoteLink.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"\":{\"\":7}}", request.getBody().readUtf8());
        assertNull(error);
        assertEquals("promote", result.getString("link"));
    }

    @Test
    public void serverErrorStatusEndsInFail() throws Exception {
        // A 500 status must reach the error listener as a Volley ServerError and leave the success
        // listener uncalled.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        requestPromoteLink();

        assertNull(result);
        // The message shows the actual error, or "null", if the type check fails.
        assertTrue(String.valueOf(error), error instanceof ServerError);
    }

    @Test
    public void unparsableBodyEndsInFail() throws Exception {
        // A 200 status with a body that isn't JSON fails while parsing, which Volley reports as a
        // ParseError.
        server.enqueue(new MockResponse().setBody("not json"));
        requestPromoteLink();

        assertNull(result);
        assertTrue(error instanceof ParseError);
    }
}
