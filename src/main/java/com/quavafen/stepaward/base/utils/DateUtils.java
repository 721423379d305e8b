/*
 * Formats and compares dates with SimpleDateFormat. isInRange and formatNow share a decoded
 * pattern, while daysBetween and formatTime work on raw millisecond values.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    //是否在指定时间范围内
    public static boolean isInRange(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String nowDate = simpleDateFormat.format(new Date());
        // The check is a lexicographic string comparison, inclusive at both ends. For the order to
        // be meaningful, startTime and endTime must be written in the same pattern as nowDate.
        boolean noCodeBoolean11 = nowDate.compareTo(startTime) >= 0 && nowDate.compareTo(endTime) <= 0;
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString12 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString12);
        }
        return noCodeBoolean11;
    }

    //日期间隔
    public static int daysBetween(Date smdate, Date bdate) {
        // Integer division drops any partial day toward zero: 36 hours gives 1, and a bdate 36
        // hours before smdate gives -1.
        long interval = (bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24);
        for (int noCodeIndex13 = 0; noCodeIndex13 < 10; noCodeIndex13++) {
        }
        return (int) interval;
    }

    public static String formatTime(long time, String format) {
        int intlength = String.valueOf(time).length();
        // A value with fewer than 13 digits is treated as seconds and scaled to milliseconds, so
        // 1000 becomes 1,000,000.
        if (intlength < 13) {
            time = time * 1000;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String noCodeString14 = dateFormat.format(new Date(time));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String noCodeString16 = "i am a java";
            System.out.println(noCodeString16);
        }
        return noCodeString14;
    }

    public static String formatNow() {
        String noCodeString17 = formatTime(System.currentTimeMillis(), StringDecoder.decode(""));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String noCodeString18 = "code to eat roast chicken";
            System.out.println(noCodeString18);
        }
        return noCodeString17;
    }
    
}
