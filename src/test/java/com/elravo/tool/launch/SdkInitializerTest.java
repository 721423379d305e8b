package com.elravo.tool.launch;

import android.app.Activity;
import android.os.Looper;

import com.quavafen.stepaward.AppStarter;
import com.umeng.socialize.utils.ContextUtil;
import com.xm.ark.base.net.ServerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's path past the delayed Umeng setup (3 s after the SDK starts): Umeng's own classes load under
 * Robolectric (instrumented, see robolectric.properties) and the setup runs through to the share settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theStartRunsOnPastTheUmengSetup() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());

        Activity launch = AppStarter.launch(null);
        AppStarter.agree();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(launch.getPackageName(), ContextUtil.getPackageName());
        assertFalse(launch.isDestroyed());
    }
}
