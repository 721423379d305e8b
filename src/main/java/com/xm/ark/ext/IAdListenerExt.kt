package com.xm.ark.ext

import com.xm.ark.adcore.core.IAdListener2

/**
 * AdWorkerExt 的广告回调
 */
interface IAdListenerExt : IAdListener2
