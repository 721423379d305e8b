/*
 * Drives a Baidu ad position end to end through AdTestBackend. Each test sets the position config
 * that the backend will answer, builds an activity with an ad container, and loads position "7"
 * through a Recorder. It then clicks views found by their text and runs the main looper with idle
 * so that callbacks reach the Recorder. The Recorder's event list is compared as a string, so the
 * exact order of events matters.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.adcore.AdTestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.container;
import static com.xm.ark.adcore.AdTestBackend.find;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The Baidu network (baiduSource, registered at AdSourceManager, and its loaders through AdLoaderFactory): an AdWorker
 * for a position whose backend config names "baidu" loads and shows that network's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {

    /**
     * JUnit builds a new AdTestBackend with each test instance and runs it as a rule around each
     * test.
     */
    @Rule
    public final AdTestBackend backend = new AdTestBackend();

    @Test
    public void feedAdShowsInTheAppsRenderAndClosesWithItsLandingPage() throws Exception {
        // Ad type 6 with code id 2001: the rendered ad carries that code id in its text, which the
        // find below looks up.
        backend.setPositionConfig(config(item("baidu", 6, "2001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("7", activity);
        assertEquals("[loaded, shown]", ad.events.toString());

        ViewGroup container = container(activity);
        assertNotNull(find(container, "Baidu ad 2001"));
        // A tap on the rendered ad opens its landing page, which startedPage can read only after
        // the looper has run.
        container.getChildAt(0).performClick();
        AdTestBackend.idle();
        Activity landingPage = AdTestBackend.startedPage();
        // Closing the landing page is what produces the closed event, after clicked.
        find(landingPage.getWindow().getDecorView(), "close").performClick();
        AdTestBackend.idle();
        assertEquals("[loaded, shown, clicked, closed]", ad.events.toString());
    }

    @Test
    public void fullScreenVideoPlaysInItsPageAndClosesWithIt() throws Exception {
        // Type 13 loads a full-screen video; load and show are split here so the list can be
        // checked after loading alone.
        backend.setPositionConfig(config(item("baidu", 13, "2002", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("7", container(activity));
        ad.load();
        assertEquals("[loaded]", ad.events.toString());

        // show starts the video's page, and idle lets that start happen before startedPage is
        // read.
        ad.worker.show(activity);
        AdTestBackend.idle();
        Activity page = AdTestBackend.startedPage();
        // videoFinish comes asynchronously, so await polls for it rather than asserting at once.
        await(() -> ad.has("videoFinish"));
        assertEquals("[loaded, shown, videoFinish]", ad.events.toString());

        find(page.getWindow().getDecorView(), "close").performClick();
        AdTestBackend.idle();
        assertEquals("[loaded, shown, videoFinish, closed]", ad.events.toString());
    }

    @Test
    public void loaderWithoutCodeIdFailsToTheNextOfItsGroup() throws Exception {
        // Both items have the same last value; the first has an empty code id, so its load fails
        // and the worker moves on to 2003, the ad that ends up rendered.
        backend.setPositionConfig(config(item("baidu", 6, "", 1), item("baidu", 6, "2003", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.shown("7", activity);
        assertNotNull(find(container(activity), "Baidu ad 2003"));
    }
}
