/*
 * Holds one process-wide int, set by setStatus and returned by getInfo as a decimal string ("0"
 * before any set).
 */
package com.xm.ark.standard;

/**
 * 合规流程所处的阶段
 */
public class StandardStatus {
    private static int status;

    public static void setStatus(int value) {
        status = value;
    }

    public static String getInfo() {
        return String.valueOf(status);
    }
}
