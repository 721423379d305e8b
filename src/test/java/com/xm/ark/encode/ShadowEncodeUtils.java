package com.xm.ark.encode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Test side only: Robolectric shadow of com.xm.ark.encode.EncodeUtils, whose native library (Android ABI, its name
 * stripped) can't be had on this host. It is the plain stand-in of that library: encrypting and decrypting give back
 * their input (the backend's stand-in, MockWebServer, speaks plain JSON) and signing gives a SHA-256 digest of what
 * it is given. No key is made. Registered globally in src/test/resources/robolectric.properties (shadows=).
 */
@Implements(EncodeUtils.class)
public class ShadowEncodeUtils {

    /** The library is not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String aEn1(String plainText) {
        return plainText;
    }

    @Implementation
    protected static String aDe1(String encodeKey) {
        return encodeKey;
    }

    @Implementation
    protected static String aEn2(String plainText) {
        return plainText;
    }

    @Implementation
    protected static String aDe2(String encodeText) {
        return encodeText;
    }

    @Implementation
    protected static String aEn3(String plainText) {
        return plainText;
    }

    @Implementation
    protected static String aDe3(String encodeText) {
        return encodeText;
    }

    @Implementation
    protected static String decryptByPublic(String encodeKey) {
        return encodeKey;
    }

    @Implementation
    protected static String doSign(String signStr, String encodeKey, long timeMills) {
        return digest(signStr + '\n' + encodeKey + '\n' + timeMills);
    }

    @Implementation
    protected static String doOpenSign(String signStr, String encodeKey, long timeMills) {
        return digest(signStr + '\n' + encodeKey + '\n' + timeMills);
    }

    @Implementation
    protected static String signRequestBody(String encodeStr) {
        return digest(encodeStr);
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
