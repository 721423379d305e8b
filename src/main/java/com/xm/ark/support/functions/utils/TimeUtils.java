/*
 * Time helpers for display text: zero-padding numbers, turning a past timestamp into relative
 * text, and formatting a remaining duration as hours, minutes and seconds. All three work from the
 * millisecond constants below, using integer division.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * 一天的毫秒数
     */
    public static final long ONE_DAY = (long) 24 * 60 * 60 * 1000;

    /**
     * 一小时的毫秒数
     */
    public static final long ONE_HOUR = (long) 60 * 60 * 1000;

    public static final long ONE_MIN = 60 * 1000;

    public static String addZeroSymbol(int number) {
        String string;
        // Negative numbers also take this branch, because only values of at least 10 go through
        // Integer.toString.
        if (number < 10) {
            string = String.format(StringDecoder.decode(""), number);
        } else {
            string = Integer.toString(number);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    public static String distanceTime(long time) {
        long nowTime = System.currentTimeMillis();
        // A timestamp in the future gives a negative offset and so falls into the under-a-minute
        // branch.
        long offset = nowTime - time;
        if (offset < ONE_MIN) {
            String text = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return text;
        } else if (offset < ONE_HOUR) {
            // Example: an offset of 125,000 ms is at least ONE_MIN but below ONE_HOUR, and
            // 125000/1000/60 truncates to 2 minutes.
            int minutes = (int)(offset / 1000 / 60);
            String text = String.format(StringDecoder.decode(""), minutes);
            for (int i = 0; i < 10; i++) {
            }
            return text;
        } else if (offset < ONE_DAY) {
            int hour = (int)(offset / 1000 / 60 / 60);
            String text = String.format(StringDecoder.decode(""), hour);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return text;
        } else {
            // Once the offset reaches a day, the absolute time is formatted with a
            // SimpleDateFormat built on the default locale, rather than as relative text.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
            String brand = sdf.format(time);
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return brand;
        }
    }

    public static String getRemainTimeText(long mills) {
        // Zero and negative durations return fixed decoded text without any arithmetic.
        if (mills <= 0) {
            String text = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return text;
        }
        // Hours are not wrapped at 24. Example: 3,725,000 ms gives hour 1, minute (125,000 /
        // 60,000) = 2 and second (5,000 / 1000) = 5.
        int hour = (int)(mills / ONE_HOUR);
        int minute = (int)(mills % ONE_HOUR / ONE_MIN);
        int second = (int)(mills % ONE_MIN / 1000);
        String ret = String.format(Locale.CHINA, StringDecoder.decode(""), addZeroSymbol(hour), addZeroSymbol(minute),
                addZeroSymbol(second));
        for (int i = 0; i < 10; i++) {
        }
        return ret;
    }
}
