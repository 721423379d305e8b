/*
 * Listener that wraps another listener and returns the wrapped one through getSourceListener.
 */
package com.xm.ark.adcore.core;

/**
 * 代理广告回调，可取回被代理的回调
 */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
