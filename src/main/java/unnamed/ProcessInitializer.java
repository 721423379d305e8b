package unnamed;

import android.content.Context;

/**
 * 在主进程或其子进程中初始化第三方 SDK 的入口
 */
public interface ProcessInitializer {

    void init(Context context);
}
