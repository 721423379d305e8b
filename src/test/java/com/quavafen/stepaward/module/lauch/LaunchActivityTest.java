package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the manifest's launcher runs it: the first start shows the privacy agreement; agreeing runs the
 * launch flow (SDK, device activation, configs: the backend is MockWebServer) to the home screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // every path is stripped; the POSTs (the launch flow's and the home screen's tab list) get the tab list, whose
        // keys are the ones the code reads ("" for success, "VVJMUQ==" for data); the GETs get an unparsable page
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Connection", "close").setBody("GET".equals(request.getMethod())
                        ? "<html>"
                        : "{\"\":true,\"VVJMUQ==\":[{\"id\":3,\"type\":1,\"index\":2,\"title\":\"mine\"},"
                        + "{\"id\":0,\"type\":1,\"index\":1,\"title\":\"fuli\"}]}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
    }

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
    public void firstStartShowsThePrivacyAgreement() throws Exception {
        Activity activity = AppStarter.launch(null);

        assertTrue(activity instanceof LaunchActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeingLeadsToTheHomeScreenWithItsTabs() throws Exception {
        Activity launch = AppStarter.launch(null);
        AppStarter.agree();
        Activity home = AppStarter.awaitNext(launch, 30000);

        assertTrue(String.valueOf(home), home instanceof MainActivity);
        LinearLayout tabBar = home.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < 500 && tabBar.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, tabBar.getChildCount());
        assertEquals("fuli", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertEquals("mine", ((TextView) tabBar.getChildAt(1)).getText().toString());
        assertTrue(launch.isFinishing());
    }
}
