package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.xm.ark.adcore.ad.loader.AdNetworkBackend.item;
import static com.xm.ark.adcore.ad.loader.AdNetworkBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The Baidu network (baiduSource, registered at AdSourceManager, and its loaders through AdLoaderFactory): an AdWorker
 * for a position whose backend config names "baidu" loads and shows that network's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {

    private AdNetworkBackend backend;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new AdNetworkBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void feedAdShowsInTheAppsRenderAndClosesWithItsLandingPage() throws Exception {
        backend.position(item("baidu", 6, "2001", 0), "");
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        runUntil(() -> events.contains("shown"));
        assertEquals(List.of("loaded", "shown"), events);

        ViewGroup container = AdNetworkBackend.container(activity);
        assertNotNull(AdNetworkBackend.find(container, "Baidu ad 2001"));
        container.getChildAt(0).performClick();
        AdNetworkBackend.idle();
        Activity landingPage = AdNetworkBackend.startedPage();
        AdNetworkBackend.find(landingPage.getWindow().getDecorView(), "close").performClick();
        AdNetworkBackend.idle();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void fullScreenVideoPlaysInItsPageAndClosesWithIt() throws Exception {
        backend.position(item("baidu", 13, "2002", 0), "");
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        AdNetworkBackend.idle();
        Activity page = AdNetworkBackend.startedPage();
        runUntil(() -> events.contains("video finished"));
        assertEquals(List.of("loaded", "shown", "video finished"), events);

        AdNetworkBackend.find(page.getWindow().getDecorView(), "close").performClick();
        AdNetworkBackend.idle();
        assertEquals(List.of("loaded", "shown", "video finished", "closed"), events);
    }

    @Test
    public void loaderWithoutCodeIdFailsToTheNextOfItsGroup() throws Exception {
        backend.position(item("baidu", 6, "", 0) + "," + item("baidu", 6, "2003", 0), "");
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        runUntil(() -> events.contains("shown"));
        assertNotNull(AdNetworkBackend.find(AdNetworkBackend.container(activity), "Baidu ad 2003"));
    }
}
