/*
 * Drives WithdrawOutsideController against a local MockWebServer and checks which listener hears
 * the outcome. setUp starts the server, publishes its base address under ServerHost's property and
 * registers the module double; tearDown undoes the same steps in reverse order. withdraw() builds
 * one request whose listeners store into the result or error field, then waits until one of them
 * is set. Each test queues exactly one canned response before calling withdraw.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.os.Looper;

import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.services.SceneAdModuleDouble;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * A withdraw through WithdrawOutsideController: the request goes to the backend (here MockWebServer, reached
 * through ServerHost); the answer comes back to the success listener, a failed request to the fail listener
 * as WithdrawError 11.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawOutsideControllerTest {

    private MockWebServer server;
    private JSONObject result;
    private WithdrawError error;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Each test gets a fresh server on its own port, so its address has to be published again
        // per test; tearDown clears the property so it does not reach later tests.
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        SceneAdModuleDouble.register(null);
    }

    @After
    public void tearDown() throws Exception {
        SceneAdModuleDouble.unregister();
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    private void withdraw() throws InterruptedException {
        new WithdrawOutsideController(RuntimeEnvironment.getApplication())
                .newRequest()
                .success(response -> result = response)
                .fail(e -> error = e)
                .withdraw();
        // The loop allows at most 500 rounds of 10 ms, about five seconds, and stops as soon as
        // either field is set. The main looper is idled each round so that work posted to it, such
        // as a listener call, runs. If neither field is set in time, the assertions fail.
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void answerReachesTheSuccessListener() throws Exception {
        // the stripped keys read "": the status and the data are both read under that key
        server.enqueue(new MockResponse().setBody("{\"\":{\"withdrawStatus\":1}}"));
        withdraw();

        // takeRequest blocks until the server has received a request, so this also proves the
        // withdraw went out before the method is checked.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertNull(error);
        assertEquals(1, result.getInt("withdrawStatus"));
    }

    @Test
    public void failedRequestEndsInWithdrawError() throws Exception {
        // A 500 status with a body that is not JSON fails the request; the fail listener must get
        // code 11, and the success listener must not be called.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        withdraw();

        assertNull(result);
        assertEquals(11, error.getCode());
    }
}
