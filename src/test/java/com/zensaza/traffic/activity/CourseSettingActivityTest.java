package com.zensaza.traffic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quavafen.stepaward.AppStarter;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plan setting, opened from the usage screen's setting button: the plan size from its dialog and the cycle's start
 * day from the date picker are saved and handed back; with no size the save is refused. The keys of the saved
 * values (MMKV keeps nothing under an empty key) and of the result's extras were stripped: the extras share the one
 * empty key, so the later value stands over the earlier.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSettingActivityTest {

    @Test
    public void savesThePlanSizeAndTheCyclesStartDay() throws Exception {
        CourseSettingActivity activity = openFromTheUsageScreen();

        activity.findViewById(R.id.first_value_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sizeDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ");
        ((EditText) sizeDialog.getDialog().findViewById(R.id.et_traffic_num)).setText("20");
        sizeDialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", ((TextView) activity.findViewById(R.id.first_value_text)).getText().toString());

        activity.findViewById(R.id.day_layout).performClick();
        AlertDialog dayPicker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker day = (NumberPicker) ((ViewGroup) shadowOf(dayPicker).getView()).getChildAt(0);
        day.setValue(15);
        dayPicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15", ((TextView) activity.findViewById(R.id.day_text)).getText().toString());

        activity.findViewById(R.id.save_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(11, shadowOf(activity).getResultCode());
        assertEquals(15, shadowOf(activity).getResultIntent().getIntExtra("", 0));
    }

    @Test
    public void refusesToSaveWithoutAPlanSize() throws Exception {
        CourseSettingActivity activity = openFromTheUsageScreen();

        activity.findViewById(R.id.save_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNotNull(ShadowToast.getLatestToast());
    }

    private static CourseSettingActivity openFromTheUsageScreen() throws Exception {
        Activity usage = AppStarter.launch("com.zensaza.traffic.TestActivity");
        usage.findViewById(R.id.tv_course_setting).performClick();
        Intent intent = shadowOf(usage).getNextStartedActivityForResult().intent;
        assertEquals(CourseSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseSettingActivity.class, intent).setup().get();
    }
}
