/*
 * Pairs a numeric error code with a message returned by an ad interface; values come from either
 * constructor or the setters. The @Keep annotations keep the class, fields and accessors under
 * their names during code shrinking, so lookups by name still find them.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

/**
 * 描述：广告接口返回错误信息
 */
@Keep
public class ErrorInfo {

    @Keep
    private int code;

    @Keep
    private String message;

    @Keep
    public int getCode() {
        int code = this.code;
        for (int i = 0; i < 10; i++) {
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters; a null message prints as
        // "null" before the closing quote and brace.
        return StringDecoder.decode("") + code + StringDecoder.decode("") + message + "'}";
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {
    }
}
