package com.xm.ark.adcore.web;

public interface JsCallback {

    /**
     * 接收到消息时触发
     *
     * @param msg 消息内容
     */
     void onMessage(String msg);

    /**
     * 进度更新
     *
     * @param progress 进度数据
     */
     void onProgress(int progress);

    /**
     * URL发生变化
     *
     * @param url 新的url地址
     */
     void onUrlChanged(String url);

    /**
     * 加载完成
     */
     void onComplete();
}
