package com.xm.ark.ext

import com.xm.ark.adcore.ad.listener.WorkerCallback

/**
 * AdWorkerExt 的广告回调，只需覆写关心的回调
 */
open class SimpleAdListenerExt : WorkerCallback(), IAdListenerExt
