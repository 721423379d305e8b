/*
 * Splits a byte count into a number and a unit by dividing by 1024 until the value drops below
 * 1024 or the unit reaches TB.
 */
package unnamed;

/**
 * 字节数的格式化：按 1024 进位换成数值与单位
 */
public class DataSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * @param bytes          字节数
     * @param fractionDigits 数值最多保留的小数位数
     * @return 数值与单位
     */
    public static String[] format(long bytes, int fractionDigits) {
        double value = bytes;
        int unit = 0;
        // For example, 1536 bytes divides once to 1.5 with unit KB. Negative counts stay in B, and
        // values beyond TB keep growing in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{FileSizeFormatter.formatNumber(value, fractionDigits), UNITS[unit]};
    }
}
