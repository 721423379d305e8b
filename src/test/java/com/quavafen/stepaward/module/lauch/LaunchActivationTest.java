package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.HomeScreen;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device activation from the launch flow: after the privacy agreement the SDK's OAID step (no OAID on this host)
 * lets the activation request reach the backend (MockWebServer), and its answer decides the operation screen.
 * The SDK's state lives as long as the JVM (one a test class): LaunchLogoutHintTest has the other answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivationTest {

    @Rule
    public final HomeScreen backend = new HomeScreen();

    /**
     * Every POST gets this activation answer (its code and data keys were stripped alike), every GET an unparsable
     * page; agrees to the privacy terms; the activities started, until the expected one.
     */
    static List<String> agreeWithActivation(HomeScreen backend, String activation, Class<? extends Activity> expected)
            throws Exception {
        backend.answer = "<html>";
        backend.postAnswer = "{\"\":" + activation + "}";
        AppStarter.launch(null);
        AppStarter.agree();
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 500 && !started.contains(expected.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void anActivationAnswerWithANoticeShowsTheStopScreen() throws Exception {
        List<String> started = agreeWithActivation(backend, "{\"activityChannel\":\"c1\",\"isShowNotice\":true,"
                + "\"noticeTitle\":\"stopped\",\"noticeContent\":\"closed\"}", AppStopOperationActivity.class);

        assertTrue(started.toString(), started.contains(AppStopOperationActivity.class.getName()));
    }
}
