package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start, as the manifest's launcher runs it: the first start shows the privacy agreement; agreeing runs the
 * launch flow (SDK, device activation, configs: the backend is MockWebServer) to the home screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    // the POSTs (the launch flow's and the home screen's tab list) get the tab list
    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void firstStartShowsThePrivacyAgreement() throws Exception {
        Activity activity = AppStarter.launch(null);

        assertTrue(activity instanceof LaunchActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeingLeadsToTheHomeScreenWithItsTabs() throws Exception {
        // the GETs get an unparsable page
        backend.answer = "<html>";
        Activity launch = AppStarter.launch(null);
        AppStarter.agree();
        Activity home = AppStarter.awaitNext(launch, 30000);

        assertTrue(String.valueOf(home), home instanceof MainActivity);
        LinearLayout tabBar = home.findViewById(R.id.main_tab_bar);
        HomeScreen.await(() -> tabBar.getChildCount() > 0);
        assertEquals(2, tabBar.getChildCount());
        assertEquals("fuli", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertEquals("mine", ((TextView) tabBar.getChildAt(1)).getText().toString());
        assertTrue(launch.isFinishing());
    }
}
