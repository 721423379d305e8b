/*
 * transform returns its byte argument unchanged and alters no bits.
 */
package unnamed;

/**
 * 字节混淆器：与其他字符串隐藏器一样，原样返回传入的字节
 */
public class ByteScrambler {

    public static byte transform(byte value) {
        return value;
    }
}
