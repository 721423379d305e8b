package com.xm.ark.adcore.ad.view.style;

/**
 * 插屏广告渲染
 */
public interface IInteractionAdRender {
}
