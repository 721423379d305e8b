package com.quavafen.stepaward.module.lauch;

import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device activation from the launch flow (see LaunchActivationTest): an account being cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLogoutHintTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests may still be on a connection
        }
    }

    @Test
    public void anActivationAnswerOfAnAccountBeingCancelledShowsTheLogoutHint() throws Exception {
        List<String> started = LaunchActivationTest.agreeWithActivation(server,
                "{\"activityChannel\":\"c1\",\"isCancelAccount\":true,\"isCanCancel\":true}", LogoutHintActivity.class);

        assertTrue(started.toString(), started.contains(LogoutHintActivity.class.getName()));
        assertFalse(started.toString(), started.contains(AppStopOperationActivity.class.getName()));
    }
}
