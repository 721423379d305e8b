/*
 * Turns a date string into the timestamps of the seven days, Monday to Sunday, of the week that
 * holds that date. The string is parsed with the caller's pattern. The Calendar day of week sets
 * how far to step back to Monday. Each later day is that Monday plus a whole number of 24-hour
 * steps, so every entry keeps the parsed time of day.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateWeekUtils
{
    public static final String constantOne = StringDecoder.decode("");
    public static final String constantTwo = StringDecoder.decode("");
    public static final String constantThree = StringDecoder.decode("");
    public static final String constantFour = StringDecoder.decode("");
    public static final String constantFive = StringDecoder.decode("");
    public static final String constantSix = StringDecoder.decode("");

    /**
     * 获取指定日期的周一-周日的时间戳
     *
     * @param time        日期字符串
     * @param dataPattern 日期格式
     */
    public static List<Long> getWeekTimestamps(String time, String dataPattern)
    {
        List<Long> weekTimestamps = new ArrayList<>();
        // Stays 0 when parsing fails, so the week is then worked out around the epoch instant in
        // the default time zone.
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(dataPattern);
        try
        {
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Example: a Wednesday gives 4, so the step back is 4 - 2 = 2 days, and a Sunday gives 1,
        // so it steps back 6 days.
        int dow = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.e(StringDecoder.decode(""), dow + "");
        // Calendar 中周日为 1、周一为 2；周日是本周的最后一天，退回 6 天到本周一
        long oneTimestamp = timestamp - (dow == Calendar.SUNDAY ? 6 : dow - 2) * 24 * 3600 * 1000;
        for (int i = 0; i < 7; i++)
        {
            // One day is 86,400,000 ms, and even i = 6 gives 518,400,000, which stays inside int
            // range before it is added to the long.
            long day = oneTimestamp + i * 24 * 3600 * 1000;
            weekTimestamps.add(day);
        }
        return weekTimestamps;
    }

}
