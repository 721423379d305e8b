/*
 * Implemented by the host app to return the JSON request header (phead).
 */
package com.xm.ark.adcore.core;

import org.json.JSONObject;

/**
 * 业务方提供请求头（phead）
 */
public interface RequestHeaderHandler {
    JSONObject getRequestHeader();
}
