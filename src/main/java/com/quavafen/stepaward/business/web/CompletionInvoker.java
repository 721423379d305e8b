/*
 * Wraps a dsbridge CompletionHandler as a Supplier whose invoke passes the handler to
 * AdJsBridge.completeAndResetSession and returns null.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Supplier;

import wendu.dsbridge.CompletionHandler;

public final class CompletionInvoker implements Supplier {
    public final CompletionHandler handler;

    public CompletionInvoker(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        AdJsBridge.completeAndResetSession(handler);
        return null;
    }
}
