/*
 * Small numeric helpers for digit checks and one-decimal rounding.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * An empty string passes, since the loop never runs; isDigit also accepts non-ASCII digits.
     */
    public static boolean isDigitsOnly(String source) {
        if (source == null) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(source.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static double roundToOneDecimal(double value) {
        // BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3 but 0.15, stored
        // slightly below, gives 0.1.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
