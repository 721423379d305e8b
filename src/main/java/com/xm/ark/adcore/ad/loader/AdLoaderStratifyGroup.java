/*
 * Keeps an ordered, doubly linked chain of ad loaders for one ad worker and position, and supplies
 * the shared bookkeeping that concrete grouping strategies build on. Subclasses decide how to
 * find, start and show loaders. This base links loaders through their own previous and next
 * pointers, keeps the first and last ends, and tracks flags such as started, finished and bidding.
 * Loader results arrive through postLoaderFinished and postLoaderFailed, which hop to the UI
 * thread and pass only each loader's first outcome to the abstract callbacks. Edits to the chain
 * are written into a log buffer, which checkLoaderChain sends in a statistics report when it finds
 * and cuts a cycle.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdStatisticsReporter;

public abstract class AdLoaderStratifyGroup {
    protected final AdWorker adWorker;
    protected final int groupType;
    protected final String adTypeName;
    /**
     * Nullable because release clears it, so every use must check for null first, as onShowFailed
     * does.
     */
    @Nullable
    protected IAdListener2 adListener;
    protected final Context context;
    public String logTag;
    /**
     * Built from the worker's label plus a fixed suffix.
     */
    public String cacheKey;

    /**
     * Snapshot of the worker's current key at construction; a later key change on the worker is
     * not seen here, and saveLoader reports replaced loaders under this snapshot.
     */
    protected final String stratifyKey;
    /**
     * Running trace of chain edits; it only leaves this object in the statistics report that
     * checkLoaderChain sends when it finds a cycle.
     */
    protected StringBuffer logBuffer;
    protected List<AdLoader> loaderList;
    protected String positionId;
    /**
     * The chain's two ends; the links between them live in the loaders themselves, through
     * getNextLoader and getPreLoader.
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;
    protected final AdWorkerParams workerParams;
    private final int loadMode;
    protected boolean isLoading;
    protected boolean finished;
    protected boolean started;
    protected long startTime;
    protected boolean preloadEnabled;
    protected boolean reported;
    /**
     * When set, each failed loader is also recorded as a losing bid with BidRecordManager.
     */
    protected boolean isBidding;
    /**
     * Set through setParentGroup, which requires the same concrete class; startIfReady only starts
     * a group that has no parent.
     */
    protected AdLoaderStratifyGroup parentGroup;

    public AdLoaderStratifyGroup(AdLoaderInfo adLoaderInfo) {
        this.adWorker = adLoaderInfo.getWorker();
        this.positionId = adLoaderInfo.getPositionId();
        this.groupType = adLoaderInfo.getSortOrder();
        this.adTypeName = adLoaderInfo.getSceneName();
        this.stratifyKey = adWorker.getCurrentKey();
        this.adListener = adLoaderInfo.getAdListener();
        this.workerParams = adLoaderInfo.getWorkerParams();
        this.context = adLoaderInfo.getContext();
        this.loadMode = adLoaderInfo.getPriority();
        this.finished = false;
        this.cacheKey = adWorker.getLabel() + StringDecoder.decode("");
        this.loaderList = new ArrayList<>();
        // The global preload switch is read once here, so later config changes do not reach an
        // existing group.
        this.preloadEnabled = AdConfigManager.getInstance().isPreloadEnabled();
        this.logBuffer = new StringBuffer();
    }

    /**
     * Unlinks the loader only if this group owns it. Otherwise it hands the loader to the owning
     * group, or, for an unowned loader that is still linked, only writes a log entry.
     */
    private void removeLoaderInternal(AdLoader adLoader, boolean disconnect) {
        if (adLoader == null) {
            return;
        }
        AdLoaderStratifyGroup parentAdLoaderStratifyGroup = adLoader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup == this) {
            AdLoader current = this.firstLoader;
            // Scans forward from the head; the scan ends at null when the loader is not in this
            // chain, and the check below also yields null for an empty chain.
            if (adLoader != current) {
                for (; current != null && current != adLoader; current = current.getNextLoader()) {
                }
                if (current == this.firstLoader) {
                    current = null;
                }
            }
            if (current != null) {
                // There are three cases: a head is dropped by advancing firstLoader, a tail moves
                // lastLoader back and cuts the predecessor's next link, and a middle loader is
                // bridged by joining its two neighbours.
                if (current == this.firstLoader) {
                    this.firstLoader = current.getNextLoader();
                } else if (current == this.lastLoader) {
                    this.lastLoader = current.getPreLoader();
                    if (current.getPreLoader() != null) {
                        current.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (current.getPreLoader() != null) {
                        current.getPreLoader().setNextLoader(current.getNextLoader());
                    }
                    if (current.getNextLoader() != null) {
                        current.getNextLoader().setPreLoader(current.getPreLoader());
                    }
                }
                // Clearing the loader's own links lets a later insert start from a clean state.
                current.setPreLoader(null);
                current.setNextLoader(null);
            }
            // insertLoaderAsHead passes false here because it re-links the same loader right away.
            if (disconnect) {
                adLoader.disconnect();
            }
        } else if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.removeLoaderInternal(adLoader, disconnect);
        } else if (!(adLoader.getPreLoader() == null && adLoader.getNextLoader() == null)) {
            this.logBuffer.append(StringDecoder.decode(""));
            this.logBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * Writes the ids from the start loader up to and including the stop loader; the stop check
     * ends the walk even when the chain loops back on itself.
     */
    private void appendLoaderIds(AdLoader adLoader, AdLoader adLoader2) {
        AdLoader adLoader3 = adLoader;
        while (adLoader3 != null) {
            this.logBuffer.append(adLoader3.getPositionId());
            this.logBuffer.append(StringDecoder.decode(""));
            if (adLoader3 == adLoader2) {
                adLoader3 = null;
            } else {
                adLoader3 = adLoader3.getNextLoader();
            }
        }
    }

    private void reportLoaderFailed(AdLoader adLoader) {
        // The flag makes only the first outcome count, so a later finish or failure for the same
        // loader is ignored. markParentHasProcess is what checkLoaderChain needs from every loader
        // before it returns true.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;

            onLoaderFailed(adLoader);

            if (this.isBidding) {
                // Records a losing bid with the session ids, position, true eCPM, source id and
                // the current time.
                BidRecordManager.getInstance().recordBid(false, adLoader.getStatisticsAdBean().getSessionId(), adLoader.getSourceSessionId(), adLoader.getStatisticsAdBean().getAdPosId(), adLoader.getPositionId(), adLoader.getPositionType(), adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
            }
        }
    }

    private void notifyLoaderFinished(AdLoader adLoader) {
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;

            onLoaderFinished(adLoader);
        }
    }

    /**
     * Dropping the listener stops any callbacks from reaching the caller afterwards. The call then
     * recurses up the parent chain, so releasing a child also clears the listeners of its
     * ancestors.
     */
    public void release() {
        this.adListener = null;
        if (this.parentGroup != null) {
            this.parentGroup.release();
        }
    }

    /**
     * Makes this loader the whole chain as far as this group's ends are concerned. An unowned
     * loader is also passed through addLoader and then adopted, and the ends are set again after
     * that call so they point to this loader whatever addLoader did.
     */
    public void addLoaderAsHead(AdLoader adLoader) {
        this.logBuffer.append(StringDecoder.decode(""));
        this.firstLoader = adLoader;
        this.lastLoader = adLoader;
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            this.logBuffer.append(StringDecoder.decode(""));
            addLoader(adLoader);
            this.firstLoader = adLoader;
            this.lastLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    protected void postLoaderFinished(AdLoader adLoader) {
        // The callback runs on the UI thread, so subclasses see loader results there.
        ThreadUtils.runInUIThread(() -> notifyLoaderFinished(adLoader), false);
    }

    public int getGroupType() {
        return this.groupType;
    }

    public abstract boolean canLoad();

    /**
     * Counts by walking the next links from the head, so the cost grows with the chain length.
     */
    public int getLoaderCount() {
        int i = 0;
        for (AdLoader adLoader = this.firstLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            i++;
        }
        return i;
    }

    protected boolean isEmpty() {
        return this.firstLoader == null;
    }

    public AdLoader getFirstLoader() {
        return findLoader(true);
    }

    /**
     * True only when findLoader(false) returns exactly this loader; a null result gives false even
     * when the argument is null.
     */
    public boolean isLoaderNext(AdLoader adLoader) {
        AdLoader findLoader = findLoader(false);
        if (findLoader == null || findLoader != adLoader) {
            return false;
        }
        return true;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return this.parentGroup;
    }

    /**
     * getFirstLoader calls this with useCache set to true, and isLoaderNext calls it with false.
     */
    public abstract AdLoader findLoader(boolean useCache);

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected AdLoader getCachedLoader(boolean includeHighEcpm) {
        return adWorker.peekBestCachedLoader(includeHighEcpm);
    }

    public void addLoader(AdLoader adLoader) {
        removeLoader(adLoader, true);
    }

    protected void clearAdWorkerCache(AdLoader adLoader) {
        // Only raises the worker's request counter for this group's position id.
        this.getAdWorker().incrementRequest(this.positionId);
    }

    public boolean isStarted() {
        return this.started;
    }

    public abstract void startLoading();

    /**
     * Tries to swap in a bidding loader from the shared pool, keyed by the worker's position-type
     * key and its two ad position ids. It returns false when there is no worker, the worker has
     * not started, the pool yields nothing, or the pooled loader targets this same worker.
     */
    protected boolean tryReplaceLoader(AdLoader adLoader) {
        if (this.adWorker == null) {
            return false;
        }
        if (!this.adWorker.isStarted()) {
            String str = this.logTag + StringDecoder.decode("");
            return false;
        }
        AdLoader findBySessionId = AdLoaderPool.getSortInstance().pollBiddingLoader(this.adWorker.getPositionTypeKey(), this.adWorker.getAdPosId(), this.adWorker.getVAdPosId());
        if (findBySessionId == null) {
            String str2 = this.logTag + StringDecoder.decode("");
            return false;
        } else if (findBySessionId.getTargetWorker() != this.adWorker) {
            String str3 = this.logTag + StringDecoder.decode("");
            // With no current loader, the pooled loader becomes the sole head and the group is
            // marked started.
            if (adLoader == null) {
                AdLoader obtainedLoader = AdLoaderPool.getSortInstance().getBiddingLoaderOrNull(this.adWorker.getPositionTypeKey(), this.adWorker.getAdPosId(), this.adWorker.getVAdPosId());
                if (obtainedLoader == null) {
                    return false;
                }
                String str4 = this.logTag + StringDecoder.decode("");
                this.logBuffer.append(StringDecoder.decode(""));
                addLoaderAsHead(obtainedLoader);
                this.started = true;
                return true;
            } else if (adLoader.getEcpm() < findBySessionId.getEcpm()) {
                String str5 = this.logTag + StringDecoder.decode("");
                AdLoader findBySessionId2 = AdLoaderPool.getSortInstance().getBiddingLoaderOrNull(this.adWorker.getPositionTypeKey(), this.adWorker.getAdPosId(), this.adWorker.getVAdPosId());
                if (findBySessionId2 == null) {
                    return false;
                }
                this.logBuffer.append(StringDecoder.decode(""));
                addLoader(adLoader);
                saveLoader(this.stratifyKey, adLoader);
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().copyStatistics(adLoader.getSessionId(), adLoader);
                }
                this.logBuffer.append(StringDecoder.decode(""));
                addLoaderAsHead(findBySessionId2);
                return true;
            } else {
                return false;
            }
        } else {
            String str6 = this.logTag + StringDecoder.decode("");
            return false;
        }
    }

    protected AdLoader[] fetchLoaders(AdLoader adLoader, boolean preferCache) {
        // Passes the scene name and worker to the selector, with the last flag always false.
        return AdLoaderSelector.chooseCachedLoaders(this.adTypeName, this.adWorker, adLoader, preferCache, false);
    }

    public abstract void showAd(Activity activity, int position);

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Only the head has destroy called on it; lastLoader keeps its value.
     */
    public void clearLoaders(boolean destroy) {
        if (this.firstLoader != null) {
            if (destroy) {
                this.firstLoader.destroy();
            }
            this.firstLoader = null;
        }
    }

    /**
     * Appends at the tail, links both ways and adopts the loader. The index comes from a walk:
     * with A and B in the chain, a newly appended C gets index 2.
     */
    public void appendLoader(AdLoader adLoader) {
        this.logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (this.firstLoader == null) {
            this.firstLoader = adLoader;
        } else {
            this.lastLoader.setNextLoader(adLoader);
            adLoader.setPreLoader(this.lastLoader);
        }
        this.lastLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        adLoader.setCurrentIndex(indexOfLoader(adLoader));
    }

    public void removeLoader(AdLoader adLoader, boolean disconnect) {
        this.logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        removeLoaderInternal(adLoader, disconnect);
    }

    public boolean isBiddingWinner() {
        return this.isBidding;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isReported() {
        return this.reported;
    }

    /**
     * Reports the loader to the worker under the given key.
     */
    public void saveLoader(String str, AdLoader adLoader) {
        this.adWorker.reportLoader(str, adLoader);
    }

    /**
     * Asks the worker for a cached loader by key, this group's position id and the given number.
     */
    protected AdLoader createLoader(String str, int i) {
        return this.adWorker.loadFromCache(str, this.positionId, i);
    }

    /**
     * Does nothing if the loader is already the head. Otherwise the loader is unlinked without
     * being disconnected and then placed in front of the current head.
     */
    public void insertLoaderAsHead(AdLoader adLoader) {
        this.logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (adLoader != this.firstLoader) {
            this.logBuffer.append(StringDecoder.decode(""));
            removeLoader(adLoader, false);
            if (this.firstLoader != null) {
                this.firstLoader.setPreLoader(adLoader);
                adLoader.setNextLoader(this.firstLoader);
                // A head with no successor becomes the tail: inserting B in front of a single A
                // gives B then A, with lastLoader set to A.
                if (this.firstLoader.getNextLoader() == null) {
                    this.lastLoader = this.firstLoader;
                }
            } else {
                adLoader.setPreLoader(null);
                adLoader.setNextLoader(null);
                this.lastLoader = adLoader;
            }
            this.firstLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
            // The loader now sits at the front, so the walk gives it index 0.
            adLoader.setCurrentIndex(indexOfLoader(adLoader));
        }
    }

    protected abstract void onLoaderFailed(AdLoader adLoader);

    protected abstract void onLoaderFinished(AdLoader adLoader);

    protected void onShowFailed(ErrorInfo errorInfo) {
        if (this.adListener != null) {
            this.adListener.onAdShowFailed(errorInfo);
        }
    }

    protected void postLoaderFailed(AdLoader adLoader) {
        ThreadUtils.runInUIThread(() -> reportLoaderFailed(adLoader), false);
    }

    /**
     * Only a top-level group whose loaders have all been marked processed starts loading.
     */
    protected void startIfReady() {
        if (this.parentGroup == null && checkLoaderChain()) {
            String str = this.logTag + StringDecoder.decode("");
            startLoading();
        }
    }

    /**
     * A null loader ranks below a non-null one. Otherwise eCPM decides, then priorityS, then
     * weight, and a positive result means the first loader ranks higher. Example: eCPM 50 against
     * 50 with priority 2 against 1 gives 1. Equal weight at the last step gives -1.
     */
    protected int compareLoaders(AdLoader adLoader, AdLoader adLoader2) {
        if (adLoader == null || adLoader2 == null) {
            if (adLoader != null && adLoader2 == null) {
                return 1;
            }
            if (adLoader == null && adLoader2 != null) {
                return -1;
            }
            return 0;
        } else if (adLoader.getEcpm() != adLoader2.getEcpm()) {
            if (adLoader.getEcpm() > adLoader2.getEcpm()) {
                return 1;
            }
            return -1;
        } else if (adLoader.getPriorityS() != adLoader2.getPriorityS()) {
            if (adLoader.getPriorityS() > adLoader2.getPriorityS()) {
                return 1;
            }
            return -1;
        } else if (adLoader.getWeightL() > adLoader2.getWeightL()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * True only if every loader has a result and none succeeded; an empty chain returns true.
     */
    public boolean isAllFailed() {
        for (AdLoader adLoader = this.firstLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            if (!adLoader.mHasLoadResult) {
                return false;
            }
            if (adLoader.loadSucceed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the loaders ahead of the given one, stopping once the next loader's weight exceeds
     * the given loader's weight. For A (weight 1), B (weight 3) and C (weight 2) with target C,
     * only A is checked before returning true. A loader that is not in the chain still ends the
     * walk at the chain's end.
     */
    protected boolean isPreviousAllFailed(AdLoader adLoader) {
        AdLoader adLoader2 = this.firstLoader;
        while (adLoader2 != adLoader) {
            if (!adLoader2.mHasLoadResult) {
                return false;
            }
            if (adLoader2.loadSucceed) {
                return false;
            }
            adLoader2 = adLoader2.getNextLoader();
            if (adLoader2 == null || adLoader2.getWeightL() > adLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

    protected AdLoader fetchNextLoader(AdLoader adLoader, boolean preferCache) {
        return AdLoaderSelector.chooseCachedLoaderDefault(this.adTypeName, this.adWorker, adLoader, preferCache);
    }

    /**
     * A parent of a different runtime class is rejected with IllegalArgumentException.
     */
    public void setParentGroup(AdLoaderStratifyGroup adLoaderStratifyGroup) {
        if (adLoaderStratifyGroup.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.parentGroup = adLoaderStratifyGroup;
    }

    public abstract void clearCache();

    public AdWorker getAdWorker() {
        return this.adWorker;
    }

    /**
     * Picks, among loaders that loaded successfully and have not transferred a show, the one with
     * the highest eCPM, then priorityS, then weight. The strict comparisons keep the earliest
     * loader on a full tie. A null list, an empty list, or a list with no qualifying loader
     * returns null.
     */
    protected AdLoader selectBestLoader(List<AdLoader> list) {
        AdLoader adLoader = null;
        if (list == null || list.size() == 0) {
            return null;
        }
        for (AdLoader adLoader2 : list) {
            if (!adLoader2.isHasTransferShow() && adLoader2.loadSucceed && (adLoader == null
                    || adLoader.getEcpm() < adLoader2.getEcpm() || adLoader.getEcpm() == adLoader2.getEcpm()
                    && (adLoader.getPriorityS() < adLoader2.getPriorityS()
                    || adLoader.getPriorityS() == adLoader2.getPriorityS() && adLoader.getWeightL() < adLoader2.getWeightL()))) {
                adLoader = adLoader2;
            }
        }
        return adLoader;
    }

    public String getPositionId() {
        return this.positionId;
    }

    /**
     * Returns false at the first loader not yet marked processed. A loader seen twice marks a
     * cycle: the ids are logged, the next link of that loader's recorded predecessor is cut, the
     * buffer is reported with code 1, and the walk ends returning true.
     */
    public boolean checkLoaderChain() {
        AdLoader adLoader = this.firstLoader;
        Set hashSet = new HashSet();
        while (adLoader != null) {
            if (!adLoader.isParentHasProcess()) {
                return false;
            }
            if (hashSet.contains(adLoader)) {
                this.logBuffer.append(StringDecoder.decode(""));
                appendLoaderIds(this.firstLoader, adLoader);
                this.logBuffer.append(StringDecoder.decode(""));
                AdLoader preLoader = adLoader.getPreLoader();
                if (preLoader != null) {
                    preLoader.setNextLoader(null);
                }
                AdStatisticsReporter.reportCodeMessage(1, this.logBuffer.toString());
                adLoader = null;
            } else {
                hashSet.add(adLoader);
                adLoader = adLoader.getNextLoader();
            }
        }
        return true;
    }

    public String getAdType() {
        return this.adTypeName;
    }

    /**
     * Returns a zero-based position, or -1 only for an empty chain. A loader not in the chain gets
     * the chain's length: with A, B and C, C gives 2 and an absent loader gives 3.
     */
    protected int indexOfLoader(AdLoader adLoader) {
        if (this.firstLoader == null) {
            return -1;
        }
        int i = 0;
        AdLoader adLoader2 = this.firstLoader;
        while (adLoader2 != null && adLoader2 != adLoader) {
            adLoader2 = adLoader2.getNextLoader();
            i++;
        }
        return i;
    }
}
