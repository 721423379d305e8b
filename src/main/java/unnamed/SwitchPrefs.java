/*
 * Stores one on/off switch as a boolean in a shared-preferences file opened with the ad core app
 * context. isEnabled reads what setEnabled wrote and reports true when nothing has been written.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class SwitchPrefs {

    /**
     * Created together with the instance, so AdCoreManager's app context must be available before
     * SwitchPrefs is constructed.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(),
            StringDecoder.decode(""));

    public void setEnabled(boolean enable) {
        prefs.putBoolean(StringDecoder.decode(""), enable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public boolean isEnabled() {
        // Defaults to true when the key has never been stored.
        boolean result = prefs.getBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
