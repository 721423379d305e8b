/*
 * Stores and reads the first-launch time as a string in shared preferences.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 记录应用首次启动的时间
 */
public class FirstLaunchPrefs {

    /**
     * The preference file opens when the object is built, so AdCoreManager must already hold an
     * application context.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(),
            StringDecoder.decode(""));

    public String getFirstLaunchTime() {
        return prefs.getString(StringDecoder.decode(""));
    }

    public void setFirstLaunchTime(String time) {
        prefs.putString(StringDecoder.decode(""), time);
    }
}
