/*
 * Process-wide entry point that sends a request through an executor the caller supplies or, by
 * default, through a Volley-based one created on first use. init must store the Application before
 * the first default call, because the default executor is built from it once and then cached, so a
 * later init does not change it.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

import unnamed.AdParamsHolder;
import unnamed.NetCall;

public class NetworkClient {

    private RequestExecutor executor;

    private Application application;

    private static class SingletonHolder {
        /**
         * The holder class is loaded, and the instance created, on the first getInstance call.
         */
        private static final NetworkClient INSTANCE = new NetworkClient();
    }

    public static NetworkClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NetworkClient() {
    }

    private RequestExecutor getExecutor() {
        if (executor == null) {
            executor = new VolleyRequestExecutor(application);
        }
        return executor;
    }

    public <T> NetCall execute(RequestExecutor requestExecutor, AdParamsHolder params, IResponse<T> callback) {
        RequestExecutor finalExecutor = requestExecutor;
        // A null executor selects the shared default.
        if (finalExecutor == null) finalExecutor = getExecutor();
        return finalExecutor.execute(params, callback);
    }

    public <T> NetCall execute(AdParamsHolder params, IResponse<T> callback) {
        return execute(null, params, callback);
    }

    public void init(Application appContext) {
        application = appContext;
    }
}
