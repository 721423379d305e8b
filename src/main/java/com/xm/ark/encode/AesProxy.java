/*
 * Exposes AesCipher's encrypt and decrypt as protected static methods kept by @Keep. Each forwards
 * every argument unchanged to the shared instance and returns its result, so decrypt may return
 * null on failure and encrypt may throw.
 */
package com.xm.ark.encode;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    @Keep
    protected static String decrypt(String cipherStr, String key, String characterSet, String cipher, String algorithm)  throws Exception {
        String decrypt = AesCipher.getInstance().decrypt(cipherStr, key, characterSet, cipher, algorithm);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decrypt;
    }

    /**
     * Because these methods are protected, only this package or subclasses can call them.
     */
    @Keep
    protected static String encrypt(String srcText, String key, String characterSet, String cipher,String algorithm)  throws Exception {
        String encrypt = AesCipher.getInstance().encrypt(srcText, key, characterSet, cipher, algorithm);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encrypt;
    }
}
