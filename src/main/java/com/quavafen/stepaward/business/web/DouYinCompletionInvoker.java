package com.quavafen.stepaward.business.web;

import unnamed.Supplier;

import wendu.dsbridge.CompletionHandler;

public final class DouYinCompletionInvoker implements Supplier {
    public final CompletionHandler handler;

    public DouYinCompletionInvoker(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        AdJsBridge.completeAndResetSession(handler);
        return null;
    }
}
