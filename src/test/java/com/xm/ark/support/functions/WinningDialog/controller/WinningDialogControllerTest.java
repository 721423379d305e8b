/*
 * Points the network layer at a local MockWebServer through the ServerHost system property and
 * queues one answer. It then calls thirdPartyDouble and waits until this test's EventBus
 * subscription receives a ThirdPartyDataEvent with a nonzero what. setUp and tearDown pair each
 * registration with its undo, so the property, module double and subscription don't carry over
 * into other tests.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.os.Looper;

import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.services.SceneAdModuleDouble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The third-party double request: its answer reaches the event's subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public class WinningDialogControllerTest {

    private MockWebServer server;
    private ThirdPartyDataEvent done;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        SceneAdModuleDouble.register(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        SceneAdModuleDouble.unregister();
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    /**
     * Events whose what is 0 are ignored, so done holds only the event carrying the answer; the
     * test expects what to be 1.
     */
    @Subscribe
    public void onThirdPartyData(ThirdPartyDataEvent event) {
        if (event.getWhat() != 0) {
            done = event;
        }
    }

    @Test
    public void theAnswerReachesTheSubscribers() throws Exception {
        // the stripped keys read "": the status and the data are both read under that key
        server.enqueue(new MockResponse().setBody("{\"\":{\"coin\":20}}"));
        WinningDialogController.getIns(RuntimeEnvironment.getApplication()).thirdPartyDouble("trans");
        // Idles the main looper and sleeps 10 ms, up to 500 times or about 5 s, ending as soon as
        // done is set.
        for (int i = 0; i < 500 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, done.getWhat());
        // The event's data is the answer's JSON object, so coin reads back as 20.
        assertEquals(20, ((JSONObject) done.getData()).getInt("coin"));
    }
}
