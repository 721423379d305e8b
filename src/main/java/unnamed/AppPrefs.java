/*
 * Stores and reads a few values in one MMKV store chosen by a fixed ID: a long, a string, and a
 * text paired with the moment it was saved. Every accessor goes through getStore, which looks the
 * store up again on each call instead of keeping a reference. saveTextAndTime writes the text and
 * then the current wall-clock time, so getTime reports when the value returned by getText was last
 * written. Reads fall back to 0 or an empty string when nothing has been stored under the key.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class AppPrefs {

    private static final String storeId = com.obraren.step_obraren.StringDecoder.decode("");
    private static final String textKey = com.obraren.step_obraren.StringDecoder.decode("");
    private static final String timeKey = com.obraren.step_obraren.StringDecoder.decode("");
    private static final String longKey = com.obraren.step_obraren.StringDecoder.decode("");

    private static final String stringKey = com.obraren.step_obraren.StringDecoder.decode("");

    public static void setLongValue(long value) {
        // setLongValue and getLongValue share longKey, and a read before any write returns the
        // default 0, so an unset value and a stored 0 look the same.
        getStore().encode(longKey, value);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static long getLongValue() {
        long result = getStore().getLong(longKey, 0);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static String getStringValue() {
        String result = getStore().getString(stringKey, "");

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 保存文本，并记录保存时间
     */
    public static void saveTextAndTime(String text) {
        // The text and its timestamp are two separate encode calls, so the pair only matches once
        // both have run; the time is in milliseconds since the epoch.
        getStore().encode(textKey, text);
        getStore().encode(timeKey, System.currentTimeMillis());

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void saveString(String value) {
        // Writes the key that getStringValue reads; getText and getTime use different keys, so
        // this call does not touch them.
        getStore().encode(stringKey, value);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public static String getText() {
        String result = getStore().getString(textKey, "");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static MMKV getStore() {
        // Resolves the store by storeId through MMKVUtils on every call, so all accessors in this
        // class read and write the same store.
        MMKV mmKV = MMKVUtils.mmkvWithID(storeId);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mmKV;
    }

    public static long getTime() {
        long timeValue = getStore().getLong(timeKey, 0);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timeValue;
    }
}
