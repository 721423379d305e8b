/*
 * Singleton that opens a named preference store on the app context; each getStore call builds a
 * new SharePrefenceUtils for that name.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 按名字取本地存储（SharedPreferences 文件）
 */
public class SpStorage {

    private static final SpStorage INSTANCE = new SpStorage();

    public static SpStorage getInstance() {
        return INSTANCE;
    }

    public SharePrefenceUtils getStore(String name) {
        return new SharePrefenceUtils(CommonApp.getInstance().getContext(), name);
    }
}
