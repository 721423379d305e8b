package com.xm.ark.support.functions.widget;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The widget guide dialog: shown, then recreated with its activity (the screen turns). */
@RunWith(RobolectricTestRunner.class)
public class WidgetGuideDialogTest {

    @Test
    public void theGuideRecreatedWithoutItsSettingsIsDismissed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        String tag = WidgetGuideDialog.class.getSimpleName();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(), null, null);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));

        // the system recreates the fragment through its no-argument constructor: its dialog bean is not there
        controller.recreate();
        controller.get().getSupportFragmentManager().executePendingTransactions();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));
    }
}
