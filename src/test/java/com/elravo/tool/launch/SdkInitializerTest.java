package com.elravo.tool.launch;

import android.app.Activity;
import android.os.Looper;

import com.quavafen.stepaward.AppStarter;
import com.quavafen.stepaward.HomeScreen;
import com.umeng.socialize.utils.ContextUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's path past the delayed Umeng setup (3 s after the SDK starts): Umeng's own classes load under
 * Robolectric (instrumented, see robolectric.properties) and the setup runs through to the share settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void theStartRunsOnPastTheUmengSetup() throws Exception {
        backend.postAnswer = "{}";

        Activity launch = AppStarter.launch(null);
        AppStarter.agree();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(launch.getPackageName(), ContextUtil.getPackageName());
        assertFalse(launch.isDestroyed());
    }
}
