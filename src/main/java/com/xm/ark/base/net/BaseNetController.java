/*
 * Base for service controllers. Subclasses name their service through getFunName(), and the getUrl
 * helpers join a host, that name and a path through NetSeverUtils. Requests go out on NetWorker's
 * shared queue through NetRequest's builder. post() sends one POST and turns its response into a
 * ResponseBean.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.obraren.tool.network.core.ResponseBean;

import org.json.JSONObject;

import unnamed.ResultCallback;

/**
 * 网络控制器基类：按服务名拼接接口地址，提供请求建造者
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        mContext = context;
        // Every controller shares the single process-wide queue that NetWorker creates on first
        // use.
        mRequestQueue = NetWorker.getRequestQueue(context);
    }

    /**
     * @return 服务名
     */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /**
     * 带查询参数的接口地址
     */
    protected String getUrl(String path, String params) {
        // Plain concatenation, so params must bring its own separator: getUrl("list", "?page=2")
        // gives getUrl("list") followed by "?page=2".
        return getUrl(path) + params;
    }

    protected String getNewUrl(String path) {
        return getHostCommerceNew(path);
    }

    /**
     * 商业化新接口地址
     */
    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    /**
     * 统计上报接口地址
     */
    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    /**
     * @return 请求标记
     */
    protected String getTag() {
        // Simple class name of the runtime subclass, so each controller gets its own tag.
        return getClass().getSimpleName();
    }

    /**
     * POST 请求，返回的 data 按 dataClass 解析
     */
    protected <T> void post(String tag, String path, Class<T> dataClass, JSONObject params, ResultCallback<ResponseBean<T>> callback) {
        requestBuilder().Url(getUrl(path)).Json(params).Method(Request.Method.POST)
                .Success(response -> {
                    ResponseBean<T> bean = new ResponseBean<>();
                    // The whole response's text is parsed with Gson into dataClass and stored as
                    // data; a null response gives null data, and no other ResponseBean field is
                    // set here.
                    bean.data = response == null ? null : new Gson().fromJson(response.toString(), dataClass);
                    // The callback may be null, in which case both success and failure are
                    // dropped.
                    if (callback != null) {
                        callback.onSuccess(bean);
                    }
                })
                .Fail(error -> {
                    if (callback != null) {
                        // Passes only the error's message, or null when the error object itself is
                        // null.
                        callback.onError(error == null ? null : error.getMessage());
                    }
                })
                .build().request();
    }
}
