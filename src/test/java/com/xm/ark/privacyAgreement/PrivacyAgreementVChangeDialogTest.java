/*
 * Builds a resumed activity through Robolectric and checks that the policy change dialog can be
 * created on it and shown.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The policy change dialog: made on an activity, it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementVChangeDialogTest {

    @Test
    public void thePolicyChangeDialogShowsOnAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is given a fully set-up activity, so show has a live window to attach to.
        PrivacyAgreementVChangeDialog dialog = new PrivacyAgreementVChangeDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
