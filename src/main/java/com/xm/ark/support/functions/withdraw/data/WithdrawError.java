/*
 * Describes a withdraw failure as a numeric code and a message; the single-argument constructors
 * leave the other field at its default, 0 or null.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {
    private int code;
    private String message;

    public WithdrawError(int code) {
        this.code = code;
    }

    public WithdrawError(String message) {
        this.message = message;
    }

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
