/*
 * Opens the ARouter route at path, putting every key–value pair into one fresh Bundle in order and
 * attaching it. With no pairs, an empty Bundle is still attached.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 按路由打开页面，带上参数
 */
fun navigateTo(path: String, vararg extras: Pair<String, Any?>) {
    val bundle = Bundle()
    extras.forEach { bundle.putPair(it) }
    ARouter.getInstance().build(path).with(bundle).navigation()
}
