package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络控制器基类：按服务名拼接接口地址，提供请求建造者
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        mContext = context;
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
}
