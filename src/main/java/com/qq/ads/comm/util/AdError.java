package com.qq.ads.comm.util;

/**
 * 广告异常信息
 *
 */
public class AdError {
    private int errorCode;
    private String errorMsg;

    public AdError() {};

    public AdError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }


}
