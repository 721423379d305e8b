/*
 * Decodes bytes into a UTF-8 string: each byte is XOR-ed with a repeating key, then passed through
 * ByteScrambler.transform, before the array is turned into text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class XorStringDecoder {

    public static final ByteScrambler decoder = new ByteScrambler();

    /**
     * 解密：按密钥循环异或后再逐字节变换，结果按 UTF-8 转为字符串（会改写传入的数组）
     *
     * @param toBeDecoded 待解密的字节
     * @param keys        密钥
     * @return 解密后的字符串
     */
    public static String decodeXor(byte[] toBeDecoded, byte[] keys) {
        int len = toBeDecoded.length;
        int copy = keys.length;
        // j wraps to 0 at the key length, so key [a, b] over five bytes applies a, b, a, b, a. An
        // empty key throws ArrayIndexOutOfBoundsException for any non-empty input.
        for (int i = 0, j = 0; i < len; ++i, ++j) {
            if (j >= copy) {
                j = 0;
            }
            toBeDecoded[i] ^= keys[j];
            toBeDecoded[i] = ByteScrambler.transform(toBeDecoded[i]);
        }
        String data;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        data = new String(toBeDecoded, StandardCharsets.UTF_8);
        return data;
    }
}
