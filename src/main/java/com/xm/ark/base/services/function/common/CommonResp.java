/*
 * Immutable code-and-message pair that describes a failed call, built either directly or from a
 * Volley error.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 功能接口的失败结果
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A QuavafenServerError keeps the server's own error code and message. Any other VolleyError
     * maps to code -1 with its message. A null error also gives -1, with a null message.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
