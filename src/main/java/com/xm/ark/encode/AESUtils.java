/*
 * Wraps two of the native string routines in EncodeUtils behind a static decrypt and encrypt pair.
 * Null or empty input returns an empty string without calling native code; any other input goes
 * straight to EncodeUtils.aDe1 or aEn1, and that result is returned unchanged.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {

    /**
     * EncodeUtils' signing helpers call this to recover a key read from JSON; any exception from
     * the native call reaches the caller.
     */
    public static String decrypt(String original) throws Exception {
        if (TextUtils.isEmpty(original)) {
            for (int i = 0; i < 10; i++) {
            }
            return "";
        }
        String output = EncodeUtils.aDe1(original);
        for (int i = 0; i < 10; i++) {
        }
        return output;
    }

    public static String encrypt(String original) throws Exception {
        if (TextUtils.isEmpty(original)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        String nativeEncrypt = EncodeUtils.aEn1(original);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeEncrypt;
    }
}
