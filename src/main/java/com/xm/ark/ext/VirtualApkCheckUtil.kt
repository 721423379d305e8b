/*
 * Process-wide singleton that tries to bind a local server socket named after the package and runs
 * the callback if binding fails.
 */
package com.xm.ark.ext

import android.net.LocalServerSocket
import com.xm.ark.adcore.core.AdCoreManager
import java.io.IOException

/**
 * 多开（虚拟环境）检测：应用的另一个进程已占用以包名命名的本地 socket 时，说明应用被多开
 */
class VirtualApkCheckUtil private constructor() {

    private var serverSocket: LocalServerSocket? = null

    fun checkByCreateLocalServerSocket(onDetected: () -> Unit) {
        // Once the socket is bound, later calls return at once without calling onDetected.
        if (serverSocket != null) {
            return
        }
        try {
            // The socket is kept in the field, so the name stays taken while this instance holds
            // it.
            serverSocket = LocalServerSocket(AdCoreManager.getAppContext().packageName)
        } catch (e: IOException) {
            onDetected()
        }
    }

    companion object {
        private val instance = VirtualApkCheckUtil()

        @JvmStatic
        fun getSingleInstance(): VirtualApkCheckUtil = instance
    }
}
