/*
 * Lazily builds one volley RequestQueue per process, with a disk cache under the app's cache
 * directory, and starts it once.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局 volley 请求队列
 */
public final class NetWorker {

    private static RequestQueue sRequestQueue;

    private NetWorker() {
    }

    /**
     * 队列发出的每个请求的地址都经 ServerHost 补全主机（主机已剥离，地址只剩路径）
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Because the method is synchronized, this null check creates only one queue even when
        // several threads call at once.
        if (sRequestQueue == null) {
            // Uses the application context so the queue holds no Activity; the cache lives in a
            // "volley" subfolder.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack(ServerHost::resolve)));
            sRequestQueue.start();
        }
        return sRequestQueue;
    }
}
