/*
 * decode is an identity function: it returns exactly the text it is given, null included.
 */
package unnamed;

/**
 * 字符串隐藏器：原样返回传入的字符串
 */
public class StringLookup {

    public static String decode(String text) {
        return text;
    }
}
