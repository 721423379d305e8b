package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.AttributionState;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK core: AdCoreManager.init with SceneAdParams from its builder; an AdWorker whose position config (from the
 * backend, here MockWebServer) names an ad platform that no source serves ends in its listener's failure callback;
 * the privacy agreement dialog shows when not yet agreed and its agree button stores the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCoreManagerTest {

    private MockWebServer server;
    private SceneAdParams params;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        params = SceneAdParams.builder().setPrdid("1").setChannel("1").build();
        // as the app's start does: the SDK's init at the Application, then init with the launch flow
        AdCoreManager.initSdk(RuntimeEnvironment.getApplication(), params);
        AdCoreManager.init(RuntimeEnvironment.getApplication(), params);
        idle();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests (configs, statistics) may still be on a connection
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initKeepsTheParamsAndStartsTheModuleServices() {
        assertSame(params, AdCoreManager.getSceneParams());
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
    }

    @Test
    public void workerWithNoSourceForItsPlatformFails() throws Exception {
        // every request (the SDK's global configs too) gets the position config; the stripped keys read "": the
        // answer's data is read under that key
        String config = "{\"\":{\"adPositionType\":1,\"adConfig\":[{\"adPlatform\":\"none\",\"adType\":1}],\"bidConfigs\":[]}}";
        List<String> bodies = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                bodies.add(request.getBody().readUtf8());
                return new MockResponse().setHeader("Connection", "close").setBody(config);
            }
        });
        List<String> failures = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("7"), new AdWorkerParams(),
                new WorkerCallback() {
                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(String.valueOf(msg));
                    }
                });
        worker.resetLoadState();
        for (int i = 0; i < 500 && failures.isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(1, failures.size());
        // the worker asked the backend for its position's config
        assertTrue(bodies.toString(), bodies.contains("{\"\":{\"\":\"7\"}}"));
    }

    @Test
    public void aUnitRequestAddedThroughTheExtWorkerIsCountedAsARequest() {
        AdWorkerExt worker = new AdWorkerExt(RuntimeEnvironment.getApplication(), new SceneAdRequest("7"));
        worker.addUnitRequestNum("s");
        worker.addUnitRequestNum("s");
        worker.addAdLoadedSuccessCount("s");
        assertEquals(2, worker.getUnitRequestNum("s"));
    }

    @Test
    public void agreeingToThePrivacyDialogStoresTheAgreement() throws Exception {
        // not yet agreed: a first start (the SDK's preferences are empty and AttributionState reads them anew)
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        Field instance = AttributionState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> events = new ArrayList<>();
        AdCoreManager.attachPrivacy(activity, new PrivacyCallback() {
            @Override
            public void onPrivacyEvent(int event) {
                events.add(event);
            }

            @Override
            public void onPrivacyReset() {
            }
        });
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(app.getResources().getIdentifier("agree", "id", app.getPackageName())).performClick();
        idle();

        assertEquals(1, events.size());
        assertEquals(1, (int) events.get(0));
        // the agreement is kept in the SDK's preferences (its file and key names were stripped: "")
        assertTrue(app.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));
        assertNotNull(AdCoreManager.getSceneParams());
    }
}
