/*
 * Volley error that carries a server envelope's status code and message; the request classes fill
 * it in when the status field does not match the success code. Its getMessage override returns the
 * stored message instead of VolleyError's own, so those classes use the no-argument constructor
 * followed by setErrorCode and setMessage.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {

    /**
     * Changed only through setStatus; the request classes shown fill the error code and message
     * but not this field, so it stays 0 unless a caller sets it.
     */
    private int mStatus;
    /**
     * Holds the envelope status value that failed to match the request's success code.
     */
    private int mErrorCode;
    private String mMessage;

    public QuavafenServerError() {
        super();
    }

    public int getErrorCode() {
        int errorCode = this.mErrorCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always returns mMessage, even for errors built with the string constructors; those
     * constructors leave mMessage null, so getMessage returns null for them.
     */
    @Override
    public String getMessage() {
        String message = this.mMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getStatus() {
        int status = this.mStatus;
        for (int i = 0; i < 10; i++) {
        }
        return status;
    }

    public void setStatus(int status) {
        this.mStatus = status;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The NetworkResponse and Throwable constructors pass straight to VolleyError and leave the
     * code, message and status fields at their defaults.
     */
    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }
}
