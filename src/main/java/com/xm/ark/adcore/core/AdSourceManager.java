/*
 * Builds and keeps one registry of ad sources, keyed by source type, from the app IDs and keys in
 * SceneAdParams and later from cached per-source config. Sources are added through
 * addSourceIfValid or registerSource. Both skip a source when any credential is empty. Otherwise
 * they create it through AdComponentLoaderFactory or by reflection, store it in adSources and
 * record its uppercase key in readySourceKeys. The constructor runs all built-in registration once
 * and, when attribution applies, then initialises the fixed startup sources. loadSourcesFromConfig
 * runs afterwards and adds only config entries whose keys are not yet in the ready set.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.CacheableAdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.baiducore.baiduAdLoaderGenerator;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;

/**
 * 广告源管理类
 * 管理所有可用的广告源及其状态
 */
public class AdSourceManager {
    /**
     * Created once by getInstance; requireInstance throws until that has happened.
     */
    private static AdSourceManager instance;
    
    // 广告源列表
    private Map<String, AdSource> adSources;
    /**
     * Keys that initAllSources looks up and initialises at startup; a key with no registered
     * source is passed over.
     */
    private final String[] initialSourceKeys = {
        StringDecoder.decode("")
    };
    
    // 将源名称映射到源类的对象
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();
    
    /**
     * Set by the first initAllSources call, after which later calls return at once.
     */
    private boolean initialized = false;
    
    /**
     * Uppercase keys of sources that were added and passed their checks; loadSourcesFromConfig
     * skips config keys already present here.
     */
    private Set<String> readySourceKeys;
    private SceneAdParams params;

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        readySourceKeys = new HashSet<>();
        // Registration runs here, so params must be non-null and each getter it reads is called
        // once, at construction.
        registerAllSources();
    }

    /**
     * 获取广告源管理器单例实例，首次调用时用给定参数创建
     * 
     * @param params 场景广告参数
     * @return AdSourceManager 单例实例
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        // Double-checked under the class lock so that concurrent first calls build one instance;
        // params passed after the first call are ignored.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }

        return instance;
    }

    private boolean checkSourceVersion(String source) {
        // Enforced only in debug builds: a registered version code below the latest, e.g. 3
        // against 5, throws a RuntimeException that stops startup. Release builds always return
        // true.
        if (AdCoreManager.isDebug()) {
            AdSourceRegistry.AdSourceVersion registered = AdSourceRegistry.getRegisteredVersion(source);
            AdSourceRegistry.AdSourceVersion latest = AdSourceRegistry.getLatestVersion(source);
            
            if (registered != null && registered.getVersionCode() < latest.getVersionCode()) {
                throw new RuntimeException(
                    StringDecoder.decode("") + source 
                        + StringDecoder.decode("") + latest.getVersionName()
                );
            }
        }
        return true;
    }

    private boolean anyParamEmpty(String... params) {
        boolean anyEmpty = false;
        // A null or zero-length array counts as having no empty value, so a source registered with
        // no credentials is accepted.
        if (params != null && params.length != 0) {
            for(String param : params) {
                if (TextUtils.isEmpty(param)) {
                    anyEmpty = true;
                    break;
                }
            }

        } else {
            anyEmpty = false;
        }

        return anyEmpty;
    }

    private void instantiateSource(String sourceName, Class<? extends AdSource> adSourceClass) {
        AdSource adSource = null;

        try {
            // Reflective creation needs an accessible no-argument constructor; any failure is
            // printed and the source is simply not added.
            adSource = adSourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adSource != null) {
            // The map is keyed by the instance's own source type while the ready set uses the
            // uppercased name passed in, so the two keys can differ.
            adSources.put(adSource.getSourceType(), adSource);
            readySourceKeys.add(sourceName.toUpperCase());
        }

    }

    private void registerSource(String code, String... params) {
        Class<? extends AdSource> sourceClass = sourceClasses.get(code);
        // Unknown codes throw here, whereas addSourceIfValid falls back to a NamedAdSource.
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            // True when any credential is empty, in which case the source is skipped without
            // error.
            boolean useSource = this.anyParamEmpty(params);
            if (!useSource) {
                AdSource adSource = null;

                try {
                    adSource = sourceClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (adSource != null) {
                    adSources.put(adSource.getSourceType(), adSource);
                    readySourceKeys.add(code.toUpperCase());
                }

            }
        }

    }

    private boolean addSource(String sourceName) {
        AdSource adSource = this.createAdSource(sourceName);
        // The NamedAdSource fallback is stored too, so getAdSource returns it rather than null for
        // a name the factory could not build; only a real source yields true.
        adSources.put(sourceName, adSource);
        return !(adSource instanceof NamedAdSource);
    }

    private void registerAllSources() {
        // Reusing the map with clear() lets a repeated call rebuild it from scratch;
        // readySourceKeys is not cleared here.
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }

        // 注册所有广告源
        addSourceIfValid(AdComponentLoaderFactory.register(GDTSource.class, GDTAdLoaderGenerator.class), params.getGdtAppId());
        addSourceIfValid(AdComponentLoaderFactory.register(CSJSource.class, CSJAdLoaderGenerator.class), params.getCsjAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getCsjMediationAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        addSourceIfValid(StringDecoder.decode(""), params.getTongWanAppKey());
        addSourceIfValid(StringDecoder.decode(""), params.getAdTalkAppKey());
        addSourceIfValid(AdComponentLoaderFactory.register(KuaiShouSource.class, KuaiShouAdLoaderGenerator.class), params.getKuaiShouAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        addSourceIfValid(StringDecoder.decode(""), params.getPlbAppKey());
        addSourceIfValid(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        addSourceIfValid(StringDecoder.decode(""), params.getHongYiAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        addSourceIfValid(StringDecoder.decode(""), params.getOneWayAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getTuiaAppKey());
        addSourceIfValid(AdComponentLoaderFactory.register(baiduSource.class, baiduAdLoaderGenerator.class), params.getBaiduAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        addSourceIfValid(StringDecoder.decode(""), params.getKleinAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getMustangAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getInmobiAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getBingomobiAppId());

        addSourceIfValid(StringDecoder.decode(""), params.getIqiyiAppId());
        addSourceIfValid(StringDecoder.decode(""), StringDecoder.decode(""));

        addSourceIfValid(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        // Added by reflection with no credential check.
        instantiateSource(StringDecoder.decode(""), CacheableAdSource.class);

        addSourceIfValid(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        addSourceIfValid(StringDecoder.decode(""), params.getOppoAppId());
        addSourceIfValid(StringDecoder.decode(""), params.getVivoAppId());

        addSourceIfValid(StringDecoder.decode(""), StringDecoder.decode(""));
        addSourceIfValid(StringDecoder.decode(""), StringDecoder.decode(""));
        addSourceIfValid(StringDecoder.decode(""), params.getTuiaAppId());

        // Startup sources are initialised here only when attribution applies; otherwise
        // initAllSources must be called later.
        if (shouldEnableAttribution()) {
            initAllSources();
        }
    }

    private boolean shouldEnableAttribution() {
        // Without scene params this returns false. With inner attribution on, the device
        // activation result decides, and a nature user disables it; otherwise only the
        // force-nature-user flag disables it.
        if (AdCoreManager.getSceneParams() == null) {
            return false;
        } else if (AdCoreManager.getSceneParams().isEnableInnerAttribution()) {
            return !DeviceActivateManager.getInstance().isNatureUser();
        } else {
            return !AdCoreManager.getSceneParams().isForceNatureUser();
        }
    }

    public static AdSourceManager requireInstance() {
        if (instance == null) {
            // Callers must have created the instance through getInstance first.
            throw new RuntimeException(StringDecoder.decode(""));
        } else {
            return instance;
        }
    }

    private boolean addSourceIfValid(String sourceName, String... params) {
        boolean result = false;
        // True when any credential is empty; then nothing is added and false is returned.
        boolean useSource = this.anyParamEmpty(params);
        if (!useSource) {
            result = this.addSource(sourceName);
            // Only a real source that passes the version check is marked ready; a NamedAdSource
            // stays in adSources but not in the ready set.
            if (result && checkSourceVersion(sourceName)) {
                readySourceKeys.add(sourceName.toUpperCase());
            }
        }

        return result;
    }

    /**
     * 根据广告源类型创建具体的广告源实例，无法创建时返回空实现
     * 
     * @param sourceType 广告源类型
     * @return AdSource 广告源实例
     */
    public AdSource createAdSource(String sourceType) {
        // The factory returns null when it cannot create the type; a NamedAdSource then takes its
        // place, so the result is never null.
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (adSource != null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            adSource = new NamedAdSource(sourceType);
        }
        return adSource;
    }

    public void loadSourcesFromConfig() {
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = AdCacheStore.getAdSourceIdConfigMap();
        // Raw iterator over the cached config keys; the nested loops end only through the return
        // when keys run out.
        Iterator iterator = adSourceIDConfigMap.keySet().iterator();

        while(true) {
            while(true) {
                String source;
                AdSourceIDConfig config;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    source = (String)iterator.next();
                    config = adSourceIDConfigMap.get(source);
                } while(readySourceKeys.contains(source));

                // A key whose config is null is passed over.
                if (config == null) {
                    StringDecoder.decode("");
                } else {
                    // Only non-empty fields are kept, in appId, appKey, appSecret order: appId
                    // "a", empty appKey and appSecret "s" give ["a", "s"]. With empties dropped,
                    // the later empty-credential check never rejects this array, and a config with
                    // all three empty registers with no credentials.
                    List<String> infoList = new ArrayList<>();
                    if (!TextUtils.isEmpty(config.appId)) {
                        infoList.add(config.appId);
                    }

                    if (!TextUtils.isEmpty(config.appKey)) {
                        infoList.add(config.appKey);
                    }

                    if (!TextUtils.isEmpty(config.appSecret)) {
                        infoList.add(config.appSecret);
                    }

                    String[] infoArray = infoList.toArray(new String[0]);
                    if (AdCoreManager.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    // Keys found in sourceClasses use reflective registration, which throws for an
                    // unknown platform; other keys use the factory path. Both register under
                    // config.platform, not the map key.
                    if (sourceClasses.containsKey(source)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        this.registerSource(config.platform, infoArray);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        this.addSourceIfValid(config.platform, infoArray);
                    }
                }
            }
        }
    }

    /**
     * 根据广告源类型获取广告源实例
     * 
     * @param sourceType 广告源类型
     * @return AdSource 广告源实例，如果不存在则返回 null
     */
    public AdSource getAdSource(String sourceType) {
        // Returns null for a type never added.
        AdSource adSource = adSources.get(sourceType);
        return adSource;
    }

    public void initAllSources() {
        if (this.initialized) {
            return;
        }

        String[] initSources = this.initialSourceKeys;
        int count = initSources.length;

        for(int i = 0; i < count; ++i) {
            String sourceName = initSources[i];
            AdSource source = this.getAdSource(sourceName);
            // Readiness is checked again under a lock on the key string, so two threads do not
            // both call init for the same source.
            if (source != null && !source.isReady()) {
                synchronized(sourceName) {
                    if (!source.isReady()) {
                        source.init(AdCoreManager.getAppContext(), AdCoreManager.getSceneParams());
                    }
                }
            }
        }

        // Set even when some keys had no source, so this method never retries those keys.
        this.initialized = true;
    }
}
