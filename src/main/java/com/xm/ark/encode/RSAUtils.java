/*
 * Decrypts a Base64 RSA ciphertext with a Base64 PKCS#8 private key and returns the result as
 * UTF-8 text.
 */
package com.xm.ark.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 私钥解密
 */
public class RSAUtils {

    /**
     * @param content    base64 的密文
     * @param privateKey base64 的 PKCS#8 私钥
     * @return 明文，解密失败时为 null
     */
    public static String decryptByPrivate(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // Uses PKCS#1 v1.5 padding. A single doFinal handles one RSA block, so a 2048-bit key
            // expects exactly 256 bytes of ciphertext.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
