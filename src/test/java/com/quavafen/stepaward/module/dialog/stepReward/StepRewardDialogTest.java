/*
 * Starts AdTestBackend, builds a plain activity and shows a StepRewardDialog over it. The dialog's
 * listener appends "rewarded" and "dismissed" to told in the order they are called. Each test sets
 * the position config, clicks the watch button and waits on dialog state. creditReported then
 * checks whether any request the backend recorded has a body containing IDENTITY. told is
 * copy-on-write so it can be appended to and read from different threads without locking.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.AdTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The step reward dialog: its button loads the reward video of its position (its id was stripped: the backend's
 * config for it names the network) through AdWorkerExt and shows it; the reward reports the step credit to the
 * backend (its keys were stripped: the dialog's identity is the value that stands under "").
 */
@RunWith(RobolectricTestRunner.class)
public class StepRewardDialogTest {

    /**
     * Passed to the dialog and searched for in request bodies, so it must not appear in any
     * unrelated request.
     */
    private static final String IDENTITY = "step-dialog-7";

    private final AdTestBackend backend = new AdTestBackend();
    private final List<String> told = new CopyOnWriteArrayList<>();
    private Activity activity;
    private StepRewardDialog dialog;

    @Before
    public void setUp() throws Exception {
        backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new StepRewardDialog(activity, 3000, 2, IDENTITY);
        dialog.setListener(new StepRewardDialog.Listener2() {
            @Override
            public void onDismiss() {
                told.add("dismissed");
            }

            @Override
            public void onVideoFinish() {
                told.add("rewarded");
            }
        });
        dialog.show();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Whether the backend was asked for the dialog's step credit. */
    private boolean creditReported() throws InterruptedException {
        RecordedRequest request;
        // Reads recorded requests in arrival order, waiting up to 1 s for each. The first null
        // ends the loop, so a false result always takes at least a second.
        while ((request = backend.server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            // readUtf8 consumes the body, so each request is checked only once.
            if (request.getBody().readUtf8().contains(IDENTITY)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void watchingTheVideoToItsEndReportsTheCredit() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2201", 1)));

        dialog.findViewById(R.id.watch_video_btn).performClick();
        // The ad's own dialog becoming the latest one shows the video is on screen.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        // Moving the clock on before the close is what marks the video as watched. AdJsBridgeTest
        // closes without advancing and gets no reward.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        // Runs the tasks that became due after the clock moved.
        AdTestBackend.idle();
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> !dialog.isShowing());

        // The reward must come before the dismissal.
        assertEquals("[rewarded, dismissed]", told.toString());
        assertTrue(creditReported());
    }

    @Test
    public void aPositionWithoutAnAdClosesTheDialogWithoutCredit() throws Exception {
        // An empty config gives the position no ad to load.
        backend.setPositionConfig(config());

        dialog.findViewById(R.id.watch_video_btn).performClick();
        // With no ad to load, the dialog closes itself and nothing is shown.
        await(() -> !dialog.isShowing());

        assertEquals("[dismissed]", told.toString());
        // No request carries IDENTITY, so no step credit was reported.
        assertFalse(creditReported());
    }
}
