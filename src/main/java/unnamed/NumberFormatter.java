/*
 * Formats with exactly scale fraction digits, US symbols and the given rounding. For example,
 * 1234.5 with scale 2, HALF_UP and grouping gives "1,234.50".
 */
package unnamed;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字格式化：保留指定位数的小数
 */
public class NumberFormatter {

    public static String format(double value, int scale, RoundingMode roundingMode, boolean groupingUsed) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(scale);
        format.setMinimumFractionDigits(scale);
        format.setRoundingMode(roundingMode);
        format.setGroupingUsed(groupingUsed);
        return format.format(value);
    }
}
