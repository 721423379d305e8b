package com.xm.ark.csjcore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xm.ark.adcore.AdTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.container;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CSJ ads through AdWorker: a position whose backend config names CSJ and an ad type gets that kind's loader
 * (AdLoaderFactory2), and the stand-in SDK serves the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {

    private final AdTestBackend backend = new AdTestBackend();

    @Before
    public void setUp() throws Exception {
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void splashShowsInTheContainerAndClosesOnSkip() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 7, "7001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("21", container(activity));

        ad.load();
        assertEquals("[loaded]", ad.events.toString());
        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        assertEquals(1, container(activity).getChildCount());
        closeControl(container(activity)).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, closed]", ad.events.toString());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("22", container(activity));

        ad.load();
        assertEquals("[loaded]", ad.events.toString());
        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog video = ShadowDialog.getLatestDialog();
        closeControl(video.getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        assertTrue(ad.events.toString(), ad.events.containsAll(Arrays.asList("shown", "videoFinish", "reward", "closed")));
    }

    @Test
    public void fullScreenVideoPlaysToTheEndAndCloses() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 5, "5001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("23", container(activity));

        ad.load();
        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, videoFinish, closed]", ad.events.toString());
    }

    @Test
    public void aLoaderThatFailsFallsToTheNextOfItsStratifyGroup() throws Exception {
        // the first item has no code id: the SDK's error callback
        backend.setPositionConfig(config(item("CSJ", 2, "", 1), item("CSJ", 2, "2002", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("24", container(activity));

        ad.load();

        assertEquals("[loaded]", ad.events.toString());
        assertEquals("2002", ad.worker.getCurrentLoader().getPositionId());
    }
}
