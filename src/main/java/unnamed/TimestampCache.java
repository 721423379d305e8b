/*
 * Keeps one time value in a SharePrefenceUtils store plus an in-memory copy. setLastTime writes
 * both, and getLastTime serves the copy until it is more than 30000 ms behind the clock, then
 * re-reads the store.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class TimestampCache {

    private final SharePrefenceUtils prefs;
    private long lastTime;

    public TimestampCache() {
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        lastTime = 0;
    }

    public void setLastTime(long lastTime) {
        // The store is written before the field, so the persisted value is already updated when
        // the cache holds it.
        prefs.putLong(StringDecoder.decode(""), lastTime);
        this.lastTime = lastTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public long getLastTime() {
        // 超过 30 秒后重新从本地存储读取
        if (System.currentTimeMillis() - lastTime > 30000L) {
            lastTime = prefs.getLong(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
        return lastTime;
    }

    public long getExpireInterval() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns the same 30000 ms used in getLastTime, but getLastTime does not call this
        // method.
        return 30000L;
    }
}
