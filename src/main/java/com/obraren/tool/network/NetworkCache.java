/*
 * Hands out request builders for cache keys and starts the shared network client. Each lookup
 * builds a new NetworkRequestBuilder through createStore, so no state is kept here between calls,
 * and initialize passes the Application to the NetworkClient singleton.
 */
package com.obraren.tool.network;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.core.RequestContext;

import unnamed.AdConfigSource;
import unnamed.NetworkRequestBuilder;
import unnamed.RequestBuilder;

public class NetworkCache {
    public static RequestBuilder getLaunchCache(String key){
        // Uses fetch on the new store, while getCache below uses get for the same kind of key.
        RequestBuilder buildRequest = createStore().fetch(key);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return buildRequest;
    }

    public static RequestBuilder getCache(String key) {
        RequestBuilder request = createStore().get(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    /**
     * Returned under the AdConfigSource type, so NetworkRequestBuilder must be assignable to it; a
     * new instance is made per call.
     */
    private static AdConfigSource createStore() {
        NetworkRequestBuilder adConfigStore = new NetworkRequestBuilder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adConfigStore;
    }

    public static RequestContext.Extras initialize(Application application) {
        // The singleton is initialised with the Application before a new, empty Extras is
        // returned.
        NetworkClient.getInstance().init(application);

        return new RequestContext.Extras();
    }
}
