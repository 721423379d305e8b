package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AppPrefs;

/**
 * 黑名单应用管理器
 * 管理黑名单应用包名的获取、解析和上报逻辑
 */
public class BlackPkgManager {

    public static final String tag = StringDecoder.decode("");

    private final AtomicBoolean requesting = new AtomicBoolean(false);
    private final AtomicBoolean resultReady = new AtomicBoolean(false);
    private final List<ResultCallback> pendingCallbacks = new ArrayList<>();

    private String selectedPkgName = null;

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        void onResult(String pkgName);
    }

    /**
     * 单例持有者 - 延迟初始化
     */
    private static final class InstanceHolder {
        private static final BlackPkgManager instance = new BlackPkgManager();
    }

    /**
     * 获取单例实例
     */
    public static BlackPkgManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取已选中的包名
     * @return 选中的包名，如果没有则返回null
     */
    public String getSelectedPkgName() {
        return selectedPkgName;
    }

    /**
     * 解析包名
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void resolvePkgName(Context context, ResultCallback callback) {
        // 情况3：已解析 -> 直接回调，不发网络请求
        if (resultReady.get()) {
            callback.onResult(selectedPkgName);
            return;
        }

        // 情况2：正在解析中 -> 加入回调队列
        pendingCallbacks.add(callback);
        if (requesting.get()) {
            return;
        }

        // 情况1：首次调用，未激活时才设置请求中状态
        if (!AdCoreManager.isDeviceActivated()) {
            requesting.set(true);
        }
        startResolve(context);
    }

    /**
     * 开始解析流程
     *
     * @param context 上下文
     */
    private void startResolve(Context context) {
        String cachedJson = AppPrefs.getStringValue();
        BlackPkgBean cachedBean = cachedJson != null ? parseBlackPkgBean(cachedJson) : null;

        if (cachedBean != null) {
            if (cachedBean.pkgNames != null && cachedBean.pkgNames.size() > 0) {
                resolveSelectedPkg(context, cachedBean, null);
            } else {
                resultReady.set(true);
                notifyCallbacks(null);
            }
        } else {
            BlackPkgNetController netController = new BlackPkgNetController(context);
            netController.fetchPkgList(
                    response -> handleResponse(context, netController, response),
                    this::onFetchError
            );
        }
    }

    /**
     * 解析选中的包名
     *
     * @param context       上下文
     * @param bean          黑名单数据Bean
     * @param netController 可选的网络控制器
     */
    private void resolveSelectedPkg(Context context, BlackPkgBean bean, BlackPkgNetController netController) {
        // 选取第一个已安装的包名
        for (String pkgName : bean.pkgNames) {
            if (AppUtils.isAppInstall(AdCoreManager.getAppContext(), pkgName)) {
                selectedPkgName = pkgName;
                break;
            }
        }
        // 如果设备已激活，直接回调返回，不调用接口
        if (AdCoreManager.isDeviceActivated()) {
            notifyCallbacks(selectedPkgName);
            return;
        } else if (TextUtils.isEmpty(selectedPkgName)) {
            finishResolve(null, context, bean, netController);
        } else {
            sendRequest(context, null, netController,
                    StringDecoder.decode(""),
                    response -> onRequestSuccess(context, bean, netController, response),
                    error -> onRequestError(context, bean, netController, error));
        }
    }

    /**
     * 处理网络返回的包名列表
     *
     * @param context       上下文
     * @param netController 网络控制器
     * @param response      网络响应
     */
    private void handleResponse(Context context, BlackPkgNetController netController, String response) {
        BlackPkgBean bean = parseBlackPkgBean(response);
        if (bean != null && bean.pkgNames != null && bean.pkgNames.size() > 0) {
            resolveSelectedPkg(context, bean, netController);
            AppPrefs.saveString(response);
        } else {
            resultReady.set(true);
            notifyCallbacks(null);
            AppPrefs.saveString(StringDecoder.decode(""));
        }
    }

    /**
     * 解析JSON字符串为 BlackPkgBean 对象
     *
     * @param json JSON字符串
     * @return BlackPkgBean 对象，解析失败返回 null
     */
    private BlackPkgBean parseBlackPkgBean(String json) {
        BlackPkgBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = JSON.parseObject(json, BlackPkgBean.class);
            } catch (Exception ignored) {
            }
        }
        return bean;
    }

    /**
     * 解析失败处理（由于服务器错误等原因）
     *
     * @param error 网络错误
     */
    private void onFetchError(VolleyError error) {
        resultReady.set(true);
        notifyCallbacks(null);
        AppPrefs.saveString(StringDecoder.decode(""));
    }

    /**
     * 请求成功后的最终回调处理
     *
     * @param context       上下文
     * @param bean          黑名单数据Bean
     * @param netController 网络控制器
     * @param response      网络响应
     */
    private void onRequestSuccess(Context context, BlackPkgBean bean, BlackPkgNetController netController, JSONObject response) {
        finishResolve(selectedPkgName, context, bean, netController);
    }

    /**
     * 请求失败后的最终回调处理
     *
     * @param context       上下文
     * @param bean          黑名单数据Bean
     * @param netController 网络控制器
     * @param error         错误信息
     */
    private void onRequestError(Context context, BlackPkgBean bean, BlackPkgNetController netController, VolleyError error) {
        finishResolve(selectedPkgName, context, bean, netController);
    }

    /**
     * 最终回调处理（成功或失败都会执行）
     *
     * @param pkgName       包名
     * @param context       上下文
     * @param bean          黑名单数据Bean
     * @param netController 网络控制器
     */
    private void finishResolve(String pkgName, Context context, BlackPkgBean bean, BlackPkgNetController netController) {
        resultReady.set(true);
        notifyCallbacks(pkgName);
        checkInstalledInBackground(context, bean, netController);
    }

    /**
     * 在后台检查已安装的应用并上报
     *
     * @param context       上下文
     * @param bean          黑名单数据Bean
     * @param netController 网络控制器
     */
    private void checkInstalledInBackground(Context context, BlackPkgBean bean, BlackPkgNetController netController) {
        ThreadUtils.runInGlobalWorkThread(() -> requestWithInstalled(bean, context, netController));
    }

    /**
     * 请求已安装的应用列表并上报
     *
     * @param bean          黑名单数据Bean
     * @param context       上下文
     * @param netController 网络控制器
     */
    private void requestWithInstalled(BlackPkgBean bean, Context context, BlackPkgNetController netController) {
        List<String> installed = filterInstalledPkgs(bean);
        if (installed != null && installed.size() > 0) {
            sendRequest(context, installed, netController,
                    StringDecoder.decode(""),
                    null, null);
        }
    }

    /**
     * 过滤出已安装的包名列表
     *
     * @param bean 黑名单数据Bean
     * @return 已安装的包名列表
     */
    private List<String> filterInstalledPkgs(BlackPkgBean bean) {
        List<String> installed = null;
        List<String> pkgNamesTest = bean.pkgNamesTest;
        if (pkgNamesTest != null && pkgNamesTest.size() > 0) {
            installed = new ArrayList<>();
            for (String pkg : bean.pkgNamesTest) {
                if (AppUtils.isAppInstall(AdCoreManager.getAppContext(), pkg)) {
                    installed.add(pkg);
                }
            }
        }
        return installed;
    }

    /**
     * 发送请求到服务器
     *
     * @param context         上下文
     * @param installed       已安装的包名列表（可为null）
     * @param netController   可选的网络控制器（为null时创建新的）
     * @param tagLog          日志标签
     * @param successListener 成功监听器（可为null）
     * @param errorListener   错误监听器（可为null）
     */
    private void sendRequest(Context context,
                             List<String> installed,
                             BlackPkgNetController netController,
                             String tagLog,
                             Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        BlackPkgNetController controller = netController != null
                ? netController
                : new BlackPkgNetController(context);
        controller.reportInstalledPkgs(selectedPkgName, installed, successListener, errorListener);
    }

    /**
     * 通知所有等待的回调
     *
     * @param pkgName 包名
     */
    private void notifyCallbacks(String pkgName) {
        for (ResultCallback cb : pendingCallbacks) {
            cb.onResult(pkgName);
        }
        pendingCallbacks.clear();
    }

    /**
     * 私有构造函数，防止外部实例化
     */
    private BlackPkgManager() {
    }
}
