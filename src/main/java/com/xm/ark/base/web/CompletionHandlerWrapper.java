package com.xm.ark.base.web;

/**
 * 网页 js 调用的结果回传（包装 js 桥的 CompletionHandler）
 */
public interface CompletionHandlerWrapper {

    void complete(String arg);

    void complete();

    void setProgressData(String value);
}
