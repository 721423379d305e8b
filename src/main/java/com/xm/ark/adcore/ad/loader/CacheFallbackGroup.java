/*
 * Shows ads for a cache-fallback stratify group. Before a load or show, a cache-type head loader
 * that was already transfer-shown is put back in the group, and a cached loader takes the head
 * instead. This repeats until the head can be used. showAd then either compares the head with the
 * first list entry and asks fetchNextLoader for a better one, or, with preloading on, takes two
 * loaders from fetchLoaders and reports the bidding result. The loader not shown is re-added and,
 * unless already a cache, saved under stratifyKey. ImpressionLimiter decides when a candidate in
 * cooldown fails instead.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdStatisticsReporter;

/**
 * 缓存广告位失败回退使用
 */
public class CacheFallbackGroup extends AdStratifyGroup2 {
    /**
     * logTag joins decoded text with adTypeName, the scene ad id from params and groupType, and
     * the methods below prefix their messages with it.
     */
    public CacheFallbackGroup(AdLoaderInfo params) {
        super(params);
        logTag = StringDecoder.decode("") + adTypeName + StringDecoder.decode("")
                + params.getSceneAdId() + StringDecoder.decode("") + groupType
                + StringDecoder.decode("");
    }


    /**
     * 将回退广告和已有的首个广告加入分层组
     */
    @Override
    protected void onLoadersResolved(AdLoader fallback, AdLoader loader) {
        // loader is optional, but fallback is not: it is dereferenced below without a null check.
        if (loader != null) {
            if (loader.getParentAdLoaderStratifyGroup() != null) {
                logBuffer.append(StringDecoder.decode(""));
                // A loader that already belongs to another stratify group is also added back to
                // that parent group.
                loader.getParentAdLoaderStratifyGroup().addLoader(loader);
            }
            //缓存的广告源存在的话就不需要重新缓存了
            if (!loader.isCache()) {
                // Only non-cache loaders are saved under stratifyKey, so a loader that is already
                // a cache is not saved a second time.
                saveLoader(stratifyKey, loader);
            }
        }
        //缓存回退广告不是缓存
        if (!fallback.isCache()) {
            // A non-cache fallback is added, saved and moved to the head, so the next canLoad or
            // showAd starts from it. A fallback that is already a cache is left as it is.
            logBuffer.append(StringDecoder.decode(""));
            addLoader(fallback);
            saveLoader(stratifyKey, fallback);
            insertLoaderAsHead(fallback);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canLoad() {
        // The head loader decides the answer: true whenever one exists, false when the group is
        // empty.
        AdLoader loader = getFirstLoader();

        if (loader != null) {
            //如果要加载的是缓存广告，则先从缓存里取
            boolean isCacheLoader = loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache();
            // A cache-type head (cache, VAD position request or high-eCPM pool cache) that was
            // already transfer-shown is not used as is. A cached loader from the matching pool is
            // looked up instead.
            if (isCacheLoader && loader.isHasTransferShow()) {
                AdLoader cachedLoader = getCachedLoader(loader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    String message = logTag + StringDecoder.decode("") + cachedLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoaderAsHead(cachedLoader);
                    // After the old head is added back and the cached loader takes the head,
                    // canLoad runs again on the new head. The recursion stops once the head is not
                    // a transfer-shown cache-type loader or no cached loader is found, and in that
                    // last case the result is still true.
                    boolean canLoad = canLoad();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return canLoad;
                }
            }

            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 展示广告，缓存广告位先换成可用的缓存广告
     */
    @Override
    public void showAd(Activity activity, int position) {
        String enterMessage = logTag + StringDecoder.decode("");
        AdLoader loader = getFirstLoader();
        // cache0 is the first loaderList entry, read before any reordering. It is the candidate
        // the head is compared with, and is null when the list is empty.
        AdLoader cache0 = null;
        if (loaderList.size() > 0) {
            cache0 = loaderList.get(0);
        }

        if (loader != null) {

            loader.setParentAdLoaderStratifyGroup(this);

            //如果要加载的是缓存广告，则先从缓存里取
            String showMessage = logTag + StringDecoder.decode("");
            boolean isCacheLoader = loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache();
            if (isCacheLoader && loader.isHasTransferShow()) {
                String transferMessage = logTag + StringDecoder.decode("") + loader.getPositionId();
                // For a transfer-shown cache-type head, cache0 is used if present; otherwise a
                // cached loader is fetched from the pool matching isHighEcpmPoolCache.
                if (cache0 != null) {
                    String cacheMessage = logTag + StringDecoder.decode("") + cache0.getPositionId();
                } else {
                    cache0 = getCachedLoader(loader.isHighEcpmPoolCache());
                    if (cache0 != null) {
                        String cacheMessage = logTag + StringDecoder.decode("") + cache0.getPositionId();
                    }
                }

                if (cache0 != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    addLoader(loader);
                    insertLoaderAsHead(cache0);
                    // The head is swapped for the replacement and showAd recurses, so the same
                    // checks run on the new head.
                    showAd(activity, position);
                } else {
                    String failMessage = logTag + StringDecoder.decode("");
                    // With no replacement the show fails with FAILED_AD_HAS_SHOW and nothing is
                    // shown.
                    loader.showFailStat(StringDecoder.decode(""));
                    onShowFailed(new ErrorInfo(AdLoader.FAILED_AD_HAS_SHOW, StringDecoder.decode("")));
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            String positionMessage = logTag + StringDecoder.decode("") + loader.getPositionId();
            // hasImpressionLimit is read once for the original head and passed to fetchNextLoader
            // or fetchLoaders.
            boolean hasImpressionLimit = ImpressionLimiter.hasImpressionLimit(loader);

            AdLoader tmpAdLoader = loader;
            // 逐个与缓存比较，选出要展示的广告
            if (!preloadEnabled) {
                // A negative compareLoaders result makes cache0 the candidate. The original head
                // is then added back and, unless it is a cache, saved with the worker recording
                // the cache.
                if (compareLoaders(loader, cache0) < 0) {
                    logBuffer.append(StringDecoder.decode(""));
                    tmpAdLoader = cache0;

                    addLoader(loader);
                    insertLoaderAsHead(tmpAdLoader);
                    if (!loader.isCache()) {
                        saveLoader(stratifyKey, loader);
                        getAdWorker().recordCache(stratifyKey);
                    }
                }

                // When fetchNextLoader returns a loader, that loader goes to the head and the
                // candidate is stored back the same way.
                loader = fetchNextLoader(tmpAdLoader, hasImpressionLimit);
                //与缓存或自身比较 出现比自身好的 缓存自身 使用更好的
                if (loader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    //保存自己 显示更好
                    addLoader(tmpAdLoader);
                    insertLoaderAsHead(loader);
                    if (!tmpAdLoader.isCache()) {
                        saveLoader(stratifyKey, tmpAdLoader);
                        getAdWorker().recordCache(stratifyKey);
                    }
                    String ecpmMessage = logTag + StringDecoder.decode("") + loader.getEcpm()
                            + StringDecoder.decode("") + tmpAdLoader.getEcpm() + StringDecoder.decode("");
                } else {
                    // With nothing better, a candidate still inside its cooldown is not shown.
                    // started is cleared and a placement request is reported with 1. The candidate
                    // is then saved again or, if it is a cache, its quote count is decreased, and
                    // the listener gets error -500.
                    if (ImpressionLimiter.isWithinCooldown(tmpAdLoader)) {
                        StringDecoder.decode("");
                        String limitMessage = logTag + StringDecoder.decode("");
                        started = false;
                        AdStatisticsReporter.reportPlacementRequest(tmpAdLoader.getStatisticsAdBean(), 1);
                        if (!tmpAdLoader.isCache()) {
                            saveLoader(stratifyKey, tmpAdLoader);
                            getAdWorker().recordCache(stratifyKey);
                        } else {
                            String quoteMessage = logTag + StringDecoder.decode("");
                            tmpAdLoader.subCacheQuoteCount();
                        }

                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        return;
                    }

                    String selfMessage = logTag + StringDecoder.decode("");
                    loader = tmpAdLoader;
                }

                // The chosen loader is turned into an entity built with this group's context,
                // worker, params, position id and listener, and that entity is what gets shown.
                AdLoader adLoader = loader.toEntity(context, getAdWorker(), workerParams, positionId, adListener);
                adLoader.setParentAdLoaderStratifyGroup(this);
                adLoader.show(activity, position);
            } else { // 批量获取可展示的广告
                // With preloading on there is no compareLoaders step. Index 0 of the array is the
                // loader to show in place of the head, or null, and index 1 goes to the bidding
                // report.
                AdLoader[] showEnableLoaders = fetchLoaders(loader, hasImpressionLimit);
                loader = showEnableLoaders[0];
                AdLoader sec = showEnableLoaders[1];

                //与缓存或自身比较 出现比自身好的 缓存自身 使用更好的
                if (loader != null) {
                    // A cache head has its quote count decreased before it is stored back, since
                    // the fetched loader is shown in its place.
                    if (tmpAdLoader.isCache()) {
                        tmpAdLoader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    //存储自身 插入缓存头部继续流程
                    addLoader(tmpAdLoader);
                    insertLoaderAsHead(loader);
                    if (!tmpAdLoader.isCache()) {
                        saveLoader(stratifyKey, tmpAdLoader);
                        getAdWorker().recordCache(stratifyKey);
                    }

                    // Unlike the other branch, a head inside its cooldown is still reported here
                    // while the replacement is shown.
                    if (ImpressionLimiter.isWithinCooldown(tmpAdLoader)) {
                        AdStatisticsReporter.reportPlacementRequest(tmpAdLoader.getStatisticsAdBean(), 1);
                    }
                    String ecpmMessage = logTag + StringDecoder.decode("") + loader.getEcpm()
                            + StringDecoder.decode("") + tmpAdLoader.getEcpm() + StringDecoder.decode("");
                } else {
                    if (ImpressionLimiter.isWithinCooldown(tmpAdLoader)) {
                        StringDecoder.decode("");
                        String limitMessage = logTag + StringDecoder.decode("");
                        started = false;
                        AdStatisticsReporter.reportPlacementRequest(tmpAdLoader.getStatisticsAdBean(), 1);

                        if (!tmpAdLoader.isCache()) {
                            saveLoader(stratifyKey, tmpAdLoader);
                            getAdWorker().recordCache(stratifyKey);
                        } else {
                            String quoteMessage = logTag + StringDecoder.decode("");
                            tmpAdLoader.subCacheQuoteCount();
                        }

                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    String selfMessage = logTag + StringDecoder.decode("");
                    loader = tmpAdLoader;
                }

                //上报回传竞价结果
                BiddingReporter.reportBiddingWin(loader, tmpAdLoader, sec);

                // reportBiddingWin, just above, gets the loader to show, the original head and the
                // second loader. When the head is shown itself, the first two are the same object.
                AdLoader adLoader = loader.toEntity(context, getAdWorker(), workerParams, positionId, adListener);
                adLoader.setParentAdLoaderStratifyGroup(this);
                adLoader.show(activity, position);
            }
        } else {
            String emptyMessage = logTag + StringDecoder.decode("");
            // An empty group clears started and fails with 500 when the worker holds no cache for
            // positionId, or 509 when it does.
            started = false;
            if (!getAdWorker().hasCache(positionId)) {
                onShowFailed(new ErrorInfo(500, StringDecoder.decode("")));
            } else {
                onShowFailed(new ErrorInfo(509, StringDecoder.decode("")));
            }
        }

        for (int i = 0; i < 10; i++) {
        }
    }
}
