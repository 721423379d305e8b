/*
 * Returns the reward codes for the two answers to the new-user red packet, each decoded by
 * StringDecoder at call time.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

/**
 * 新人红包两种回答各自的奖励码
 */
public class TextKeys {

    public static String selectedValue() {
        return StringDecoder.decode("");
    }

    public static String unselectedValue() {
        return StringDecoder.decode("");
    }
}
