package com.xm.ark.support.functions.WinningDialog;

import android.content.Intent;
import android.os.Looper;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The winning dialog hears the sign-in's answer whether to show the close ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    @Test
    public void aShowCloseAdAnswerWithNoCloseAdPositionClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, "{}");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);

        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));

        // every extra is read under the stripped key "": the config string is also the back route, which finish
        // opens before it finishes half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }
}
