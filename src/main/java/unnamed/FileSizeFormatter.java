package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

/**
 * 文件大小的格式化
 *
 */

public class FileSizeFormatter {
    /**
     * 格式化Number
     *
     * @param number
     * @param fractionDigits number of digits to the right of the decimal point
     * @return the formatted number
     */
    public static String formatNumber(double number, int fractionDigits) {
        try {
            DecimalFormat fmt = new DecimalFormat(StringDecoder.decode(""));
            fmt.setMaximumFractionDigits(fractionDigits);
            fmt.setGroupingSize(0);
            return fmt.format(number);
        } catch (Exception e) {
            return "" + number;
        }
    }


    /**
     * 格式化文件大小
     *
     * @param fileSize
     * @return 数值与单位
     */
    public static String[] formatFileSize(long fileSize) {
        double num;
        String unit;
        double kb = fileSize * 8d / 1024d;
        StringDecoder.decode("");
        if (kb < 1024 * 128) {
            num = kb / 128;
            unit = StringDecoder.decode("");
        } else {
            num = kb / (1024 * 128);
            unit = StringDecoder.decode("");
        }
        return new String[]{formatNumber(num, 2), unit};
    }
}
