/*
 * Binds a set of native string routines from a shared library loaded when the class initializes,
 * and adds Java helpers around them. The three encode/decode pairs and the sign routines run in
 * native code, and the Java helpers pass strings through. signFromJson and openSignFromJson read a
 * key, a sign string and a timestamp from a JSON object. When the plain key is empty, they decrypt
 * a second key field through AESUtils, then call doSign or doOpenSign.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {

    private static final String cipherKey = StringDecoder.decode("");

    static {
        // This runs once, on first use of the class. If the library cannot be loaded, class
        // initialization fails and none of the methods here can be used.
        System.loadLibrary(StringDecoder.decode(""));
    }


    /**
     * Each native method is resolved in the loaded library; a call throws UnsatisfiedLinkError
     * when no matching symbol exists.
     */
    public static native String aEn1(String plainText);
    public static native String aDe1(String encodeKey);

    public static native String aEn3(String plainText);
    public static native String aDe3(String encodeText);

    public static native String aEn2(String plainText);
    public static native String aDe2(String encodeText);

    public static native String doSign(String signStr, String encodeKey, long timeMills);
    public static native String decryptByPublic(String encodeKey);
    public static native String signRequestBody(String encodeStr);
    public static native String doOpenSign(String signStr, String encodeKey, long timeMills);


    /**
     * Returns an empty string when anything throws, including AESUtils.decrypt or the native call,
     * so callers cannot tell a failure from an empty signature.
     */
    public static String openSignFromJson(@NonNull JSONObject jsonObject) {
        try {
            String encodeKey = jsonObject.optString(StringDecoder.decode(""));
            boolean hasKey = jsonObject.has(StringDecoder.decode(""));
            // The second key field is read only when the first key is empty and the second field
            // exists. optString yields an empty string for a missing field, so a missing first key
            // counts as empty.
            if (TextUtils.isEmpty(encodeKey) && hasKey) {
                encodeKey = jsonObject.optString(StringDecoder.decode(""));
                encodeKey = AESUtils.decrypt(encodeKey);
            }
            String signStr = jsonObject.optString(StringDecoder.decode(""));
            // optLong returns 0 when the field is missing or not numeric, and the native signer
            // then receives 0 as the timestamp.
            long timeMills = jsonObject.optLong(StringDecoder.decode(""));
            String signCodeStr = doOpenSign(signStr, encodeKey, timeMills);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return signCodeStr;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
        }
        return "";
    }

    /**
     * These two helpers pass straight through to the third native pair, with no null or empty
     * check.
     */
    public static String decryptText(String encodeStr) {
        String signCodeStr = aDe3(encodeStr);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return signCodeStr;
    }

    public static String encryptText(String encodeStr) {
        String signCodeStr = aEn3(encodeStr);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return signCodeStr;
    }

    /**
     * Follows the same key lookup and fallback as openSignFromJson, but ends in doSign.
     */
    public static String signFromJson(@NonNull JSONObject jsonObject) {
        try {
            String encodeKey = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(encodeKey) && jsonObject.has(StringDecoder.decode(""))) {
                encodeKey = jsonObject.optString(StringDecoder.decode(""));
                encodeKey = AESUtils.decrypt(encodeKey);
            }
            String signStr = jsonObject.optString(StringDecoder.decode(""));
            long timeMills = jsonObject.optLong(StringDecoder.decode(""));
            String signCodeStr = doSign(signStr, encodeKey, timeMills);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return signCodeStr;
        } catch (Exception e) {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
        return "";
    }

    /**
     * Passes the text to the second native encode routine; no Java helper here wraps its decode
     * counterpart aDe2.
     */
    public static String encryptPayload(String encodeStr){
        String signCodeStr = aEn2(encodeStr);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("");
        }
        return signCodeStr;
    }
}
