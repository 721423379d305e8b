/*
 * Turns an incoming uri string into a fragment built through ARouter. createFragment returns null
 * for an empty uri. If the uri's lowercase form contains a marker, it navigates straight to the
 * uri. Otherwise it looks up the uri's path in the static routeMap, and three substring checks may
 * redirect to fixed routes or add a boolean extra. isRouteRegistered uses the same path lookup,
 * with two substring overrides, to report whether a route exists.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * Fragment路由表
 */

public class FragmentRouter {
    /**
     * Keys are uri paths and values are ARouter route paths. It is filled once in the static
     * block; being public and mutable, other code may change it.
     */
    public static HashMap<String, String> routeMap = new HashMap<>();

    static {
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private static String getUriPath(String uri) {
        // Only the path is matched, so scheme, host and query parameters do not affect the lookup.
        return Uri.parse(uri).getPath();
    }

    public static AbstractFragment createFragment(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // Tested on the lowercased uri, so this match ignores case, unlike the later checks.
        if (uri.toLowerCase().contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(uri).navigation();
        }
        String key = getUriPath(uri);
        // Null when the path is not registered; only the last two branches use it.
        String routeUrl = routeMap.get(key);
        // Order matters: a uri containing several markers takes the first branch that matches.
        if (uri.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode(""))
                    .navigation();
        } else if (uri.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode(""))
                    .navigation();
        } else if (uri.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(routeUrl).withBoolean(StringDecoder.decode(""), true)
                    .navigation();
        }
        return (AbstractFragment) ARouter.getInstance().build(routeUrl).navigation();
    }


    public static boolean isRouteRegistered(String uri) {
        Uri build = Uri.parse(uri);
        String path = build.getPath();
        // Replaces the parsed path with a fixed key, so uris matched by substring are checked
        // against that key instead.
        if (uri.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        } else if (uri.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        }
        return routeMap.containsKey(path);
    }

}
