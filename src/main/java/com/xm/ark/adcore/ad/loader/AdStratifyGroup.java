/*
 * Wraps one ad loader in a stratify group that turns its load result into a `started` flag and
 * listener callbacks, and then runs the show. `create` binds the loader as both head and tail.
 * `onLoaderFinished` and `onLoaderFailed` feed `handleLoadResult`, which sets `started` and posts
 * `notifyLoaded` or `notifyFailed` to the UI thread. `findLoader` and `showAd` act only once
 * `started` is true. When showing, `showAd` may put a cached or next loader at the head and save
 * the loader it displaces under `stratifyKey`. It then creates an entity from the chosen loader
 * and shows it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdStatisticsReporter;

/**
 * Group state (`firstLoader`, `lastLoader`, `started`, `adListener`, `logBuffer`, `stratifyKey`)
 * is inherited, so the helpers it calls act on the same chain that `showAd` reorders.
 */
public class AdStratifyGroup extends AdLoaderStratifyGroup {

    /**
     * Builds `logTag`, the prefix of every log string in this class, from the ad type name, scene
     * ad id and group type. The last segment depends on whether `AdConfigManager` reports priority
     * enabled.
     */
    public AdStratifyGroup(AdLoaderInfo adLoaderInfo) {
        super(adLoaderInfo);
        String usePriceNoCacheTip = StringDecoder.decode("");
        if (AdConfigManager.getInstance().isPriorityEnabled()) {
            usePriceNoCacheTip = StringDecoder.decode("");
        }
        logTag = StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + adLoaderInfo.getSceneAdId() + StringDecoder.decode("") + groupType + StringDecoder.decode("") + usePriceNoCacheTip+StringDecoder.decode("");
    }

    /**
     * Factory path: the group is built first and then bound, so `bindLoader` sees a fully
     * initialised `logTag` and group.
     */
    public static AdStratifyGroup create(AdLoaderInfo adLoaderInfo, AdLoader adLoader) {
        AdStratifyGroup adStratifyGroup = new AdStratifyGroup(adLoaderInfo);
        adStratifyGroup.bindLoader(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adStratifyGroup;
    }

    /**
     * Runs on the UI thread, posted by `handleLoadResult` after a successful load. If the listener
     * is null, no callback is made.
     */
    private void notifyLoaded() {
        String log = logTag + StringDecoder.decode("");
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always leaves `adLoader` as both head and tail. It joins the group and gets this group as
     * parent only when its current parent is null or is not an `AdStratifyGroup`. A loader already
     * parented by another `AdStratifyGroup` is referenced but not added or re-parented.
     */
    private void bindLoader(AdLoader adLoader) {
        firstLoader = adLoader;
        lastLoader = adLoader;
        if (null == adLoader.getParentAdLoaderStratifyGroup() || !(adLoader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup)) {
            logBuffer.append(StringDecoder.decode(""));
            addLoader(adLoader);
            // Head and tail are set again after `addLoader`, so on return both fields point at
            // `adLoader` whatever `addLoader` changed.
            this.firstLoader = adLoader;
            this.lastLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(AdStratifyGroup.this);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Failure counterpart of `notifyLoaded`, also posted to the UI thread. It passes one fixed
     * message, whichever loader failed.
     */
    private void notifyFailed() {
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Re-runs result handling for the current head through `onLoaderFailed`. Because
     * `handleLoadResult` checks `loadSucceed`, a head that had loaded reports loaded again and a
     * head that had failed reports failed. A null head does nothing.
     */
    private void continueLoad(){
        onLoaderFailed(firstLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleLoadResult(AdLoader adLoader) {
        // With no loaders, `started` keeps its old value and no listener is notified.
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // `started` is the gate read by `findLoader` and `showAd`. A success makes both usable,
        // and a failure makes `showAd` report error -500.
        if (adLoader.loadSucceed) {
            started = true;
            AdLoader firstLoader = getFirstLoader();
            String firstLoaderInfo = "";
            if (firstLoader != null) {
                firstLoaderInfo = StringDecoder.decode("") + firstLoader.getSceneAdId() + StringDecoder.decode("") + firstLoader.getPositionId() + StringDecoder.decode("") + firstLoader.getEcpmByProperty() + StringDecoder.decode("");
            }
            String log = logTag + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPositionId();
            log = logTag + StringDecoder.decode("") + firstLoaderInfo;
            ThreadUtils.runInUIThread(this::notifyLoaded);
        } else {
            started = false;
            ThreadUtils.runInUIThread(this::notifyFailed);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Finished and failed loads take the same path; the loader's own `loadSucceed` flag decides
     * the outcome, not which callback was used.
     */
    @Override
    protected void onLoaderFinished(AdLoader adLoader) {
        String log = logTag + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoaderFailed(AdLoader adLoader) {
        // A null loader is ignored here, which is what makes `continueLoad` harmless on a group
        // with no head.
        if (adLoader == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        String log = logTag + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns false only when there is no head. A shown head with no cached replacement still
     * returns true, and `showAd` reports that case when showing.
     */
    @Override
    public boolean canLoad() {
        AdLoader adLoader = getFirstLoader();
        if (adLoader != null) {
            // A cached head loader that was already shown is replaced by another cached one, then checked again
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest() || adLoader.isHighEcpmPoolCache())&&adLoader.isHasTransferShow()) {
                AdLoader cacheLoader = getCachedLoader(adLoader.isHighEcpmPoolCache());
                if (cacheLoader != null) {
                    String log = logTag + StringDecoder.decode("") + cacheLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // The shown head is handed back to the group before the cached one takes its
                    // place. The recursive call then checks the new head. The recursion stops once
                    // the head is unshown or no cached loader is left. For example, shown cache A
                    // with unshown cache B gives head B, then true.
                    addLoader(adLoader);
                    insertLoaderAsHead(cacheLoader);
                    boolean result = canLoad();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public AdLoader findLoader(boolean ignoredTimeOut) {
        if (started) {
            AdLoader headLoader = firstLoader;
            if (headLoader != null) {
                AdLoader adLoader = headLoader.getSucceedLoader();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return adLoader;
            }
            // Only with `ignoredTimeOut` does a missing head fall back to the normal cache (not
            // the high-eCPM pool). The cached loader found becomes the head and is returned.
            if (!ignoredTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            AdLoader adLoader = getCachedLoader(false);
            if (adLoader != null) {
                String log = logTag + StringDecoder.decode("") + adLoader.getPositionId();
                insertLoaderAsHead(adLoader);
                AdLoader firstLoader = getFirstLoader();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return firstLoader;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    public void clearCache() {
        if (isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String log = logTag + StringDecoder.decode("") + firstLoader.getPositionId();
        ThreadUtils.runInUIThread(this::continueLoad, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showAd(Activity activity, int type) {
        String log = logTag + StringDecoder.decode("");
        // Showing before a successful load fails at once with -500 through `onShowFailed`, with no
        // listener-specific path.
        if (!started) {
            log = logTag + StringDecoder.decode("");
            onShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        AdLoader showLoader = getFirstLoader();
        if (showLoader == null) {
            // With no head, a worker that asks for direct fail callbacks gets 506 straight on the
            // listener. Otherwise, or with no listener, the group reports 509 through
            // `onShowFailed`.
            if (getAdWorker() != null && getAdWorker().isDirectShowFailCallback()) {
                IAdListener2 listener = adListener;
                if (listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            }
            log = logTag + StringDecoder.decode("");
            onShowFailed(new ErrorInfo(509, StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The head is re-parented to this group before any branch, so callbacks from it route here
        // even if it came from a cache.
        showLoader.setParentAdLoaderStratifyGroup(this);
        AdLoader transferLoader;
        log = logTag + StringDecoder.decode("");
        // A head that was already shown is swapped for a cached loader from the matching pool, and
        // `showAd` recurses to show it. If there is none, the failure goes either straight to the
        // listener as 506 or to `onShowFailed` as `AdLoader.FAILED_AD_HAS_SHOW`, after a show-fail
        // stat is recorded on the head.
        if ((showLoader.isCache() || showLoader.isVADPosIdRequest() || showLoader.isHighEcpmPoolCache())&&showLoader.isHasTransferShow()) {
            log = logTag + StringDecoder.decode("") + showLoader.getPositionId();
            transferLoader = getCachedLoader(showLoader.isHighEcpmPoolCache());
            if (transferLoader != null) {
                log = logTag + StringDecoder.decode("") + transferLoader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                addLoader(showLoader);
                insertLoaderAsHead(transferLoader);
                showAd(activity, type);
            } else {
                log = logTag + StringDecoder.decode("");
                if (getAdWorker() != null && getAdWorker().isDirectShowFailCallback() && adListener != null) {
                    showLoader.showFailStat(StringDecoder.decode(""));
                    adListener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                showLoader.showFailStat(StringDecoder.decode(""));
                onShowFailed(new ErrorInfo(AdLoader.FAILED_AD_HAS_SHOW, StringDecoder.decode("")));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        log = logTag + StringDecoder.decode("") + showLoader.getPositionId();
        transferLoader = showLoader;
        // Computed once from the original head and passed to both fetch helpers so they can take
        // the impression limit into account.
        boolean isShowTimeLimited = ImpressionLimiter.hasImpressionLimit(transferLoader);
        // Without preload, a better loader replaces the head. The old head goes back into the
        // group and, if it did not come from a cache, is saved under `stratifyKey` and recorded on
        // the worker for later reuse.
        if (!preloadEnabled) {
            AdLoader nextLoader = fetchNextLoader(transferLoader, isShowTimeLimited);
            if (nextLoader != null) {
                logBuffer.append(StringDecoder.decode(""));
                addLoader(transferLoader);
                insertLoaderAsHead(nextLoader);
                if (!transferLoader.isCache()) {
                    saveLoader(stratifyKey, transferLoader);
                    getAdWorker().recordCache(stratifyKey);
                }
                log = logTag + StringDecoder.decode("") + nextLoader.getEcpm() + StringDecoder.decode("") + transferLoader.getEcpm() + StringDecoder.decode("");
                transferLoader = nextLoader;
            } else {
                // With no replacement and the head within its impression cooldown, the show is
                // dropped. A cached head's quote count is lowered, a filtered event is reported,
                // and `started` is cleared so the next `showAd` fails with -500 until a new load
                // succeeds.
                if (ImpressionLimiter.isWithinCooldown(transferLoader)) {
                    StringDecoder.decode("");
                    log = logTag + StringDecoder.decode("");
                    if (transferLoader.isCache()) {
                        log = logTag + StringDecoder.decode("");
                        transferLoader.subCacheQuoteCount();
                    }
                    AdStatisticsReporter.reportAdFiltered(transferLoader.getStatisticsAdBean(), 1);
                    started = false;
                    IAdListener2 listener = adListener;
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // No replacement and no cooldown means the original head is shown as is.
                log = logTag + StringDecoder.decode("");
            }
        } else {
            // The preload path asks for two loaders: index 0 is the one to show instead of the
            // head, and index 1 is the second-floor loader passed to bidding reporting.
            AdLoader[] loaders = fetchLoaders(transferLoader, isShowTimeLimited);
            AdLoader nextLoader = loaders[0];
            AdLoader secondFloorLoader = loaders[1];
            if (nextLoader != null) {
                // Unlike the non-preload path, a cached head's quote count is lowered here
                // whenever it is replaced.
                if (transferLoader.isCache()) {
                    transferLoader.subCacheQuoteCount();
                }
                logBuffer.append(StringDecoder.decode(""));
                addLoader(transferLoader);
                insertLoaderAsHead(nextLoader);
                if (!transferLoader.isCache()) {
                    saveLoader(stratifyKey, transferLoader);
                    getAdWorker().recordCache(stratifyKey);
                }
                // A replaced head within its cooldown is still reported as filtered, but the show
                // goes on with the new head.
                if (ImpressionLimiter.isWithinCooldown(transferLoader)) {
                    AdStatisticsReporter.reportAdFiltered(transferLoader.getStatisticsAdBean(), 1);
                }
                log = logTag + StringDecoder.decode("") + nextLoader.getEcpm() + StringDecoder.decode("") + transferLoader.getEcpm() + StringDecoder.decode("");
                transferLoader = nextLoader;
            } else {
                if (ImpressionLimiter.isWithinCooldown(transferLoader)) {
                    StringDecoder.decode("");
                    log = logTag + StringDecoder.decode("");
                    if (transferLoader.isCache()) {
                        log = logTag + StringDecoder.decode("");
                        transferLoader.subCacheQuoteCount();
                    }
                    AdStatisticsReporter.reportAdFiltered(transferLoader.getStatisticsAdBean(), 1);
                    started = false;
                    IAdListener2 listener = adListener;
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                log = logTag + StringDecoder.decode("");
            }
            // Reported on both preload outcomes: the loader actually shown, the original head and
            // the second-floor loader, which may be null.
            BiddingReporter.reportBiddingWin(transferLoader, showLoader, secondFloorLoader);
        }
        // Shows an entity created from the chosen loader with this group's context, worker,
        // params, position and listener, not the pooled loader itself. The entity is parented here
        // so its show callbacks reach this group.
        AdLoader adLoader = transferLoader.toEntity(context, getAdWorker(), workerParams, positionId, adListener);
        adLoader.setParentAdLoaderStratifyGroup(AdStratifyGroup.this);
        adLoader.show(activity, type);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void startLoading() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
