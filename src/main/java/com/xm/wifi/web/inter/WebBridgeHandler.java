/*
 * Static helpers behind a JS bridge, taking JSONObject parameters from web pages. openPage routes
 * a url through UrlRouter or a CommonPageService launch chain. saveData and loadData share one
 * SpStorage store under a prefixed key. getNetworkInfo returns the connection type wrapped in a
 * JSON string, and replyEmpty completes a handler with an empty object.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.page.PageLauncher;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpStorage;
import unnamed.ToastUtils2;
import unnamed.UrlRouter;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeHandler {

    /** 打开页面 */
    public static void openPage(JSONObject param, final NavCallback callback) {
        // Null params or an empty url return silently, and the callback is never invoked.
        if (param == null) {
            return;
        }
        String url = param.optString(StringDecoder.decode(""));
        String notice = param.optString(StringDecoder.decode(""));
        boolean recv = param.optBoolean(StringDecoder.decode(""));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Urls containing the decoded marker go straight to UrlRouter. Others try doLaunch
            // first, then the ARouter shell activity, and then a plain UrlRouter navigation.
            if (url.contains(StringDecoder.decode(""))) {
                UrlRouter.openUrl(url);
            } else {
                PageLauncher pageService = new CommonPageService();
                boolean ret = pageService.doLaunch(url);
                if (ret) {
                    return;
                }

                if (pageService.checkLaunchARouterShellActivity(url)) {
                    pageService.launchARouterShellActivity(url);
                } else {
                    boolean needRecv = recv;
                    // The callback is forwarded only when the page set the boolean flag; otherwise
                    // navigation reports no result.
                    UrlRouter.navigateTo(Uri.parse(url), needRecv ? callback : null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 埋点打印 */
    public static void logEvent(final JSONObject jsonObject) {
        String eventNo = jsonObject.optString(StringDecoder.decode(""));
        String eventAttrs = jsonObject.optString(StringDecoder.decode(""));


        // Shows the whole parameter object as a toast, prefixed by a decoded label.
        ToastUtils2.show(CommonApp.getInstance().getContext(),
                StringDecoder.decode("") + jsonObject.toString());
    }


    /** 保存Js调用传递的数据 */
    public static boolean saveData(JSONObject jsonObject) {
        final String key = jsonObject.optString(StringDecoder.decode(""));
        final String data = jsonObject.optString(StringDecoder.decode(""));
        ToastUtils2.show(CommonApp.getInstance().getContext(), StringDecoder.decode("")
                + jsonObject.toString());

        // This uses the same store name and key prefix as loadData, so a key saved here is read
        // back there; the method returns true on every call.
        SpStorage.getInstance().getStore(StringDecoder.decode("")).putString(StringDecoder.decode("") + key, data);
        return true;
    }

    /** 读取Js保存的数据 */
    public static String loadData(final JSONObject jsonObject) {
        final String key = jsonObject.optString(StringDecoder.decode(""));
        // optString falls back to an empty string when the page sends no default, so a missing key
        // yields "" rather than null.
        final String def = jsonObject.optString(StringDecoder.decode(""), "");
        final String data = SpStorage.getInstance().getStore(StringDecoder.decode("")).getString(StringDecoder.decode("") + key, def);
        return data;
    }

    /** 回复空的JSON结果 */
    public static void replyEmpty(Context context, final JSONObject jsonObject,
                                  final CompletionHandler completionHandler) {
        String type = jsonObject.optString(StringDecoder.decode(""));
        // Every request gets the reply {}, whatever type was read above.
        completionHandler.complete(new JSONObject().toString());
    }

    /** 获取当前网络的信息 */
    public static String getNetworkInfo() {
        String info = "";
        // When disconnected, the switch is skipped and info stays empty; the default branch also
        // leaves it empty for unlisted types.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            switch (type) {
                case NETWORK_ETHERNET: {
                    info = StringDecoder.decode("");
                    break;
                }
                case NETWORK_WIFI: {
                    info = StringDecoder.decode("");
                    break;
                }
                case NETWORK_4G: {
                    info = StringDecoder.decode("");
                    break;
                }
                case NETWORK_3G: {
                    info = StringDecoder.decode("");
                    break;
                }
                case NETWORK_2G: {
                    info = StringDecoder.decode("");
                    break;
                }
                case NETWORK_UNKNOWN: {
                    info = StringDecoder.decode("");
                    break;
                }
                default: {
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is printed and the object is returned without the
            // field.
            jsonObject.put(StringDecoder.decode(""), info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static void noOp(Context context, final CompletionHandler completionHandler) {

    }
}
