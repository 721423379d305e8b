package com.xm.ark.ext

/**
 * SceneAdSdkExt.init 的风控参数：是否开启风控
 */
class RiskParams(val isRiskEnabled: Boolean)
