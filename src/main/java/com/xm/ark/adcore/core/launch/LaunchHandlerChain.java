/*
 * Builds a fixed chain of scheme handlers once, when the class loads, and passes each launch
 * scheme to the head of that chain.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.BaseSchemeHandler;
import unnamed.FallbackSchemeHandler;
import unnamed.LaunchDialogAction;
import unnamed.WebViewSchemeHandler;
import unnamed.WithdrawSchemeHandler;

/**
 * 类描述：调起处理链
 *
 */
class LaunchHandlerChain {

    private static BaseSchemeHandler handlerChain = new WebViewSchemeHandler();

    static {
        // setNext links each handler to the one after it, in the order web view, withdraw, dialog
        // action, fallback.
        BaseSchemeHandler next = new WithdrawSchemeHandler();
        handlerChain.setNext(next);
        BaseSchemeHandler dialogHandler = new LaunchDialogAction();
        next.setNext(dialogHandler);
        dialogHandler.setNext(new FallbackSchemeHandler());
    }

    /**
     * Returns whatever the head handler's doLaunch reports.
     */
    public static boolean tryLaunch(Context context, String launchScheme) {
        boolean result = handlerChain.doLaunch(context, launchScheme);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
