/*
 * Singleton that reports the device keyboard type from the resource configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 设备的键盘类型（设备信息上报用）
 */
public class KeypadHelper {

    private static final KeypadHelper INSTANCE = new KeypadHelper();

    public static KeypadHelper getInstance() {
        return INSTANCE;
    }

    public String getKeypadDisplay(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Returns the Configuration.keyboard constant as a decimal string, for example "1" for
        // KEYBOARD_NOKEYS or "2" for KEYBOARD_QWERTY.
        return String.valueOf(configuration.keyboard);
    }
}
