/*
 * Checks the usage screen in TestActivity with the NetworkStatsManager shadow installed and
 * emptied before each test, so only the buckets a test adds are reported. Each test adds mobile or
 * WiFi buckets of received and sent bytes, launches the activity through AppStarter, and reads the
 * texts, visibilities and bar chart the screen built from them. The last test instead sets the
 * usage-stats app op to ignored, sending the screen down its no-permission path. There, the grant
 * view opens TrafficPermisDialog, whose button starts an activity for a result and closes the
 * dialog.
 */
package com.zensaza.traffic.fragment;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.quavafen.stepaward.AppStarter;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.DateWeekUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.ShadowNetworkStatsManager;
import com.zensaza.traffic.dialog.TrafficPermisDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The usage screen (TrafficKingControlFrg in TestActivity): with usage access it shows the cycle's mobile and WiFi
 * use from NetworkStatsManager, today's use since midnight and the week's daily bar chart; with no plan set nothing is left to show of it;
 * without usage access it asks through the permission dialog, whose button opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkStatsManager.class)
public class TrafficKingControlFrgTest {

    /**
     * One mebibyte in bytes; the screen's figures are read as whole or decimal numbers of this
     * unit.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void setUp() {
        // Reset runs before every test so that buckets added by an earlier test are not counted
        // again.
        ShadowNetworkStatsManager.install();
        ShadowNetworkStatsManager.reset();
    }

    @Test
    public void showsTheCyclesUseAndTheDailyChartWithUsageAccess() throws Exception {
        // Both buckets are stamped an hour before now.
        long anHourAgo = System.currentTimeMillis() - 3600_000L;
        ShadowNetworkStatsManager.addBucket(ConnectivityManager.TYPE_MOBILE, anHourAgo, 3 * MB, 2 * MB);
        ShadowNetworkStatsManager.addBucket(ConnectivityManager.TYPE_WIFI, anHourAgo, MB, MB / 2);

        Activity activity = AppStarter.launch("com.zensaza.traffic.TestActivity");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_permission_granted).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_grant_permission).getVisibility());
        // Cycle figures: mobile is 3 MB received plus 2 MB sent, which reads 5. WiFi is 1 MB plus
        // 0.5 MB, which reads 1.5 in both the summary and the detail text.
        assertEquals("5", text(activity, R.id.tv_cycle_usage));
        assertEquals("1.5", text(activity, R.id.tv_cycle_wifi_usage));
        assertEquals("1.5", text(activity, R.id.tv_cycle_wifi_usage_detail));
        // no plan set: nothing is left of it to show
        assertEquals(View.GONE, activity.findViewById(R.id.tv_remaining_usage).getVisibility());
        BarChart chart = activity.findViewById(R.id.bar_chart);
        // One data set holding seven entries, one bar for each day of the week.
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(7, ((BarDataSet) chart.getData().getDataSetByIndex(0)).getEntries().size());
    }

    /** A day's bar is in one unit (MB): 512 KB sent stands below 3 MB received. */
    @Test
    public void theDailyChartShowsEveryValueInMegabytes() throws Exception {
        long firstDay = DateWeekUtils.getWeekTimestamps("", "").get(0); // the week the screen asks for
        // Received is 3 MB and sent is 0.5 MB, both on the first day, so they land on entry 0
        // below.
        ShadowNetworkStatsManager.addBucket(ConnectivityManager.TYPE_MOBILE, firstDay, 3 * MB, MB / 2);

        Activity activity = AppStarter.launch("com.zensaza.traffic.TestActivity");

        BarChart chart = activity.findViewById(R.id.bar_chart);
        BarEntry day = ((BarDataSet) chart.getData().getDataSetByIndex(0)).getEntries().get(0);
        // The stacked values come sent first, then received: 0.5 and 3. Both are divided by the
        // same MB rather than each being put in its own unit.
        assertArrayEquals(new float[]{0.5f, 3f}, day.getYVals(), 0.001f);
    }

    @Test
    public void showsTodaysUseSinceMidnight() throws Exception {
        // Today's midnight in the default time zone; a bucket stamped at that instant counts as
        // today's.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        ShadowNetworkStatsManager.addBucket(ConnectivityManager.TYPE_MOBILE, midnight.getTimeInMillis(), 2 * MB, MB);
        ShadowNetworkStatsManager.addBucket(ConnectivityManager.TYPE_WIFI, midnight.getTimeInMillis(), MB, MB);

        Activity activity = AppStarter.launch("com.zensaza.traffic.TestActivity");

        // Today's mobile is 2 MB + 1 MB = 3, and WiFi is 1 MB + 1 MB = 2.
        assertEquals("3", text(activity, R.id.tv_today_usage));
        assertEquals("2", text(activity, R.id.tv_today_wifi_usage));
    }

    @Test
    public void asksForUsageAccessThroughThePermissionDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_IGNORED for this app's uid and package makes the usage-access check fail, so the
        // screen shows its grant view.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), ContextUtil.getPackageName(), AppOpsManager.MODE_IGNORED);

        FragmentActivity activity = (FragmentActivity) AppStarter.launch("com.zensaza.traffic.TestActivity");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_permission_granted).getVisibility());
        activity.findViewById(R.id.tv_grant_permission).performClick();
        // Idling lets the dialog's fragment transaction commit before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by the tag the screen shows it under, a single space.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ");
        assertTrue(dialog instanceof TrafficPermisDialog);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tv_to_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog's button starts an activity for a result, and its recorded intent has to be
        // present.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(settings);
        // After the click the dialog is either detached, with no Dialog, or no longer showing;
        // either case passes.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /**
     * Returns a TextView's text as a String so it can be compared with the expected figure.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
