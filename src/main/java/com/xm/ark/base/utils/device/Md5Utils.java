/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    /**
     * @return 小写十六进制的 MD5
     */
    public static String MD5Encode(String origin) {
        try {
            // A null origin fails here with a NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two digits and formats negative bytes without a sign,
                // so 0x0a gives "0a" and -1 gives "ff". The 16-byte digest therefore always yields
                // 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform, so this rethrow only
            // wraps a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
