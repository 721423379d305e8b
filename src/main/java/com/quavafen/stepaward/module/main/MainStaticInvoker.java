/*
 * One shared Supplier whose invoke() runs MainActivity's static callback and returns null; the
 * private constructor makes instance the only object.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Supplier;

/**
 * 调用 MainActivity 的静态回调
 */
public final class MainStaticInvoker implements Supplier {

    public static final MainStaticInvoker instance = new MainStaticInvoker();

    private MainStaticInvoker() {

    }

    @Override
    public final Object invoke() {
        MainActivity.handleStaticCallback();
        return null;
    }
}
