package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单网络控制器
 * 处理黑名单应用包名相关的网络请求
 */
public class BlackPkgNetController extends BaseNetController {

    /**
     * 构造函数
     *
     * @param mContext Android上下文
     */
    public BlackPkgNetController(Context mContext) {
        super(mContext);
    }

    /**
     * 获取功能名称
     *
     * @return 功能名称
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 获取完整URL
     *
     * @param path 路径
     * @return 完整URL
     */
    @Override
    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    /**
     * 获取服务器下发的包名列表
     *
     * @param resultListener 成功回调，返回响应字符串
     * @param errorListener  错误回调
     */
    public void fetchPkgList(Response.Listener<String> resultListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(params)
                .Success(response -> {
                    resultListener.onResponse(response.toString());
                })
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    /**
     * 上报选中的包名到服务器
     *
     * @param pkgName        选中的包名
     * @param resultListener 成功回调
     * @param errorListener  错误回调
     */
    public void reportPkg(String pkgName, Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), pkgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(params)
                .Method(Request.Method.POST)
                .Success(resultListener)
                .Fail(errorListener)
                .build();
        request.request();
    }

    /**
     * 上报已安装应用列表到服务器
     *
     * @param selectedPkgName 当前用户选中的包名
     * @param pkgNamesTest    已安装的测试包名
     * @param resultListener  成功回调
     * @param errorListener   错误回调
     */
    public void reportInstalledPkgs(String selectedPkgName, List<String> pkgNamesTest, Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), selectedPkgName);
            if (pkgNamesTest != null && pkgNamesTest.size() > 0) {
                params.put(StringDecoder.decode(""), new JSONArray(pkgNamesTest));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(params)
                .Method(Request.Method.POST)
                .Success(resultListener)
                .Fail(errorListener)
                .build();
        request.request();
    }
}
