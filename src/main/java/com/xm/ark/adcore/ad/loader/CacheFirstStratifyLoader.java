/*
 * Chooses and shows an ad from this stratified group, preferring cached loaders. canLoad and
 * showAd both start from the head returned by pollSucceedLoader(true). If that head is a cache,
 * VAD-position or high-eCPM-pool loader with isHasTransferShow set, they put it back in the list,
 * make a replacement cached loader the head and recurse. Otherwise showAd asks fetchNextLoader or
 * fetchLoaders, depending on preloadEnabled, whether another loader should be shown ahead of the
 * head, saves the head under stratifyKey, and shows the chosen loader through toEntity. With no
 * head, both methods defer to parentGroup.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.AdStatisticsReporter;

/**
 * 加载器-缓存优先
 */
public class CacheFirstStratifyLoader extends AbstractAdLoaderGroup {

    /**
     * The superclass constructor must run first, because logTag is built from adTypeName and
     * groupType, which this class never assigns, together with the scene ad id from the config.
     */
    public CacheFirstStratifyLoader(AdLoaderInfo adConfig) {
        super(adConfig);
        logTag = StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + adConfig.getSceneAdId() + StringDecoder.decode("") + groupType + StringDecoder.decode("");
    }

    /**
     * 按 ecpm、优先级、权重依次比较，选出最优的加载器
     */
    private AdLoader pickBestLoader(List<AdLoader> list) {
        AdLoader adLoader = null;
        for (AdLoader e : list) {
            if (adLoader == null) {
                adLoader = e;
                continue;
            }

            // A candidate replaces the current best only when it is strictly greater on the first
            // key that differs: eCPM, then priority, then weight. For example, with equal eCPM 10
            // and priorities 2 and 1, the priority-2 loader wins whatever the weights are. A full
            // tie keeps the earlier loader, and an empty list returns null.
            boolean flag = e.getEcpm() == adLoader.getEcpm() ? e.getPriorityS() == adLoader.getPriorityS() ? e.getWeightL() > adLoader.getWeightL() : e.getPriorityS() > adLoader.getPriorityS() : e.getEcpm() > adLoader.getEcpm();
            if (flag) {
                adLoader = e;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adLoader;
    }

    @Override
    public boolean canLoad() {
        // A null head means this layer has nothing succeeded to offer, so the decision falls to
        // the parent group.
        AdLoader current = pollSucceedLoader(true);
        if (current != null) {
            // A flagged cache-type head is not reported loadable as it stands; a replacement is
            // looked up in the pool that matches its high-eCPM flag.
            if ((current.isCache() || current.isVADPosIdRequest() || current.isHighEcpmPoolCache()) && current.isHasTransferShow()) {
                AdLoader temp = getCachedLoader(current.isHighEcpmPoolCache());
                if (temp != null) {
                    String logMsg = logTag + StringDecoder.decode("") + temp.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // The old head is appended and the replacement becomes head before recursing,
                    // so the recursive call sees the replacement. If no replacement exists,
                    // control falls through and true is still returned.
                    addLoader(current);
                    insertLoaderAsHead(temp);
                    boolean canLoad = canLoad();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return canLoad;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        // With no parent group and no head, the answer is false.
        if (parentGroup != null) {
            boolean canLoad = parentGroup.canLoad();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return canLoad;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int statisticsAdFrom) {
        String logMsg = logTag + StringDecoder.decode("");
        AdLoader head = pollSucceedLoader(true);
        // Picks the best remaining loader by eCPM, priority and weight; the result is used only
        // when the head needs replacing.
        AdLoader temp = pickBestLoader(loaderList);
        // Loaders still listed are recorded as cache under stratifyKey through the ad worker.
        if (loaderList.size() > 0) {
            getAdWorker().recordCache(stratifyKey);
        }
        if (head != null) {
            //设置当前层级广告的父布局
            head.setParentAdLoaderStratifyGroup(this);
            String logMsg1 = logTag + StringDecoder.decode("");
            // Same test as in canLoad: a flagged cache-type head must be swapped for another
            // loader rather than shown.
            if ((head.isCache() || head.isVADPosIdRequest() || head.isHighEcpmPoolCache()) && head.isHasTransferShow()) {
                String logMsg2 = logTag + StringDecoder.decode("") + head.getPositionId();
                if (temp != null) {
                    // Removing the listed best loader before inserting it as head keeps it from
                    // sitting in the list twice. The shared cache is consulted only when the list
                    // yields nothing.
                    loaderList.remove(temp);
                    String logMsg3 = logTag + StringDecoder.decode("") + temp.getPositionId();
                } else {
                    temp = getCachedLoader(head.isHighEcpmPoolCache());
                    if (temp != null) {
                        String logMsg3 = logTag + StringDecoder.decode("") + temp.getPositionId();
                    }
                }

                if (temp != null) {
                    String logMsg3 = logTag + StringDecoder.decode("") + temp.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // The head is re-added behind the replacement, and showAd recurses to show the
                    // new head.
                    addLoader(head);
                    insertLoaderAsHead(temp);
                    showAd(activity, statisticsAdFrom);
                } else {
                    String logMsg3 = logTag + StringDecoder.decode("");
                    // With no replacement, the head's show failure is recorded and the listener
                    // gets FAILED_AD_HAS_SHOW.
                    head.showFailStat(StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(AdLoader.FAILED_AD_HAS_SHOW, StringDecoder.decode("")));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            String logMsg2 = logTag + StringDecoder.decode("") + head.getPositionId();
            // The impression-limit flag is passed to both fetch methods, which decide whether
            // another loader should be shown before the head.
            boolean hasLimit = ImpressionLimiter.hasImpressionLimit(head);
            AdLoader adLoader;
            // Without preload, fetchNextLoader returns one loader to show ahead of the head, or
            // null.
            if (!preloadEnabled) {
                adLoader = fetchNextLoader(head, hasLimit);
                //不为空 说明下一级可以加载
                if (adLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    // The head stays in the list behind the fetched loader. Unless it is itself a
                    // cache loader, it is also saved under stratifyKey for later use.
                    addLoader(head);
                    insertLoaderAsHead(adLoader);
                    if (!head.isCache()) {
                        saveLoader(stratifyKey, head);
                        getAdWorker().recordCache(stratifyKey);
                    }
                    String logMsg3 = logTag + StringDecoder.decode("")
                            + adLoader.getEcpm() + StringDecoder.decode("") + head.getEcpm() + StringDecoder.decode("");
                } else {
                    // Nothing was fetched and the head is within its cooldown, so the show ends
                    // with error -500. A placement request is reported, a non-cache head is kept
                    // and saved, a cache head has its quote count decremented, and started is
                    // cleared.
                    if (ImpressionLimiter.isWithinCooldown(head)) {
                        StringDecoder.decode("");
                        String logMsg3 = logTag + StringDecoder.decode("");
                        AdStatisticsReporter.reportPlacementRequest(head.getStatisticsAdBean(), 1);
                        if (!head.isCache()) {
                            logBuffer.append(StringDecoder.decode(""));
                            addLoader(head);
                            saveLoader(stratifyKey, head);
                            getAdWorker().recordCache(stratifyKey);
                        } else {
                            String logMsg4 = logTag + StringDecoder.decode("");
                            head.subCacheQuoteCount();
                        }
                        started = false;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    String logMsg3 = logTag + StringDecoder.decode("");
                    //加载一级广告
                    adLoader = head;
                }
            } else {
                // With preload, fetchLoaders returns a pair: index 0 is the loader to show ahead
                // of the head (or null), and index 1 goes only to the bidding report.
                AdLoader[] adLoaders = fetchLoaders(head, hasLimit);
                adLoader = adLoaders[0];
                AdLoader adLoader1 = adLoaders[1];
                if (adLoader != null) {
                    // A cache head pushed behind the fetched loader has its quote count
                    // decremented before it is re-added.
                    if (head.isCache()) {
                        head.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    addLoader(head);
                    insertLoaderAsHead(adLoader);
                    if (!head.isCache()) {
                        saveLoader(stratifyKey, head);
                        getAdWorker().recordCache(stratifyKey);
                    }

                    // On this path the cooldown does not stop the show, because a fetched loader
                    // exists; it only triggers a placement-request report.
                    if (ImpressionLimiter.isWithinCooldown(head)) {
                        AdStatisticsReporter.reportPlacementRequest(head.getStatisticsAdBean(), 1);
                    }
                    String logMsg3 = logTag + StringDecoder.decode("")
                            + adLoader.getEcpm() + StringDecoder.decode("") + head.getEcpm() + StringDecoder.decode("");
                } else {
                    // Same cooldown abort as the non-preload path: error -500 and started cleared.
                    if (ImpressionLimiter.isWithinCooldown(head)) {
                        StringDecoder.decode("");
                        String logMsg3 = logTag + StringDecoder.decode("");
                        AdStatisticsReporter.reportPlacementRequest(head.getStatisticsAdBean(), 1);
                        if (!head.isCache()) {
                            logBuffer.append(StringDecoder.decode(""));
                            addLoader(head);
                            saveLoader(stratifyKey, head);
                            getAdWorker().recordCache(stratifyKey);
                        } else {
                            String logMsg4 = logTag + StringDecoder.decode("");
                            head.subCacheQuoteCount();
                        }
                        started = false;

                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    String logMsg3 = logTag + StringDecoder.decode("");
                    adLoader = head;
                }
                //竞价类型
                BiddingReporter.reportBiddingWin(adLoader, head, adLoader1);
            }

            // The chosen loader is turned into an entity bound to this group's context, worker,
            // params, position and listener, and that entity is what is shown.
            AdLoader cacheLoader = adLoader.toEntity(context, getAdWorker(), workerParams, positionId, adListener);
            cacheLoader.setParentAdLoaderStratifyGroup(this);
            cacheLoader.show(activity, statisticsAdFrom);
        } else if (parentGroup != null) {
            String logMsg1 = logTag + StringDecoder.decode("");
            // With no head here, the parent group makes the show attempt.
            parentGroup.showAd(activity, statisticsAdFrom);
        } else {
            String logMsg1 = logTag + StringDecoder.decode("");

            started = false;
            int code;
            String msg;
            // The failure code is 509 when the worker still holds a cache for positionId and 500
            // otherwise; started is cleared in both cases.
            if (getAdWorker().hasCache(positionId)) {
                code = 509;
                msg = StringDecoder.decode("");
            } else {
                code = 500;
                msg = StringDecoder.decode("");
            }
            if (adListener != null) {
                adListener.onAdShowFailed(new ErrorInfo(code, msg));
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
