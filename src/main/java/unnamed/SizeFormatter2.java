/*
 * Turns byte counts into short display strings. formatSize converts bytes to bits, divides by
 * 1024, then scales by 128 or by 1024·128. It returns the number together with a unit string,
 * which is picked by a threshold of 128·1024 at that kb stage.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class SizeFormatter2 {
    /**
     * Formats with the decoded pattern, at most digits fraction digits and a grouping size of 0.
     * If anything throws, it falls back to plain Double concatenation.
     */
    public static String formatDecimal(double d, int digits) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            df.setMaximumFractionDigits(digits);
            df.setGroupingSize(0);
            return df.format(d);
        } catch (Exception e) {
            return d + "";
        }

    }

    public static String[] formatSize(long size) {
        double bit = size * 8.0;  //一个字节等于八个比特
        double kb = bit / 1024;
        StringDecoder.decode("");
        String unit = "";
        String number = "";
        // 16384 bytes gives bit 131072 and kb 128, so number is formatDecimal(1.0, 2); from
        // 16777216 bytes (kb 131072) on, the second branch divides by 131072 instead.
        if (kb < 1024 * 128) {
            unit = StringDecoder.decode("");
            number = formatDecimal(kb / 128, 2);
        } else {
            unit = StringDecoder.decode("");
            number = formatDecimal(kb / (1024 * 128), 2);
        }
        return new String[]{number, unit};
    }

    public static String formatMegabytes(long size) {
        double bit = size * 8.0;
        double kb = bit / 1024;
        // Same scale as formatSize's first branch: 16384 bytes yields formatDecimal(1.0, 2).
        String mb = formatDecimal(kb / (128), 2);
        return mb;
    }
}
