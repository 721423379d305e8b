/*
 * Checks that DateWeekUtils.getWeekTimestamps, given a date string and its pattern, returns a list
 * whose first entry is that week's Monday and whose seventh is the date itself when that date is a
 * Sunday.
 */
package com.zensaza.traffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The week of a date runs from its Monday to its Sunday. */
@RunWith(RobolectricTestRunner.class)
public class DateWeekUtilsTest {

    @Test
    public void aSundayGivesItsOwnWeek() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Long> week = DateWeekUtils.getWeekTimestamps("2024-06-09", "yyyy-MM-dd");
        // 2024-06-09 is a Sunday, and its Monday is six days earlier, 2024-06-03. The expected
        // values are parsed in the default time zone, so they are local midnights.
        assertEquals(day.parse("2024-06-03").getTime(), (long) week.get(0));
        assertEquals(day.parse("2024-06-09").getTime(), (long) week.get(6));
    }
}
