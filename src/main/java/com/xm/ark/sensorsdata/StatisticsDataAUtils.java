/*
 * Builds property objects for app and device reporting, normalizes the device manufacturer name,
 * and provides small JSON-merge and int-choice helpers. The two report methods read the product
 * id, channel and app details from AdCoreManager and AppUtils. They pass the results to
 * SensorsTracker's app-info and device-info calls. The other helpers share no state except the
 * read-only manufacturer list, and they swallow exceptions instead of throwing them.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    /**
     * 已知的手机厂商名称
     */
    private static final List<String> KNOWN_MANUFACTURERS = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };


    /**
     * 上报App信息
     */
    public static void reportAppInfo() {
        JSONObject sensorsPropertys = new JSONObject();
        try {
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getChannelName());
            sensorsPropertys.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The track call is inside the try block, so a failed put skips reporting entirely.
            SensorsTracker.getInstance().trackAppInfo(sensorsPropertys);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 上报设备信息
     */
    public static void reportDeviceInfo() {
        JSONObject sensorsPropertys = new JSONObject();
        try {
            // The product id and channel are each written under two decoded keys. Unlike
            // reportAppInfo, tracking happens after the try block, so a failed put still sends the
            // properties added so far.
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getChannelName());
            sensorsPropertys.put(StringDecoder.decode(""), AdCoreManager.getChannelName());
            sensorsPropertys.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            sensorsPropertys.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        SensorsTracker.getInstance().trackDeviceInfo(sensorsPropertys);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取标准手机厂商名称
     *
     * @return String
     */
    public static String normalizeManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        // A null manufacturer is replaced by a decoded default. Any other value has its
        // surrounding whitespace trimmed, and an empty result is returned without checking the
        // list.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        try {
            if (TextUtils.isEmpty(manufacturer)) return manufacturer;

            for (String manu : KNOWN_MANUFACTURERS) {
                // A case-insensitive match returns the list's own spelling, so " abc " and "ABC"
                // give the same listed form. A name with no match is returned trimmed.
                if (manu.equalsIgnoreCase(manufacturer)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return manu;
                }
            }
        } catch (Exception e) {

        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manufacturer;
    }

    /**
     * 合并json，忽略key的大小写
     *
     * @param src 需合并的根参数
     * @param dst 合并后的根参数
     */
    public static void mergeJsonIgnoreCase(JSONObject src, JSONObject dst) {

        // For each source key, the first destination key equal to it ignoring case is removed, and
        // the source value is then put under the source spelling. For example, dst {"Id":1,"x":3}
        // merged with src {"ID":2} ends as {"x":3,"ID":2}.
        try {
            Iterator<String> srcIterator = src.keys();
            while (srcIterator.hasNext()) {
                String key = srcIterator.next();

                for (Iterator<String> dstIterator = dst.keys(); dstIterator.hasNext(); ) {
                    String dstKey = dstIterator.next();

                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(dstKey.toLowerCase())) {
                        dst.remove(dstKey);
                        // Breaking right after the remove keeps the destination key iterator from
                        // advancing over the map it has just changed.
                        break;
                    }
                }

                // An empty source key skips the scan but is still copied. An exception stops the
                // merge partway and keeps the keys already moved.
                dst.put(key, src.get(key));
            }

        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {}

    }

    /**
     * 若值是0或2，则返回opt2
     *
     * @param value 参考值
     * @param opt1  结果选择1
     * @param opt2  结果选择2
     * @return value是0或2返回opt2，否则返回opt1
     */
    public static int selectValueIfZeroOrTwo(int value, int opt1, int opt2) {
        // For example, value 2 with opt1 5 and opt2 7 gives 7, and value 1 gives 5.
        int result = value == 0 || value == 2 ? opt2 : opt1;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 若值不是0和2，则返回opt2
     *
     * @param value 参考值
     * @param opt1  结果选择1
     * @param opt2  结果选择2
     * @return value不是0和2返回opt2，否则返回opt1
     */
    public static int selectValueIfNotZeroOrTwo(int value, int opt1, int opt2) {
        // This is the exact complement of selectValueIfZeroOrTwo: value 1 with opt1 5 and opt2 7
        // gives 7, and values 0 and 2 give 5.
        int result = value != 0 && value != 2 ? opt2 : opt1;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 复制一份json
     *
     * @param src 原始json
     * @param dst 目标json
     */
    public static void copyJson(JSONObject src, JSONObject dst) {

        if (src == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        try {
            Iterator<String> srcIterator = src.keys();
            while (srcIterator.hasNext()) {
                String key = srcIterator.next();
                // Keys are matched exactly. A dst key with the same spelling is overwritten, while
                // one that differs only in case stays beside the new key. A null dst or any
                // failure ends the copy silently.
                dst.put(key, src.get(key));
            }
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
