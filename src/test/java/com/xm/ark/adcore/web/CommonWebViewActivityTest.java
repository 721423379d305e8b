package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Intent;

import com.obraren.step_obraren.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.xm.ark.adcore.AdTestBackend.await;
import static org.junit.Assert.assertTrue;

/**
 * The SDK web page's file upload: the picker's result answers the page's file chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void aPickResultThatCannotBeReadStillAnswersTheFileChooser() throws Exception {
        // the page reads every extra under the stripped key "": the one value each read can take is a colour
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(StringDecoder.decode(""), "#FFFFFF");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        AtomicBoolean answered = new AtomicBoolean();
        activity.openFileChooserCallBack(uri -> answered.set(true), "image/*");

        // the picker answers OK without an intent
        activity.onActivityResult(10000, Activity.RESULT_OK, null);

        await(answered::get);
        assertTrue(answered.get());
    }
}
