package com.xm.ark.csjcore;

import android.app.Activity;
import android.app.Dialog;

import com.xm.ark.adcore.AdTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CSJ ads through AdWorker: a position whose backend config names CSJ and an ad type gets that kind's loader; the
 * stand-in SDK serves the ad.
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
    public void rewardVideoLoadsShowsRewardsAndCloses() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "9001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("11", AdTestBackend.container(activity));

        ad.worker.resetLoadState();
        await(() -> ad.has("loaded") || ad.has("failed"));
        assertEquals("[loaded]", ad.events.toString());

        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog video = ShadowDialog.getLatestDialog();
        closeControl(video.getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        assertTrue(ad.events.toString(), ad.events.containsAll(java.util.Arrays.asList("shown", "videoFinish", "reward", "closed")));
    }
}
