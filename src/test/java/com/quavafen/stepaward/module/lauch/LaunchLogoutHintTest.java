/*
 * Checks the other activation answer: an account marked as being cancelled must lead the launch
 * flow to the logout hint page and never to the operation stop page.
 */
package com.quavafen.stepaward.module.lauch;

import com.quavafen.stepaward.HomeScreen;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device activation from the launch flow (see LaunchActivationTest): an account being cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLogoutHintTest {

    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void anActivationAnswerOfAnAccountBeingCancelledShowsTheLogoutHint() throws Exception {
        // The shared helper idles until LogoutHintActivity's name shows up or its 500 rounds run
        // out, so the list holds only the activities started up to that point.
        List<String> started = LaunchActivationTest.agreeWithActivation(backend,
                "{\"activityChannel\":\"c1\",\"isCancelAccount\":true,\"isCanCancel\":true}", LogoutHintActivity.class);

        assertTrue(started.toString(), started.contains(LogoutHintActivity.class.getName()));
        assertFalse(started.toString(), started.contains(AppStopOperationActivity.class.getName()));
    }
}
