/*
 * Encrypts a string with EncodeUtils.encryptText and returns that result unchanged.
 */
package unnamed;

import com.xm.ark.encode.EncodeUtils;

public class TextEncryptor {
    public static String encrypt(String text) {

        String encrypted = EncodeUtils.encryptText(text);

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return encrypted;
    }
}
