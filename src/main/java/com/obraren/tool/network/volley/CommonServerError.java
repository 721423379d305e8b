/*
 * A Volley error that holds the server's status code, error code and message. getMessage returns
 * toastMsg rather than the text given to the constructor, so it returns null until setToastMsg
 * runs.
 */
package com.obraren.tool.network.volley;

import com.android.volley.VolleyError;

/**
 * 服务端返回失败时的错误：状态码、错误码和要提示的信息
 */
public class CommonServerError extends VolleyError {

    private int code;
    private int errorCode;
    private String toastMsg;

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    @Override
    public String getMessage() {
        return toastMsg;
    }
}
