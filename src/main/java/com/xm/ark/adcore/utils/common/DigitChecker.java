/*
 * Checks whether a string is made up only of characters that Character.isDigit accepts.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

/**
 * 字符串格式辅助类
 *
 */

public class DigitChecker {

    /**
     * Null returns false, but an empty string returns true because the loop never runs. Signs and
     * decimal points fail, so "-1" and "1.5" are false, while non-ASCII digits such as
     * Arabic-Indic ones pass.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

}
