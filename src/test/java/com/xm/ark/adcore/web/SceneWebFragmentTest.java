/*
 * Adds a SceneWebFragment with a url to a resumed FragmentActivity, shows its loading dialog, and
 * then takes the activity through pause, stop and destroy, checking afterwards that the dialog is
 * no longer showing.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's web page fragment: a loading dialog still up when the page is destroyed is dismissed with it. */
@RunWith(RobolectricTestRunner.class)
public class SceneWebFragmentTest {

    @Test
    public void destroyingThePageDismissesItsLoadingDialog() {
        SceneWebFragment fragment = SceneWebFragment.newInstance();
        fragment.setUrl("http://localhost/page.html");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so it is in place before showLoadingDialog is
        // called.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The activity goes through pause and stop before destroy, so the fragment runs its
        // teardown in lifecycle order, and the dialog must be down by the end.
        controller.pause().stop().destroy();

        assertFalse(dialog.isShowing());
    }
}
