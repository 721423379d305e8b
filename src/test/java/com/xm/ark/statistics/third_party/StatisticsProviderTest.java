package com.xm.ark.statistics.third_party;

import android.os.Looper;

import com.xm.ark.base.net.ServerHost;
import com.xm.ark.statistics.StatisticsReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party statistics: the app's SDK parameters name the statistics class, so an event that the SDK's reporter
 * uploads is also posted by it to the backend (MockWebServer).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsProviderTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anEventReachesTheThirdPartyStatistics() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getHeader("Content-Type") + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());

        StatisticsReporter.getInstance(RuntimeEnvironment.getApplication()).uploadEvent("page");
        for (int i = 0; i < 250 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(StatisticsProvider.getStatistics() instanceof CysgStatistics);
        // its upload's keys were stripped alike: the last value written stands for the whole body
        assertTrue(requests.toString(), requests.contains("application/json; charset=utf-8 {\"\":0}"));
    }
}
