package com.xm.ark.support.functions.zjtxSignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The sign-in dialog page: started without its sign-in config, it closes. */
@RunWith(RobolectricTestRunner.class)
public class ZjtxSignInDialogTest {

    @Test
    public void withoutItsConfigThePageCloses() {
        ZjtxSignInDialog page = Robolectric.buildActivity(ZjtxSignInDialog.class).setup().get();

        assertTrue(page.isFinishing());
    }
}
