/*
 * Loads the sign page's layout into a resumed activity, installs the web view's default js
 * interface, and wraps that web view in a PageBridge. exitTip calls showExitRewardView with the
 * reward data as a JSON string, runs the main looper, and returns the latest dialog after checking
 * that it is a showing DayRewardExitTipDialog. A positive usableAwardCount gives the progress view
 * with a continue button. Zero gives the complete view, with either the quit banner's lines or an
 * earn-more button.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import wendu.dsbridge.PageBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page's exit tip: the page asks the SDK web view (SceneSdkWebView, through its js interface) for it with the
 * module's reward data, and the exit tip dialog shows it in the reward container of its state: not complete (today's
 * progress, the plays left) or complete (the reward, the recommended module or the quit banner's lines).
 */
@RunWith(RobolectricTestRunner.class)
public class DayRewardExitTipDialogTest {

    private Activity activity;
    private PageBridge bridge;

    @Before
    public void setUp() throws Exception {
        // setup takes the activity through create, start and resume before the layout is set on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.sceneadsdk_sign_fuli_fragment);
        SceneSdkWebView page = activity.findViewById(R.id.sign_fuli_webview);
        // The js interface is installed before the bridge is built, so the bridge's calls reach
        // the SDK's handlers.
        page.setupDefaultJsInterface();
        bridge = new PageBridge(page.getWebView());
    }

    private Dialog exitTip(String data) throws Exception {
        // The null is the bridge's reply handler; the dialog is shown through the main looper, so
        // the looper is idled before the latest dialog is read.
        bridge.call("showExitRewardView", data, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DayRewardExitTipDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void notCompleteShowsTodaysProgressAndContinuingClosesIt() throws Exception {
        // usableAwardCount 3 is above zero, so the tip is not complete: todayAward 40 of
        // totalAward 100 sets the bar to 40 with a max of 100, and there is no earn-more button.
        Dialog dialog = exitTip("{\"usableAwardCount\":3,\"totalAward\":100,\"todayAward\":40}");

        DayRewardProgressBar progress = dialog.findViewById(R.id.reward_progress);
        assertEquals(100, progress.getMax());
        assertEquals(40, progress.getProgress());
        assertNull(dialog.findViewById(R.id.earn_more_btn));

        // Continuing only dismisses the tip; the page's activity keeps running.
        dialog.findViewById(R.id.continue_play_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void completeWithAQuitBannerShowsItsLines() throws Exception {
        // A count of 0 with a banner url: textLine1 goes to my_coin, textLine2 goes to
        // today_reward, and rec_img is present for the banner.
        Dialog dialog = exitTip("{\"usableAwardCount\":0,\"quitBannerImgUrl\":\"http://localhost/banner.png\","
                + "\"textLine1\":\"line one\",\"textLine2\":\"line two\"}");

        assertEquals("line one", ((TextView) dialog.findViewById(R.id.my_coin)).getText().toString());
        assertEquals("line two", ((TextView) dialog.findViewById(R.id.today_reward)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.rec_img));
    }

    @Test
    public void completeEarnMoreGoesToTheRecommendedModuleAndLeavesThePage() throws Exception {
        // recommendProtocol is itself a JSON string nested in the data, hence the doubled escaping
        // of its quotes.
        Dialog dialog = exitTip("{\"usableAwardCount\":0,\"moduleName\":\"walk\",\"recommendModuleName\":\"sign\","
                + "\"recommendProtocol\":\"{\\\"type\\\":\\\"webview\\\"}\"}");

        View earnMore = dialog.findViewById(R.id.earn_more_btn);
        // Earn more dismisses the tip and also finishes the page's activity, unlike continue.
        earnMore.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
