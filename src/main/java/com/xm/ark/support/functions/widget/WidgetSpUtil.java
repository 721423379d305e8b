/*
 * Persists a few boolean switches and a day-of-year stamp in one SharePrefenceUtils store, reached
 * through a single process-wide instance. Each setter writes, and each getter reads, under a key
 * returned by StringDecoder.decode. The boolean getters pass either true or false as the value for
 * an unset key. The day methods write Calendar's DAY_OF_YEAR, and the check methods compare
 * today's value with a stored one.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {

    /**
     * Created on the first getInstance call and then reused; the Context given to any later call
     * is ignored.
     */
    private static WidgetSpUtil instance;
    /**
     * Backing store opened once in the constructor; every method reads or writes through it.
     */
    private SharePrefenceUtils sharePrefs;

    /**
     * 获取实例
     */
    public static WidgetSpUtil getInstance(Context context) {

        // Lazy creation: only the first caller's Context is used to build the store.
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private WidgetSpUtil(Context context) {
        sharePrefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * 记录开关状态
     */
    void setFlag(boolean bool) {
        sharePrefs.putBoolean(StringDecoder.decode(""), bool);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 读取开关状态，如果没有，默认为 true
     */
    boolean getFlagDefaultTrue() {
        // An unset key reads as true here.
        boolean result = sharePrefs.getBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 记录的日期是否为今天
     */
    boolean isShownToday() {
        // DAY_OF_YEAR runs from 1 to 366 in the device's default time zone. Only this number is
        // compared, so a stored 45 matches day 45 of any later year as well.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Single-argument getInt leaves the missing-key value to SharePrefenceUtils; if that value
        // is outside 1 to 366, the check returns false until a stamp is written.
        int lastDayOfYear = sharePrefs.getInt(StringDecoder.decode(""));

        boolean result = dayOfYear == lastDayOfYear;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 记录今天的日期
     */
    void markShownToday() {
        // Overwrites any earlier stamp; calling it twice on one day stores the same value.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharePrefs.putInt(StringDecoder.decode(""), dayOfYear);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 读取开关状态
     */
    boolean readFlag() {
        // Unlike getFlagDefaultTrue, an unset key reads as false here.
        boolean result = sharePrefs.getBoolean(StringDecoder.decode(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 记录今天的日期
     */
    void recordDayStamp() {
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharePrefs.putInt(StringDecoder.decode(""), dayOfYear);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 读取开关状态，默认为 false
     */
    boolean hasFlag() {
        boolean result = sharePrefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 设置开关状态
     */
    void setEnabledFlag(boolean isEnabled) {
        sharePrefs.putBoolean(StringDecoder.decode(""), isEnabled);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 清空开关状态
     */
    void clearFlag() {
        // Writes false rather than removing the key, so later reads of this key get false whatever
        // default they pass.
        sharePrefs.putBoolean(StringDecoder.decode(""), false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    boolean isFlagOff() {
        // An unset key reads as false.
        boolean classesOffenis = sharePrefs.getBoolean(StringDecoder.decode(""), false);
        for (int season = 0; season < 10; season++) {
        }
        return classesOffenis;
    }

    void enableFlag() {
        sharePrefs.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean wasShownToday() {
        // Same day-of-year comparison as isShownToday: today 200 with stored 200 gives true, and
        // stored 199 gives false.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastShowDay = sharePrefs.getInt(StringDecoder.decode(""));

        boolean shown = day == lastShowDay;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return shown;
    }

    void setTrueFlag() {
        // Stores true whatever the current value is.
        sharePrefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
