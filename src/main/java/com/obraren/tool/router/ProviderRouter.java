/*
 * Hands out cross-module service objects through a lazily built singleton. Several getters return
 * one of two fields built along with the router: an AppProvider that answers for several
 * interfaces, and a StatisticsProvider for statistics config. The other getters resolve a route
 * path through findProvider, which asks ARouter for a navigation result and caches it per path.
 * The ad and module-initializer getters fall back to anonymous objects whose methods do nothing,
 * so callers can invoke them without a null check when the lookup yields nothing.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.provider.AppProvider;
import com.quavafen.stepaward.provider.StatisticsProvider;

import java.util.HashMap;

import unnamed.AdInitConfig;
import unnamed.AdProvider;
import unnamed.CallbackProvider;
import unnamed.ContextProvider2;
import unnamed.ModuleInitializer;
import unnamed.WifiProvider;
import unnamed.StatisticsConfigProvider;
import unnamed.ProductProvider;
import unnamed.SdkKeyProvider;
import unnamed.FeatureProvider;
import unnamed.MainService;

/**
 * 路由用于获取跨模块provider
 */
public class ProviderRouter {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * router to other threads.
     */
    private static volatile ProviderRouter instance;

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both passed the first check from each creating a
     * router.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Plain HashMap with no synchronization, keyed by route path. A path whose navigation returned
     * null is cached as null, so later calls return null from the cache without asking ARouter
     * again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    // the app's providers, created here since their route paths were stripped
    private final AppProvider appProvider = new AppProvider();
    private final StatisticsProvider statisticsProvider = new StatisticsProvider();

    @Nullable
    public FeatureProvider getNnProvider() {
        // One AppProvider instance backs getNnProvider, getMainService, getMnProvider and
        // getLnProvider, so all four share its state.
        return appProvider;
    }

    @Nullable
    public MainService getMainService() {
        return appProvider;
    }

    @Nullable
    public CallbackProvider getCallbackProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public WifiProvider getWifiProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ProductProvider getMnProvider() {
        return appProvider;
    }

    @Nullable
    public StatisticsConfigProvider getStatisticsConfigProvider() {
        return statisticsProvider;
    }

    @Nullable
    public SdkKeyProvider getLnProvider() {
        return appProvider;
    }

    @Nullable
    public AdProvider getAdProvider() {
        // When the lookup finds nothing, an anonymous AdProvider with empty methods is returned in
        // its place, so this getter never returns null.
        AdProvider findProvider = findProvider(StringDecoder.decode(""));
        return findProvider != null ? findProvider : new AdProvider() {
            @Override
            public void preloadAd() {
            }

            @Override
            public void init(Context context) {
            }

            @Override
            public void initAd(Context context, AdInitConfig initConfig) {
            }
        };
    }

    @Nullable
    public ModuleInitializer getModuleInitializer() {
        ModuleInitializer moduleInitializer = findProvider(StringDecoder.decode(""));
        if (moduleInitializer != null) {
            return moduleInitializer;
        } else {
            return new ModuleInitializer() {
                @Override
                public void initModule(Context application) {
                }

                @Override
                public void init(Context application) {
                }
            };
        }
    }

    @Nullable
    public ContextProvider2 getContextProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    /**
     * A null or empty path returns null without touching the cache. The cast to T is unchecked, so
     * a wrong type shows up as a ClassCastException at the caller's assignment. An exception from
     * ARouter is printed and null is returned without caching, so a later call retries the lookup.
     */
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }

        T t = null;
        try {
            t = (T) ARouter.getInstance().build(path).navigation();
            providerCache.put(path, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
