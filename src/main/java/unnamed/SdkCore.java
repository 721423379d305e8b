/*
 * SDK and backend calls used during launch: flag and status queries, event sending, device
 * reporting, and initialization of analytics, crash reporting and ads. Asynchronous calls report
 * their results through IResponse callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 启动流程用到的 SDK 与后台接口
 */
public interface SdkCore {

    void queryFlag(IResponse<Boolean> response);

    void sendEvent(Context context, boolean value, String key, boolean logInOut, IResponse<Object> response);

    void launchStartup(Application application);

    void reportDeviceInfo(Context context);

    void reportIfNeeded();

    void checkStatus(Context context, IResponse<Boolean> response);

    void initUmeng(Application application, boolean initSdk);

    void initAds(Application application, boolean newFlow);

    void fetchInfo(IResponse<JSONObject> response);

    void initCrashReport(Application application);

    void onAppStart(Application application);

    SceneAdParams createAdParams(Application application);

    void addGroup(String group);

    void start(Application application);
}
