/*
 * Requests the runtime permissions in requiredPermissions through PermissionUtils and remembers a
 * denial under an MMKV key that the caller supplies. requestPermission first rejects an empty key.
 * It then reports success at once, shows a toast without asking, or attaches the key and a denial
 * message to the callback and launches the request. The callback's onDenied later stores false
 * under that key, and the next requestPermission call reads that flag.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.isDeviceSafe
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

object PermissionHelper2 {

    private val requiredPermissions = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val permissionGroup = arrayOf(StringDecoder.decode(""))

    /**
     * Stops at the first permission that is not granted. An empty array counts as all granted.
     */
    private fun allGranted(ctx: Context, permissions: Array<String>): Boolean {
        var granted = true
        for (p in permissions) {
            if (ContextCompat.checkSelfPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false
                break
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return granted
    }

    /**
     * Throws on an empty key because requestPermission uses the key both to read from and to write
     * to MMKV.
     */
    private fun requireNonEmpty(key: String) {
        if (key.isEmpty()) {
            val e = Exception(StringDecoder.decode(""))
            if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
                println("i will go to cinema but not a kfc")
            }
            throw e
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun requestPermission(ctx: Context, storageKey: String, cb: PermissionCallback) {
        requireNonEmpty(storageKey)
        if (allGranted(ctx, requiredPermissions)) {
            cb.onGranted()
        } else if (!MmkvStore.getBoolean(storageKey, true) && !isDeviceSafe()) {
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            // The tag and message must be set before request() so that onDenied can store the
            // denial and show the message.
            cb.setTag(storageKey)
            cb.setDeniedMessage(StringDecoder.decode(""))

            PermissionUtils.permission(*requiredPermissions)
                .callback(cb)
                .request()
        }
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Subclasses supply onGranted. onDenied uses the values given to setTag and setDeniedMessage:
     * an empty tag skips the MMKV write, and an empty message skips the toast.
     */
    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        private var tag: String = ""
        private var deniedMessage: String = ""

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun setDeniedMessage(msg: String) {
            this.deniedMessage = msg
        }

        override fun onDenied() {
            if (tag.isNotEmpty()) {
                MmkvStore.putBoolean(tag, false)
            }
            if (deniedMessage.isNotEmpty()) {
                ToastUtils.showLong(deniedMessage)
            }
        }
    }
}
