package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.AdWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.xm.ark.adcore.ad.loader.AdNetworkBackend.item;
import static com.xm.ark.adcore.ad.loader.AdNetworkBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The Kuaishou network (KuaiShouSource, registered at AdSourceManager, and its loaders through SecondaryAdLoaderFactory):
 * an AdWorker for a position whose backend config names "KuaiShou" loads and shows that network's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdsTest {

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
    public void splashLoadsShowsAndClosesWhenSkipped() throws Exception {
        backend.position(item("KuaiShou", 7, "1001", 0), "");
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        runUntil(() -> events.contains("shown"));
        assertEquals(List.of("loaded", "shown"), events);

        ViewGroup container = AdNetworkBackend.container(activity);
        AdNetworkBackend.find(container, "Kuaishou ad 1001").performClick();
        AdNetworkBackend.find(container, "skip").performClick();
        AdNetworkBackend.idle();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void rewardVideoPlaysRewardsAndClosesWithItsPage() throws Exception {
        backend.position(item("KuaiShou", 1, "1002", 0), "");
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        runUntil(() -> events.contains("rewarded"));
        assertEquals(List.of("loaded", "shown", "video finished", "rewarded"), events);

        Dialog page = ShadowDialog.getLatestDialog();
        AdNetworkBackend.find(page.getWindow().getDecorView(), "close").performClick();
        AdNetworkBackend.idle();
        assertEquals(List.of("loaded", "shown", "video finished", "rewarded", "closed"), events);
    }

    @Test
    public void s2sBiddingShowsTheAdOfTheHigherPrice() throws Exception {
        backend.bidPrices.put(3001L, 300L);
        backend.bidPrices.put(3002L, 800L);
        backend.position("", item("KuaiShou", 7, "3001", 5) + "," + item("KuaiShou", 7, "3002", 5));
        Activity activity = AdNetworkBackend.activity();
        AdWorker worker = AdNetworkBackend.worker(activity, events);

        worker.resetLoadState();
        runUntil(() -> events.contains("loaded") || events.contains("failed"));
        assertEquals(List.of("loaded"), events);

        worker.show(activity);
        runUntil(() -> events.contains("shown"));
        ViewGroup container = AdNetworkBackend.container(activity);
        assertNotNull(AdNetworkBackend.find(container, "Kuaishou ad 3002"));
        assertNull(AdNetworkBackend.find(container, "Kuaishou ad 3001"));
    }
}
