/*
 * Launches NearbySpeedActivity through AppStarter and checks that its list holds ten entries, that
 * the first value shown carries an Mbps unit, and that the first two laid-out rows are ordered
 * fastest first.
 */
package com.zensaza.traffic.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.stepaward.AppStarter;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NearbySpeedActivityTest {

    @Test
    public void showsNearbySpeedsFastestFirst() throws Exception {
        Activity activity = AppStarter.launch(NearbySpeedActivity.class.getName());
        RecyclerView list = activity.findViewById(R.id.nearbySpeedRw);

        assertEquals(10, list.getAdapter().getItemCount());
        // At least two rows must be laid out as children for the comparison below; only those
        // first two rows are compared.
        assertTrue(list.getChildCount() > 1);
        TextView first = list.getChildAt(0).findViewById(R.id.nearby_speed_value);
        TextView second = list.getChildAt(1).findViewById(R.id.nearby_speed_value);
        assertTrue(first.getText().toString().endsWith("Mbps"));
        assertTrue(parse(first) >= parse(second));
    }

    /**
     * Takes the text before the first space; for example, "12.5 Mbps" gives 12.5. Text that does
     * not start with a number throws NumberFormatException and fails the test.
     */
    private static float parse(TextView view) {
        return Float.parseFloat(view.getText().toString().split(" ")[0]);
    }
}
