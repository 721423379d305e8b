/*
 * Points ServerHost's system property at a fresh MockWebServer before each test and clears it
 * afterwards. Each test queues one answer, then calls StepRewardRequest.requestStepReward with a
 * callback that fills either data or failure. requestStepReward pumps the main looper until one of
 * those fields is set, so each test asserts only on the field the answer filled. The property has
 * to be set before the request is made, and clearing it keeps later tests from reaching a server
 * that has been shut down.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardRequest;
import com.xm.ark.base.net.ServerHost;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** After the Application's start, a real caller of NetworkParams.getUrl reaches the server of the ServerHost setting. */
@RunWith(RobolectricTestRunner.class)
public class StepAwardApplicationTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Both fields stay null until the callback runs, and the wait loop stops as soon as either one
     * is set.
     */
    private JSONObject data;
    private String[] failure;

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("/") is the server's root with a trailing slash, so the request path recorded
        // below is "/".
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before shutdown, so no later reader can get the address of a
        // closed server.
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void stepRewardRequestReachesTheServerHost() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StepAwardApplication);
        // the answer's keys are the ones the code reads (its strings are stripped): "" for success, "VVJMUQ==" for data
        server.enqueue(new MockResponse().setBody("{\"\":true,\"VVJMUQ==\":{\"coin\":10}}"));

        requestStepReward();

        // takeRequest waits up to 5 s and returns null if nothing arrives in that time.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/", recorded.getPath());
        assertNull(failure);
        assertNotNull(data);
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        requestStepReward();

        assertNull(data);
        // failure holds {code, msg}, and with a 500 answer the code is the HTTP status as text.
        assertEquals("500", failure[0]);
    }

    private void requestStepReward() throws InterruptedException {
        StepRewardRequest.requestStepReward(3000, 1, "step", new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                data = response;
            }

            @Override
            public void onFailure(String code, String msg) {
                failure = new String[]{code, msg};
            }
        });
        // The wait is capped at 10 s, so a callback that never runs ends the loop with both fields
        // still null.
        long end = System.currentTimeMillis() + 10_000;
        while (data == null && failure == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper so a callback delivered there can run; the
            // sleep gives the network thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
