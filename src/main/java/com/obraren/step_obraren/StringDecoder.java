package com.obraren.step_obraren;

/**
 * The string hider that every literal of the code goes through. The strings were stripped from the source,
 * so there is nothing to decode: each call returns its argument unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
