/*
 * Encrypts and decrypts strings with javax.crypto, with the transformation, key algorithm, key and
 * IV all supplied by the caller on each call. Encryption turns UTF-8 text into NO_WRAP Base64 of
 * the cipher output, and decryption reverses that. The instance is created lazily through
 * getInstance and has no fields. A decryption failure is passed to the scene-ad service's
 * trackError, when that service exists, and the call returns null instead of throwing.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密解密工具类
 */
public class AesCipher {

    private static AesCipher instance = null;

    private AesCipher() {
    }

    /**
     * Creates the instance on first use; since it has no fields, each call behaves the same
     * whichever instance serves it.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher aesCipher = instance;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return aesCipher;
    }

    /**
     * 数据解密
     *
     * @param cipherStr 解密字符串
     * @return 解密后字符串，失败时返回 null
     * @throws Exception
     */
    public String decrypt(String cipherStr, String key, String characterSet, String cipher, String algorithm) throws Exception {
        if (TextUtils.isEmpty(cipherStr)) {
            for (int i = 0; i < 10; i++) {
            }
            return "";
        }
        try {
            // The key bytes are encoded with the charset named by the decoded string. Their length
            // must be one the algorithm accepts, for example 16 bytes for a 128-bit AES key, or
            // init throws and the catch below runs.
            byte[] rawkey = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec seckey = new SecretKeySpec(rawkey, algorithm);
            Cipher c = Cipher.getInstance(cipher);
            // The characterSet argument serves as the IV and is encoded with the platform default
            // charset; its byte length must match the cipher's block size.
            c.init(Cipher.DECRYPT_MODE, seckey, new IvParameterSpec(characterSet.getBytes()));
            // The input should be Base64 as produced by encrypt; malformed Base64 throws
            // IllegalArgumentException, which the catch also handles.
            byte[] decode = Base64.decode(cipherStr, Base64.DEFAULT);
            byte[] result = c.doFinal(decode);
            String SrcText = new String(result, StandardCharsets.UTF_8.name());
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return SrcText;
        } catch (Exception e) {
            // Any failure from a bad key, IV, padding or Base64 ends up here. The error message
            // and the failing input go to trackError when the service exists, then control falls
            // through to return null.
            IModuleSceneAdService sceneAdSdk = ModuleService.getService(IModuleSceneAdService.class);
            if (sceneAdSdk != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), e.getMessage());
                    jsonObject.put(StringDecoder.decode(""), cipherStr);
                    sceneAdSdk.trackError(jsonObject);
                } catch (JSONException jsonException) {
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 数据加密
     *
     * @param srcText 待加密字符串
     * @return 加密后字符串
     * @throws Exception
     */
    public String encrypt(String srcText, String key, String characterSet, String cipher,String algorithm) throws Exception {
        // Unlike decrypt, this method catches nothing, so an invalid key, IV or transformation
        // throws to the caller.
        if (TextUtils.isEmpty(srcText)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        Cipher c = Cipher.getInstance(cipher);
        // This key is encoded with the platform default charset.
        byte[] rawkey = key.getBytes();
        SecretKeySpec seckey = new SecretKeySpec(rawkey, algorithm);
        c.init(Cipher.ENCRYPT_MODE, seckey, new IvParameterSpec(characterSet.getBytes()));
        byte[] result = c.doFinal(srcText.getBytes(StandardCharsets.UTF_8.name()));
        // NO_WRAP keeps the Base64 on one line, and decrypt's DEFAULT decoding accepts that form.
        String cipherText = new String(Base64.encode(result, Base64.NO_WRAP),StandardCharsets.UTF_8.name()).trim();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cipherText;
    }
}
