/*
 * Drives GDT ad positions of four kinds through AdTestBackend. Each test first sets the position
 * config, then shows the ad, either on an activity with a container or inside the winning dialog.
 * It then uses the ad's close control and waits until the recorder logs the expected event. The
 * event list asserted at the end fixes the order the callbacks must come in.
 */
package com.xm.ark.gdtcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.container;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * GDT ads through AdWorker: a position whose backend config names GDT and an ad type gets that kind's loader
 * (AdLoaderFactory3), and the stand-in SDK serves the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {

    /**
     * The rule serves the config each test sets on its first line, before anything on the page
     * asks for an ad.
     */
    @Rule
    public final AdTestBackend backend = new AdTestBackend();

    @Test
    public void expressFeedShowsInTheContainerIsClickedAndCloses() throws Exception {
        backend.setPositionConfig(config(item("GDT", 7, "7101", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        // Shows position 31 on the activity and returns the recorder that collects the ad's
        // callbacks by name.
        AdTestBackend.Recorder ad = AdTestBackend.shown("31", activity);
        View close = closeControl(container(activity));
        close.performClick();
        // Closing may complete after performClick returns, so the test polls the recorder instead
        // of asserting at once.
        await(() -> ad.has("closed"));

        // The order matters: loaded must come before shown, and shown before closed.
        assertEquals("[loaded, shown, closed]", ad.events.toString());
    }

    @Test
    public void theWinningDialogShowsANativeFeedAdInItsContainer() throws Exception {
        // the dialog's flow position (its bean, as AdCoreManager hands it over) is a GDT native feed position
        backend.setPositionConfig(config(item("GDT", 3, "3101", 1)));
        // The dialog reads its config from this extra: flowPosition 34 names the ad position and
        // isShowAd is set to 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, "{\"flowPosition\":\"34\",\"isShowAd\":1}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        ViewGroup container = dialog.findViewById(com.xm.ark.support.R.id.xmSceneAdContainer);

        // The feed ad is put into the container asynchronously, so the title lookup waits until
        // the container has a child.
        await(() -> container.getChildCount() > 0);
        TextView title = container.findViewById(com.xm.ark.R.id.ad_title);
        // The title is built from the configured item's source and id, "GDT" and "3101". This
        // proves the ad came from that item.
        assertEquals("GDT 3101", title.getText().toString());
    }

    @Test
    public void interstitialPlaysFullScreenAndCloses() throws Exception {
        backend.setPositionConfig(config(item("GDT", 9, "9101", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("32", activity);
        // A second of main-looper time lets the full-screen dialog appear and its video end, which
        // is why videoFinish comes before closed.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The interstitial is not in the activity's container but in a dialog, so its close
        // control is found in the latest dialog's decor view.
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, videoFinish, closed]", ad.events.toString());
    }

    @Test
    public void bannerShowsInTheContainerAndCloses() throws Exception {
        backend.setPositionConfig(config(item("GDT", 10, "1001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("33", activity);
        closeControl(container(activity)).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, closed]", ad.events.toString());
        // After closing, the banner must have removed its view, leaving the container empty.
        assertEquals(0, container(activity).getChildCount());
    }
}
