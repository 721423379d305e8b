/*
 * Single static slot for the doubling request an integrator provides; save replaces any earlier
 * value, and peek reads it without clearing it.
 */
package com.xm.ark.base.common.ad;

/**
 * 保存接入方注入的翻倍请求，弹窗打开时取用
 */
public final class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    private DoubleRequestSaver() {
    }

    public static void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    public static IGeneralDialogDoubleRequest peek() {
        // Null until save has been called, so callers must check the result.
        return sRequest;
    }
}
