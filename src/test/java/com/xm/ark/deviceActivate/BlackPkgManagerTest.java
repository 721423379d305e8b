package com.xm.ark.deviceActivate;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.xm.ark.base.net.ServerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The package blacklist that device activation reads: the backend's list (through SecurityNetRequest, whose crypto is
 * EncodeUtils: its shadow on this host) picks the first installed package.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackPkgManagerTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        System.clearProperty(ServerHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theFirstInstalledPackageOfTheBackendsListIsSelected() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // the answer's code and data keys were stripped alike: its data object reads as code 0, success
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"\":{\"pkgNames\":[\"com.example.absent\",\"com.example.market\"]}}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());

        List<String> selected = new ArrayList<>();
        BlackPkgManager.getInstance().resolvePkgName(RuntimeEnvironment.getApplication(), selected::add);
        for (int i = 0; i < 500 && selected.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("[com.example.market]", selected.toString());
        assertEquals("com.example.market", BlackPkgManager.getInstance().getSelectedPkgName());
    }
}
