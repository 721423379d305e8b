package com.obraren.step_obraren;

/**
 * The string hider that some files call under this name: the same as {@link StringDecoder}, returning its argument
 * unchanged.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
