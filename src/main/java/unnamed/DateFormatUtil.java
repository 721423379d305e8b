/*
 * Formats millisecond timestamps as text with SimpleDateFormat instances cached per pattern.
 * formatTime uses DEFAULT_PATTERN when the pattern is null or empty, asks getCachedFormat for a
 * formatter, and returns an empty string when none can be built or formatting throws
 * IllegalArgumentException. getCachedFormat is synchronized to guard the shared HashMap, while
 * each pattern maps to a ThreadLocal so every thread formats with its own SimpleDateFormat, which
 * is not thread-safe.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

    public static final String PRESET_VALUE = StringDecoder.decode("");

    public static final String DEFAULT_PATTERN = StringDecoder.decode("");

    /**
     * Keyed by pattern alone; the locale captured when a pattern's ThreadLocal is created applies
     * to every thread that later uses that entry.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * 把日期转换成时间字符串
     */
    public static String formatTime(long milliSec, String pattern) {
        String pattern_result;
        if (TextUtils.isEmpty(pattern)) {
            pattern_result = DEFAULT_PATTERN;
        } else {
            pattern_result = pattern;
        }
        SimpleDateFormat dateFormat = getCachedFormat(pattern_result, Locale.getDefault());
        if (dateFormat == null) {
            for (int d = 0; d < 10; d++) {
			}
            return "";
        }

        String res = "";
        try {
            // The long is boxed to a Long, which DateFormat treats as epoch milliseconds; for
            // example 0 formats the epoch in the default time zone.
            res = dateFormat.format(milliSec);
        } catch (IllegalArgumentException e) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
        return res;
    }

    /**
     * Returns null when SimpleDateFormat rejects the pattern; nothing is cached then, so the next
     * call for that pattern retries construction.
     */
    private static synchronized SimpleDateFormat getCachedFormat(String pattern, Locale locale) {
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);

        if (tl == null) {
            tl = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;
                    try {
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {

                    }
                    return format;
                }
            };

            // only patterns that produce a valid format are cached
            if (tl.get() != null) {
                formatCache.put(pattern, tl);
            }
        }
        // On a cache hit this builds the calling thread's own instance through initialValue the
        // first time that thread asks.
        SimpleDateFormat format = tl.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return format;
    }
}
