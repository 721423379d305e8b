/*
 * Coordinates a chain of ad loaders that is rebuilt in stages, picks the winning ad and reports it
 * to an IAdListener on the main thread. Each loader's finish or fail callback goes to one of two
 * paths. With preloadEnabled it goes through handleBiddingLoaded and then
 * runBiddingRound/runBiddingResult. Otherwise it goes through handleLoaderResult and then
 * startStratifyLoad0/runStratifyResult. Both paths find the highest-priced successful loader,
 * compare it with topLoader (the first loader of the previous stage's config), put the winner at
 * the head of the chain and then notify. Shared flags (s2sRequesting, biddingEnabled,
 * requestTimeout, started, initFinished, lastStage) decide which steps may run. Timeouts are
 * posted on mainHandler and messageHandler. clearCache starts the loads, and update() receives
 * config events.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;

/**
 * 广告分级控制管理者
 */
public abstract class AdStratifyGroup2 extends AdLoaderStratifyGroup implements Observer {
    /**
     * Set true while a server-to-server (S2S) winner's material is awaited and also once a result
     * has been delivered. While true, both selection rounds skip selection and only record the
     * cache. Only resetAndReload clears it.
     */
    protected boolean s2sRequesting;
    /**
     * Set by onTimeoutLoad when the overall load timeout fires. After that, callbacks stop driving
     * selection, and the rounds proceed even though checkLoaderChain() is still false.
     */
    protected boolean biddingEnabled;
    /**
     * S2S winner whose material load was started by runStratifyResult (or noted by
     * runBiddingResult). handleLoaderResult matches callbacks against it, and onS2sTimeout re-adds
     * it through resetAndReload.
     */
    private AdLoader pendingS2sLoader;
    /**
     * Set by setPrimaryConfig, or by clearCache when there is no current config. Until then a
     * candidate must beat currentConfig's selection (stratify path) or minEcpm (bidding path)
     * before it is delivered.
     */
    protected boolean initFinished;// 初始化
    /**
     * Copied from primaryConfig's first loader. Whenever it is null after init, lastStage is true,
     * so the comparison branches that read it run only when it exists.
     */
    protected AdLoader topLoader;
    /**
     * Loader taken out of the chain by runStratifyResult's high-eCPM branch while its S2S material
     * loads. It is cleared once that loader reports success.
     */
    private AdLoader pendingLoader;
    /**
     * Set by both S2S timeout callbacks. It lets runStratifyResult proceed before the chain
     * finishes, and makes handleLoaderResult ignore a late result of pendingS2sLoader apart from
     * re-adding a success to loaderList.
     */
    protected boolean requestTimeout;
    /**
     * True when there is no primary config or that config has no first loader. Then there is no
     * topLoader to fall back on, and an empty round ends in a failure notification.
     */
    protected boolean lastStage;// 最后一个节点
    /**
     * Set when the loader placed at the head is an S2S bidding loader. runStratifyResult then
     * starts its material load, and startLoading uses it as a gate.
     */
    private boolean hasBiddingWinner;
    /**
     * Set only by resetAndReload. In runStratifyResult it forces the candidate to null, so the
     * retried round takes the no-candidate branch. In startLoading it lets a pending S2S winner
     * pass.
     */
    private boolean allowBidding;
    protected AbstractAdLoaderGroup primaryConfig;// 上一阶段请求完成的广告配置请求
    /**
     * Assigned from outside through setCurrentConfig. Before init its selection (best and next
     * loader) is what a candidate must beat, and release and clearCache are forwarded to it.
     */
    protected AbstractAdLoaderGroup currentConfig;
    /**
     * Guards finalizeBidding so that loss notices and the collapse of the chain happen at most
     * once.
     */
    private boolean finished2 = false;
    /**
     * Posts the overall load timeout and the S2S wait timeouts. The many
     * removeCallbacksAndMessages(null) calls on it cancel all of these together.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles the what == 1 messages scheduled per S2S loader by scheduleTimeoutMessage; msg.obj
     * carries the loader.
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 标记 S2S 加载器等待超时
            if (msg.what == 1) {
                // Marking the loader TRUE lets isAllLoadersReady count it as ready without a
                // result. A success that arrives later is then treated by handleBiddingLoaded as a
                // late result.
                AdLoader loader = (AdLoader) msg.obj;
                AdStratifyGroup2.this.s2sLoadResults.put(loader, Boolean.TRUE);
                String keyNameInPool = AdStratifyGroup2.this.cacheKey;
                String message = AdStratifyGroup2.this.logTag + StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("");
                boolean loading = AdStratifyGroup2.this.isLoading;
                // Once every loader is ready, started is set only if some loader succeeded, so
                // getWinnerLoader and findLoader can return it. The bidding round runs either way
                // and handles the empty case itself.
                if (AdStratifyGroup2.this.isAllLoadersReady()) {
                    if (AdStratifyGroup2.this.findBestSucceedLoader() != null) {
                        AdStratifyGroup2.this.started = true;
                    }
                    AdStratifyGroup2.this.runBiddingRound();
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    };
    /**
     * Wait state per S2S loader: FALSE means a material timeout is scheduled, TRUE means it
     * expired, and no entry means the loader is not waiting. The entry is removed when the
     * loader's result is processed.
     */
    private final Map<AdLoader, Boolean> s2sLoadResults = new HashMap<>();
    /**
     * eCPM threshold from a config event, stored by handleEcpmThreshold. The value -1 means none
     * has arrived, so runBiddingResult before init returns without delivering.
     */
    private double minEcpm = -1.0;
    /**
     * Makes the early bidding round in handleBiddingLoaded (chain finished while some loader is
     * not yet ready) fire only once.
     */
    private boolean failNotified = false;

    public AdStratifyGroup2(AdLoaderInfo adLoaderInfo) {
        super(adLoaderInfo);
    }

    /**
     * Reports statistics for positionId only when bidding has timed out or every loader is ready,
     * and when currentConfig is null, init finished with no primary config, or the primary's chain
     * is finished or it has loaded. Example: biddingEnabled true and currentConfig null → report.
     */
    private void tryNotifyResult() {
        String message = logTag + StringDecoder.decode("");
        boolean allBiddingRequested = biddingEnabled || isAllLoadersReady();
        boolean noCurrentConfig = currentConfig == null;
        boolean noPrimaryConfig = initFinished && this.primaryConfig == null;
        AdLoaderStratifyGroup primary = this.primaryConfig;
        boolean completeFailure = primary != null && (primary.checkLoaderChain() || this.primaryConfig.primaryLoaded);
        boolean allFail = noCurrentConfig || noPrimaryConfig || completeFailure;
        String resultLog = logTag
                + StringDecoder.decode("")
                + allBiddingRequested + StringDecoder.decode("") + allFail;
        if (allBiddingRequested && allFail) {
            getAdWorker().reportStatistics(positionId);
            String reportLog = logTag + StringDecoder.decode("");
        }
    }

    /**
     * The delay is startTime, used as milliseconds. Attaching the loader as msg.obj lets
     * removeMessages(1, loader) cancel just this loader's timeout.
     */
    private void scheduleTimeoutMessage(AdLoader adLoader) {// 启动超时处理机制
        Message message = Message.obtain(messageHandler, 1, adLoader);
        messageHandler.sendMessageDelayed(message, startTime);
    }

    /**
     * Walks at most 25 loaders. Each must have a load result or be an S2S loader whose wait
     * expired. Example: three loaders where the S2S middle one has no result but is marked TRUE →
     * true. An empty chain, or one longer than the cap, also returns true.
     */
    private boolean isAllLoadersReady() {
        AdLoader current = this.firstLoader;
        int remaining = 25;
        while (current != null && remaining > 0) {
            Boolean timedOut = s2sLoadResults.get(current);
            boolean s2sResult = current.isBiddingModeS2s() && Boolean.TRUE.equals(timedOut);
            if (!current.mHasLoadResult && !s2sResult) {
                return false;
            }
            remaining--;
            current = current.getNextLoader();
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            String message = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Last-stage success notice for the preload path, posted to the UI thread by runBiddingResult.
     */
    private void notifyLastStageLoadedPreload() {
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Stores the threshold first so that runBiddingResult can use it later. It acts now only when
     * nothing is awaited or delivered, bidding has not timed out and every loader is ready.
     * Example: threshold 5.0 and best 6.2 → the best loader heads the chain and is delivered. Best
     * 4.0, or a negative threshold, delivers nothing.
     */
    private void handleEcpmThreshold(double ecpm) {
        this.minEcpm = ecpm;
        if (s2sRequesting) {
            String message = logTag + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode("");
            return;
        }
        if (biddingEnabled) {
            String message = logTag + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode("");
            return;
        }
        if (!isAllLoadersReady()) {
            String message = logTag + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode("");
            return;
        }
        AdLoader adLoader = findBestSucceedLoader();
        if (adLoader != null) {
            if (adLoader.getEcpmByProperty() >= ecpm && ecpm >= 0.0) {
                String message = logTag + StringDecoder.decode("")
                        + ecpm + StringDecoder.decode("")
                        + adLoader.getEcpmByProperty() + StringDecoder.decode("");
                insertLoaderAsHead(adLoader);
                notifyBiddingResult();
            } else {
                String message = logTag + StringDecoder.decode("")
                        + ecpm + StringDecoder.decode("")
                        + adLoader.getEcpmByProperty()
                        + StringDecoder.decode("");
            }
        } else {
            String message = logTag + StringDecoder.decode("") + ecpm
                    + StringDecoder.decode("");
        }
    }

    /**
     * Main-thread success notice for the stratify path. It first appends the head loader's source,
     * priority, weight and position to the worker log.
     */
    private void notifyStratifyLoaded() {
        AdLoader loader = getFirstLoader();
        AdWorker worker = this.adWorker;
        if (worker != null && loader != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            this.adWorker.appendLog(StringDecoder.decode("") + this.adWorker.isLoadedByOther());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Returns false as soon as a loader lacks a result or has succeeded, looking at no more than
     * 25 loaders. An empty chain counts as all failed.
     */
    private boolean isAllLoadFailed() {// 判断所有加载器是否全部失败（不成功）
        AdLoader current = this.firstLoader;
        int remaining;
        for (remaining = 25; current != null && remaining > 0; remaining--, current = current.getNextLoader()) {
            if (!current.mHasLoadResult) {
                return false;
            }
            if (current.loadSucceed) {
                return false;
            }
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            String message = logTag
                    + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    private void runStratifyResult() {
        // After delivery or during an S2S wait no new selection is made. If topLoader is not
        // already the head, it is saved in its parent group's cache under stratifyKey.
        if (s2sRequesting) {
            if (this.topLoader != null) {
                AdLoader current = getFirstLoader();
                if (current != null && current == this.topLoader) {
                    return;
                }
                if (this.topLoader.getParentAdLoaderStratifyGroup() != null) {
                    this.topLoader.getParentAdLoaderStratifyGroup().saveLoader(stratifyKey, this.topLoader);
                    if (this.topLoader.getTargetWorker() != null) {
                        this.topLoader.getTargetWorker().recordCache(stratifyKey);
                    }
                }
            }
            return;
        }
        // Waits until bidding times out, an S2S request times out, or this group's chain has
        // finished.
        if (!biddingEnabled && !requestTimeout && !checkLoaderChain()) {
            String message = this.logTag + StringDecoder.decode("");
            return;
        }
        String message = this.logTag + StringDecoder.decode("");
        AdLoader bestAd;
        // allowBidding comes from resetAndReload after an S2S timeout. Forcing bestAd to null
        // sends this retry into the no-candidate branch.
        if (allowBidding) {
            bestAd = null;
        } else {
            bestAd = findBestValidLoader();
        }
        if (bestAd == null) {
            String log = this.logTag + StringDecoder.decode("");
        } else {
            String log = this.logTag + StringDecoder.decode("")
                    + bestAd.getPositionId() + StringDecoder.decode("") + bestAd.getEcpmByProperty();
        }
        AdLoader compareLoader;
        boolean shouldUseNewAd;
        // 首次加载（未初始化完成）
        if (!initFinished) {
            String log = this.logTag
                    + StringDecoder.decode("");
            if (bestAd != null) {
                AbstractAdLoaderGroup config = this.currentConfig;
                if (config != null) {
                    AbstractAdLoaderGroup.LoaderSelection loaderSelection = config.getSelection();
                    AdLoader bestLoader = loaderSelection.bestLoader;
                    compareLoader = loaderSelection.nextLoader;
                    double ecpm = bestAd.getEcpm();
                    if (bestLoader != null) {
                        double bestEcpm = bestLoader.getEcpm();
                        String log2 = this.logTag
                                + StringDecoder.decode("")
                                + bestLoader.getPositionId() + StringDecoder.decode("") + bestEcpm;
                        if (!(ecpm >= bestEcpm)) {
                            if (!bestLoader.loadSucceed) {
                                if (compareLoader == null) {
                                    String log3 = this.logTag
                                            + StringDecoder.decode("");
                                    bestLoader = null;
                                    shouldUseNewAd = true;
                                } else {
                                    double nextEcpm = compareLoader.getEcpm();
                                    String log3 = this.logTag
                                            + StringDecoder.decode("")
                                            + compareLoader.getPositionId() + StringDecoder.decode("") + nextEcpm;
                                    if (ecpm >= nextEcpm) {
                                        String log4 = this.logTag
                                                + StringDecoder.decode("");
                                        bestLoader = compareLoader;
                                        shouldUseNewAd = true;
                                    } else {
                                        bestLoader = null;
                                        shouldUseNewAd = false;
                                    }
                                }
                            } else {
                                bestLoader = null;
                                shouldUseNewAd = false;
                            }
                        } else {
                            String log3 = this.logTag
                                    + StringDecoder.decode("");
                            shouldUseNewAd = true;
                        }
                        // compareLoader is now the loader the candidate beat, or null. It becomes
                        // the reference price passed to biddingECPMWin further down.
                        compareLoader = bestLoader;
                    } else if (compareLoader != null) {
                        double nextEcpm = compareLoader.getEcpm();
                        String log2 = this.logTag + StringDecoder.decode("")
                                + compareLoader.getPositionId() + StringDecoder.decode("") + nextEcpm;
                        if (ecpm >= nextEcpm) {
                            String log3 = this.logTag
                                    + StringDecoder.decode("");
                            shouldUseNewAd = true;
                        } else {
                            compareLoader = null;
                            shouldUseNewAd = false;
                        }
                    } else {
                        compareLoader = null;
                        shouldUseNewAd = false;
                    }
                } else {
                    compareLoader = null;
                    shouldUseNewAd = false;
                }
            } else {
                compareLoader = null;
                shouldUseNewAd = false;
            }
            // The candidate did not beat the pre-init selection, so nothing is delivered; a later
            // event reruns the round.
            if (!shouldUseNewAd) {
                return;
            }
        } else {
            compareLoader = null;
            shouldUseNewAd = false;
        }
        if (bestAd != null) {
            String log = this.logTag + StringDecoder.decode("");
            // In high-eCPM mode a candidate below the bid limit loses. Example: limit 10 and
            // candidate 7 → every bidding loader from the candidate onward gets a loss notice (S2S
            // always, others only if loaded), the chain is cleared and topLoader is moved to the
            // head. Candidate 12 or a null limit → proceed.
            boolean proceed = !this.adWorker.isHighEcpm();
            boolean bidLimitEnabled = this.adWorker.isHighEcpm();
            Double bidLimitEcpm = this.adWorker.getBidLimitEcpm();
            if (bidLimitEnabled) {
                if (bidLimitEcpm != null && bestAd.getEcpmByProperty() < bidLimitEcpm) {
                    String log2 = this.logTag + StringDecoder.decode("")
                            + bestAd.positionId + StringDecoder.decode("") + this.adWorker.getBidLimitEcpm()
                            + StringDecoder.decode("");
                    for (AdLoader next = bestAd; next != null; next = next.getNextLoader()) {
                        if (next.isBiddingMode()) {
                            if (next.isBiddingModeS2s()) {
                                next.biddingECPMLoss(bestAd);
                            } else if (next.mHasLoadResult && next.loadSucceed) {
                                next.biddingECPMLoss(bestAd);
                            }
                        }
                    }
                    clearLoaders(false);
                    started = true;
                    hasBiddingWinner = false;
                    AdLoader top = this.topLoader;
                    if (top != null) {
                        AdLoaderStratifyGroup fatherGroup = top.getParentAdLoaderStratifyGroup();
                        if (fatherGroup != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            fatherGroup.removeLoader(this.topLoader, false);
                        }
                        insertLoaderAsHead(this.topLoader);
                    }
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + this.adWorker.getBidLimitEcpm();
                    proceed = true;
                }
            }
            if (proceed) {
                // This test is true only after init and before the last stage, because a pre-init
                // candidate reaches here only with shouldUseNewAd true. So topLoader is non-null
                // for the comparison.
                if (!shouldUseNewAd && (!initFinished || !lastStage)) {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + bestAd.getEcpmByProperty() + StringDecoder.decode("")
                            + this.topLoader.getEcpmByProperty();
                    if (bestAd.getEcpmByProperty() >= this.topLoader.getEcpmByProperty()) {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        // The win is reported against the best other bidding or loaded loader if
                        // its price beats topLoader's, and otherwise against topLoader.
                        AdLoader biddingWinner = findBiddingWinner(bestAd);
                        AdLoader top = this.topLoader;
                        bestAd.biddingECPMWin(biddingWinner == null
                                || !(biddingWinner.getEcpmByProperty() > this.topLoader.getEcpmByProperty()) ? top
                                : biddingWinner);
                        if (bestAd.isBiddingMode() && bestAd.isBiddingModeS2s()) {
                            hasBiddingWinner = true;
                        }
                        insertLoaderAsHead(bestAd);
                    } else {
                        // topLoader wins here. A candidate at or above the bid limit is removed
                        // and told it won. If it is S2S and not loaded, it becomes pendingLoader
                        // with a timeout; if it is already loaded, it is cached under stratifyKey.
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        started = true;
                        if (this.adWorker.isHighEcpm() && this.adWorker.getBidLimitEcpm() != null
                                && bestAd.getEcpm() >= this.adWorker.getBidLimitEcpm()) {
                            String log4 = this.logTag
                                    + StringDecoder.decode("")
                                    + this.adWorker.getBidLimitEcpm();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(bestAd, false);
                            bestAd.biddingECPMWin(null);
                            if (bestAd.isBiddingModeS2s()) {
                                if (!bestAd.loadSucceed) {
                                    s2sRequesting = true;
                                    pendingLoader = bestAd;
                                    AdLoader timeoutLoader = bestAd;
                                    mainHandler.postDelayed(() -> onS2sRequestTimeout(timeoutLoader), startTime);
                                    ((BiddingAdLoader) bestAd).startLoadTiming();
                                }
                            } else if (bestAd.loadSucceed) {
                                String log5 = this.logTag
                                        + StringDecoder.decode("");
                                saveLoader(stratifyKey, bestAd);
                                clearAdWorkerCache(bestAd);
                            }
                        }
                        AdLoader top = this.topLoader;
                        if (top != null) {
                            AdLoaderStratifyGroup fatherGroup = top.getParentAdLoaderStratifyGroup();
                            if (fatherGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                fatherGroup.removeLoader(this.topLoader, false);
                            }
                        }
                        insertLoaderAsHead(this.topLoader);
                    }
                } else {
                    // This branch covers a candidate that beat the pre-init selection or any
                    // candidate at the last stage. The win is reported against compareLoader only
                    // if it has a result and its price exceeds that of the best other bidder (or
                    // no such bidder exists); otherwise it is reported against that bidder.
                    if (shouldUseNewAd) {
                        String log2 = this.logTag + StringDecoder.decode("");
                    }
                    if (initFinished && lastStage) {
                        String log2 = this.logTag + StringDecoder.decode("");
                    }
                    AdLoader biddingWinner = findBiddingWinner(bestAd);
                    bestAd.biddingECPMWin(compareLoader == null || !compareLoader.mHasLoadResult
                            || biddingWinner != null && !(compareLoader.getEcpmByProperty() > biddingWinner.getEcpmByProperty())
                            ? biddingWinner : compareLoader);
                    if (bestAd.isBiddingMode() && bestAd.isBiddingModeS2s()) {
                        hasBiddingWinner = true;
                    }
                    insertLoaderAsHead(bestAd);
                }
            }
        } else {
            // No candidate: at the last stage, a head left by tryReplaceLoader(null) is reported
            // as loaded and no head as failed. Otherwise topLoader is moved from its parent group
            // to the head.
            String log = this.logTag + StringDecoder.decode("");
            if (lastStage) {
                startLoading();
                tryReplaceLoader(null);
                if (getFirstLoader() != null) {
                    finished = true;
                    String log2 = this.logTag
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> notifyLastStageLoaded());
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + adTypeName;
                    String log3 = this.logTag
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> notifyAdFailed());
                }
                s2sRequesting = true;
                AdWorker worker = this.adWorker;
                if (worker != null) {
                    worker.recordCache(stratifyKey);
                }
                return;
            }
            String log2 = this.logTag + StringDecoder.decode("") + adTypeName;
            started = true;
            AdLoader top = this.topLoader;
            if (top != null) {
                AdLoaderStratifyGroup fatherGroup = top.getParentAdLoaderStratifyGroup();
                if (fatherGroup != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    fatherGroup.removeLoader(this.topLoader, false);
                }
            }
            insertLoaderAsHead(this.topLoader);
        }
        // Runs once per group and reduces the chain to the winner, so the head read below is that
        // winner.
        finalizeBidding();
        if (hasBiddingWinner) {
            String log = this.logTag + StringDecoder.decode("");
            AdLoader winnerLoader = getWinnerLoader();
            if (winnerLoader == null && !started) {
                String log2 = this.logTag
                        + StringDecoder.decode("");
            }
            // An S2S winner without material has its load started with a timeout. Delivery then
            // waits for handleLoaderResult to see pendingS2sLoader's result.
            if (winnerLoader instanceof BiddingAdLoader && winnerLoader.isBiddingMode() && winnerLoader.isBiddingModeS2s()
                    && !winnerLoader.loadSucceed) {
                String log2 = this.logTag + StringDecoder.decode("");
                pendingS2sLoader = winnerLoader;
                s2sRequesting = true;
                mainHandler.postDelayed(() -> onS2sTimeout(), startTime);
                ((BiddingAdLoader) pendingS2sLoader).startLoadTiming();
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }
        AdLoader primaryAdLoader = getFirstLoader();
        // Only bidding or multilevel heads are passed to the subclass, together with topLoader.
        if (primaryAdLoader != null && (primaryAdLoader.isBiddingMode() || primaryAdLoader.isMultilevelMode())) {
            onLoadersResolved(primaryAdLoader, this.topLoader);
        }
        startLoading();
        String ecpmMessage = primaryAdLoader != null
                ? StringDecoder.decode("") + primaryAdLoader.getSceneAdId() + StringDecoder.decode("")
                + primaryAdLoader.getPositionId() + StringDecoder.decode("") + primaryAdLoader.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String resolvedLog = this.logTag + StringDecoder.decode("") + ecpmMessage;
        String replaceLog = this.logTag + StringDecoder.decode("");
        // tryReplaceLoader may change the head, so the head is read again afterwards for the log.
        tryReplaceLoader(primaryAdLoader);
        AdLoader primaryLoader = getFirstLoader();
        String ecpmInfo = primaryLoader != null
                ? StringDecoder.decode("") + primaryLoader.getSceneAdId() + StringDecoder.decode("")
                + primaryLoader.getPositionId() + StringDecoder.decode("") + primaryLoader.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String replacedLog = this.logTag + StringDecoder.decode("") + ecpmInfo;
        ThreadUtils.runInUIThread(() -> notifyStratifyLoaded());// 通知外部广告加载成功
        // Marks the result as delivered, so later rounds and threshold events only record the
        // cache.
        s2sRequesting = true;
        AdWorker worker = this.adWorker;
        if (worker != null) {
            worker.recordCache(stratifyKey);
        }
    }

    /**
     * Copies the config's log into logBuffer between two markers. A null config or a null log adds
     * nothing.
     */
    private void appendConfigLog(AbstractAdLoaderGroup config) {
        StringBuffer buffer;
        if (config != null) {
            buffer = config.getLog();
        } else {
            buffer = null;
        }
        if (buffer != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(buffer);
            logBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * Failure notice for the preload path when the last stage has nothing to show.
     */
    private void notifyAdFailedPreload() {
        AdWorker worker = this.adWorker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Last-stage success notice for the stratify path, posted to the UI thread.
     */
    private void notifyLastStageLoaded() {
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void runBiddingResult() {
        // Once delivered, a new round only records the cache again.
        if (s2sRequesting) {
            String message = this.logTag
                    + StringDecoder.decode("");
            if (getAdWorker() != null) {
                getAdWorker().recordCache(stratifyKey);
            }
            return;
        }
        // Waits for the bidding timeout or for this group's chain to finish.
        if (!biddingEnabled && !checkLoaderChain()) {
            String message = this.logTag
                    + StringDecoder.decode("");
            return;
        }
        String message = this.logTag + StringDecoder.decode("");
        // newAd also counts an S2S loader that only has a price, and looks at the whole chain.
        // bestAd needs a real load success and looks at no more than 25 loaders.
        AdLoader newAd = findBestValidLoader();
        AdLoader bestAd = findBestSucceedLoader();
        if (bestAd == null) {
            String log = this.logTag + StringDecoder.decode("");
        } else {
            String log = this.logTag + StringDecoder.decode("")
                    + bestAd.getPositionId() + StringDecoder.decode("") + bestAd.getEcpmByProperty();
        }
        boolean shouldUseNewAd;
        boolean shouldReplace;
        // Before init the candidate is delivered only against a received threshold. Example:
        // minEcpm 3 and best 4 → use it. minEcpm -1 → return and wait.
        if (!initFinished) {
            String log = this.logTag
                    + StringDecoder.decode("");
            double ecpmByProperty;
            if (minEcpm >= 0.0 && bestAd != null && (ecpmByProperty = bestAd.getEcpmByProperty()) >= minEcpm) {
                String log2 = this.logTag + StringDecoder.decode("") + ecpmByProperty
                        + StringDecoder.decode("") + minEcpm
                        + StringDecoder.decode("");
                shouldUseNewAd = true;
            } else {
                shouldUseNewAd = false;
            }
            if (!shouldUseNewAd) {
                String log2 = this.logTag
                        + StringDecoder.decode("");
                return;
            }
            shouldReplace = false;
        } else {
            boolean hasNewAd = newAd != null;
            // 混合策略替换逻辑
            shouldReplace = hasNewAd && !lastStage && this.topLoader.getEcpm() > newAd.getEcpmByProperty();
            if (shouldReplace) {
                String log = this.logTag + StringDecoder.decode("") + this.topLoader.getEcpm()
                        + StringDecoder.decode("") + newAd.getEcpmByProperty()
                        + StringDecoder.decode("");
            } else if (!hasNewAd) {
                String log = this.logTag
                        + StringDecoder.decode("");
            }
            shouldUseNewAd = false;
        }
        if (shouldReplace) {
            String log = this.logTag + StringDecoder.decode("") + this.topLoader.getEcpm()
                    + StringDecoder.decode("") + newAd.getEcpmByProperty()
                    + StringDecoder.decode("");
            started = true;
            AdLoaderStratifyGroup fatherGroup = this.topLoader.getParentAdLoaderStratifyGroup();
            if (fatherGroup != null) {
                logBuffer.append(StringDecoder.decode(""));
                fatherGroup.removeLoader(this.topLoader, false);
            }
            insertLoaderAsHead(this.topLoader);
        } else if (shouldUseNewAd) {
            if (bestAd.isBiddingMode() && bestAd.isBiddingModeS2s()) {
                hasBiddingWinner = true;
            }
            insertLoaderAsHead(bestAd);
        } else {
            // The fallback comparison needs every loader to be ready; otherwise this round ends
            // and a later callback reruns it.
            if (!isAllLoadersReady()) {
                String log = this.logTag
                        + StringDecoder.decode("");
                return;
            }
            if (bestAd != null) {
                String log = this.logTag + StringDecoder.decode("");
                if (initFinished && lastStage) {// 末端广告源，置入头部
                    String log2 = this.logTag + StringDecoder.decode("");
                    if (bestAd.isBiddingMode() && bestAd.isBiddingModeS2s()) {
                        hasBiddingWinner = true;
                    }
                    insertLoaderAsHead(bestAd);
                } else {
                    String log2 = this.logTag
                            + StringDecoder.decode("")
                            + bestAd.getEcpmByProperty() + StringDecoder.decode("")
                            + this.topLoader.getEcpmByProperty();
                    // At or above topLoader's property eCPM the candidate heads the chain, so a
                    // tie goes to the candidate.
                    if (bestAd.getEcpmByProperty() >= this.topLoader.getEcpmByProperty()) {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        if (bestAd.isBiddingMode() && bestAd.isBiddingModeS2s()) {
                            hasBiddingWinner = true;
                        }
                        insertLoaderAsHead(bestAd);
                    } else {
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        started = true;
                        AdLoader top = this.topLoader;
                        if (top != null) {
                            AdLoaderStratifyGroup fatherGroup = top.getParentAdLoaderStratifyGroup();
                            if (fatherGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                fatherGroup.removeLoader(this.topLoader, false);
                            }
                        }
                        insertLoaderAsHead(this.topLoader);
                    }
                }
            } else {
                String log = this.logTag + StringDecoder.decode("");
                // Nothing succeeded: at the last stage the outcome depends on what
                // tryReplaceLoader(null) leaves at the head. Otherwise topLoader is used.
                if (lastStage) {
                    startLoading();
                    tryReplaceLoader(null);
                    if (getFirstLoader() != null) {
                        String log2 = this.logTag
                                + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> notifyLastStageLoadedPreload());
                    } else {
                        String log2 = this.logTag
                                + StringDecoder.decode("")
                                + adTypeName;
                        String log3 = this.logTag
                                + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> notifyAdFailedPreload());
                    }
                    s2sRequesting = true;
                    AdWorker worker = this.adWorker;
                    if (worker != null) {
                        worker.recordCache(stratifyKey);
                    }
                    return;
                }
                String log2 = this.logTag + StringDecoder.decode("") + adTypeName;
                started = true;
                AdLoader top = this.topLoader;
                if (top != null) {
                    AdLoaderStratifyGroup fatherGroup = top.getParentAdLoaderStratifyGroup();
                    if (fatherGroup != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        fatherGroup.removeLoader(this.topLoader, false);
                    }
                }
                insertLoaderAsHead(this.topLoader);
            }
        }
        // Only records the S2S winner. Unlike the stratify path, no material load or timeout is
        // started here.
        if (hasBiddingWinner) {
            AdLoader winnerLoader = getWinnerLoader();
            if (winnerLoader instanceof BiddingAdLoader && winnerLoader.isBiddingMode() && winnerLoader.isBiddingModeS2s()) {
                pendingS2sLoader = winnerLoader;
            }
        }
        notifyBiddingResult();
    }

    /**
     * Success notice after the pending S2S winner's material loads. It logs the head loader's
     * details first.
     */
    private void notifyS2sLoaded() {
        if (adWorker != null) {
            AdLoader loader = getFirstLoader();
            if (loader != null) {
                adWorker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                adWorker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
                adWorker.appendLog(StringDecoder.decode("") + loader.getWeightL());
                adWorker.appendLog(StringDecoder.decode("") + adWorker.isLoadedByOther());
                adWorker.appendLog(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        if (adListener != null) {
            String message = logTag + StringDecoder.decode("");
            adListener.onAdLoaded();
        }
    }

    /**
     * Re-adds the timed-out loader (if any), clears s2sRequesting and started, and sets
     * allowBidding before rerunning the round for the current mode.
     */
    private void resetAndReload(AdLoader adLoader) {// 重置状态并触发重新加载
        if (adLoader != null) {
            logBuffer.append(StringDecoder.decode(""));
            addLoader(adLoader);
        }
        s2sRequesting = false;
        started = false;
        allowBidding = true;
        if (preloadEnabled) {
            runBiddingRound();
        } else {
            startStratifyLoad0();
        }
    }

    private boolean hasAvailableLoader() {// 判断是否存在可用的加载器
        return findBestValidLoader() != null;
    }

    /**
     * Forwards the event's eCPM to handleEcpmThreshold on the UI thread.
     */
    private void onConfigUpdated(AbstractAdLoaderGroup.AdEvent event) {
        handleEcpmThreshold(event.ecpm);
    }

    private void onS2sTimeout() {// 处理强制等待超时
        // requestTimeout is set before the reload, so a result from pendingS2sLoader that arrives
        // later is ignored by handleLoaderResult.
        requestTimeout = true;
        String message = logTag
                + StringDecoder.decode("");
        resetAndReload(pendingS2sLoader);
    }

    /**
     * The winner is getWinnerLoader(), which is null unless started is set. Every other bidding
     * loader gets a loss notice (S2S always, others only if loaded), then the chain is cleared
     * down to the winner. An early return leaves finished2 false, so a later call can retry.
     */
    private void finalizeBidding() {
        if (finished2) {
            return;
        }
        String message = logTag + StringDecoder.decode("");
        if (this.firstLoader == null) {
            return;
        }
        AdLoader winner = getWinnerLoader();
        if (winner == null) {
            return;
        }
        for (AdLoader next = this.firstLoader; next != null; next = next.getNextLoader()) {
            if (next != winner && next.isBiddingMode()) {
                if (next.isBiddingModeS2s()) {
                    next.biddingECPMLoss(winner);
                } else if (next.mHasLoadResult && next.loadSucceed) {
                    next.biddingECPMLoss(winner);
                }
            }
        }
        clearLoaders(false);
        insertLoaderAsHead(winner);
        String finishLog = logTag + StringDecoder.decode("");
        finished2 = true;
    }

    /**
     * Overall timeout posted by clearCache. It sets biddingEnabled, sets started only if a
     * candidate exists, and runs the round for the current mode.
     */
    private void onTimeoutLoad() {
        biddingEnabled = true;
        String message = logTag + StringDecoder.decode("")
                + startTime;
        if (preloadEnabled) {
            started = findBestSucceedLoader() != null;
            runBiddingRound();
        } else {
            started = hasAvailableLoader();
            startStratifyLoad0();
        }
    }

    /**
     * Among loaders other than excludeLoader, returns the highest curADSourceEcpmPrice among S2S
     * bidding loaders and loaded loaders. Null prices never win, and the first of equal prices is
     * kept. Example: prices 5 (S2S), 8 (loaded), 8 (loaded) → the first 8.
     */
    private AdLoader findBiddingWinner(AdLoader excludeLoader) {// 查找竞价中的最高价加载器
        AdLoader next = this.firstLoader;
        AdLoader maxLoader = null;
        if (next == null) {
            return null;
        }
        for (; next != null; next = next.getNextLoader()) {
            if (next != excludeLoader) {
                if (next.isBiddingMode() && next.isBiddingModeS2s()) {
                    if (maxLoader == null && next.curADSourceEcpmPrice != null) {
                        maxLoader = next;
                    }
                    Double price = next.curADSourceEcpmPrice;
                    if (price != null && price > maxLoader.curADSourceEcpmPrice) {
                        maxLoader = next;
                    }
                }
                if (next.mHasLoadResult && next.loadSucceed) {
                    if (maxLoader != null || next.curADSourceEcpmPrice == null) {
                        Double price = next.curADSourceEcpmPrice;
                        if (price == null || !(price > maxLoader.curADSourceEcpmPrice)) {
                            continue;
                        }
                    }
                    maxLoader = next;
                }
            }
        }
        return maxLoader;
    }

    /**
     * Uses strict greater-than over at most 25 loaders, so the earliest of equal prices wins. A
     * loader with a null price is never chosen.
     */
    private AdLoader findBestSucceedLoader() {// 查找成功加载器中最高价
        AdLoader next = this.firstLoader;
        AdLoader bestLoader = null;
        if (next == null) {
            return null;
        }
        int remaining;
        for (remaining = 25; next != null && remaining > 0; remaining--, next = next.getNextLoader()) {
            if (isLoaderSucceed(next) && next.mHasLoadResult && next.loadSucceed) {
                if (bestLoader != null || next.curADSourceEcpmPrice == null) {
                    Double price = next.curADSourceEcpmPrice;
                    if (price == null || !(price > bestLoader.curADSourceEcpmPrice)) {
                        continue;
                    }
                }
                bestLoader = next;
            }
        }
        if (remaining == 0 && LogUtils.isLogEnable()) {
            String message = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return bestLoader;
    }

    /**
     * Timeout for pendingLoader, posted by runStratifyResult's high-eCPM branch. It takes the same
     * reload route as onS2sTimeout.
     */
    private void onS2sRequestTimeout(AdLoader adLoader) {// 处理接口超时未返回最高价
        requestTimeout = true;
        String message = logTag
                + StringDecoder.decode("");
        resetAndReload(adLoader);
    }

    /**
     * True only when every loader has a result, none succeeded and none is an S2S loader holding a
     * price. An empty chain returns true.
     */
    private boolean isAllBiddingFinished() {
        for (AdLoader next = this.firstLoader; next != null; next = next.getNextLoader()) {
            if (next.isBiddingMode() && next.isBiddingModeS2s() && next.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            if (!next.mHasLoadResult) {
                return false;// 有数据还未回传
            }
            if (next.loadSucceed) {
                return false;// 至少有一个成功
            }
        }
        return true;// 所有广告都失败
    }

    /**
     * A null config, or one without a first loader, makes this the last stage. The round is run
     * only if this group's own chain has finished; otherwise a later callback triggers it.
     */
    private void setPrimaryConfig(AbstractAdLoaderGroup config) {// 设置主配置并触发加载流程
        this.primaryConfig = config;
        initFinished = true;
        if (config == null) {
            lastStage = true;
        } else {
            topLoader = config.getFirstLoader();
            lastStage = topLoader == null;
        }
        if (checkLoaderChain()) {
            if (preloadEnabled) {
                runBiddingRound();
            } else {
                startStratifyLoad0();
            }
        } else {
            String message = logTag + StringDecoder.decode("");
        }
    }

    /**
     * Delivery step for the preload path. It mirrors the tail of runStratifyResult but calls no
     * finalizeBidding and uses notifyPreloadLoaded.
     */
    private void notifyBiddingResult() {
        AdLoader primaryAdLoader = getFirstLoader();
        if (primaryAdLoader != null && (primaryAdLoader.isBiddingMode() || primaryAdLoader.isMultilevelMode())) {
            onLoadersResolved(primaryAdLoader, topLoader);
        }
        String ecpmMessage = primaryAdLoader != null
                ? StringDecoder.decode("") + primaryAdLoader.getSceneAdId() + StringDecoder.decode("")
                + primaryAdLoader.getPositionId() + StringDecoder.decode("") + primaryAdLoader.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String resolvedLog = this.logTag + StringDecoder.decode("") + ecpmMessage;
        String replaceLog = this.logTag + StringDecoder.decode("");
        startLoading();
        tryReplaceLoader(primaryAdLoader);
        AdLoader primaryLoader = getFirstLoader();
        String ecpmInfo = primaryLoader != null
                ? StringDecoder.decode("") + primaryLoader.getSceneAdId() + StringDecoder.decode("")
                + primaryLoader.getPositionId() + StringDecoder.decode("") + primaryLoader.getEcpmByProperty()
                + StringDecoder.decode("") : "";
        String replacedLog = this.logTag + StringDecoder.decode("") + ecpmInfo;
        ThreadUtils.runInUIThread(() -> notifyPreloadLoaded());
        s2sRequesting = true;
        AdWorker worker = this.adWorker;
        if (worker != null) {
            worker.recordCache(stratifyKey);
        }
        String doneLog = this.logTag + StringDecoder.decode("");
    }

    /**
     * Success notice for the preload path; it logs the head loader's details before calling
     * onAdLoaded.
     */
    private void notifyPreloadLoaded() {
        AdLoader loader = getFirstLoader();
        AdWorker worker = this.adWorker;
        if (worker != null && loader != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            this.adWorker.appendLog(StringDecoder.decode("") + this.adWorker.isLoadedByOther());
            this.adWorker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyAdFailed() {// 通知广告加载失败
        AdWorker worker = this.adWorker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Walks the whole chain with no cap and accepts S2S loaders that only hold a price. The
     * earliest of equal prices wins, and null prices are skipped.
     */
    private AdLoader findBestValidLoader() {// 查找最优有效加载器
        AdLoader next = this.firstLoader;
        AdLoader bestLoader = null;
        if (next == null) {
            return null;
        }
        for (; next != null; next = next.getNextLoader()) {
            if (isLoaderSucceed(next)) {
                if (bestLoader != null || next.curADSourceEcpmPrice == null) {
                    Double price = next.curADSourceEcpmPrice;
                    if (price == null || !(price > bestLoader.curADSourceEcpmPrice)) {
                        continue;
                    }
                }
                bestLoader = next;
            }
        }
        return bestLoader;
    }

    @Override
    protected void onLoaderFinished(AdLoader adLoader) {
        String message = logTag + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("")
                + adLoader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId())
                .append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (preloadEnabled) {
            handleBiddingLoaded(adLoader);
        } else {
            handleLoaderResult(adLoader);
        }
        startLoading();
    }

    @Override
    public void release() {
        super.release();
        AbstractAdLoaderGroup config = this.currentConfig;
        if (config != null) {
            config.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    protected void handleBiddingLoaded(AdLoader loader) {
        // An empty group ignores callbacks.
        if (isEmpty()) {
            return;
        }
        Boolean timedOut = s2sLoadResults.get(loader);
        // A success counts as late when its S2S wait already expired, or when bidding has timed
        // out and it is a bidding or multilevel loader. Late successes are re-added and cached
        // instead of joining selection.
        if (loader.loadSucceed) {
            boolean lateResult;
            if (loader.isBiddingModeS2s() && Boolean.TRUE.equals(timedOut)) {
                s2sLoadResults.remove(loader);
                lateResult = true;
            } else if (!loader.isBiddingMode() && !loader.isMultilevelMode() || !biddingEnabled) {
                lateResult = false;
            } else {
                lateResult = true;
            }
            if (lateResult) {
                String message = cacheKey + StringDecoder.decode("")
                        + loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                saveLoader(stratifyKey, loader);
                // If the result was already delivered, the worker records the cache again so the
                // new entry is picked up.
                if (s2sRequesting) {
                    AdWorker worker = this.adWorker;
                    if (worker != null) {
                        worker.recordCache(stratifyKey);
                    }
                }
                return;
            }
        }
        // After the bidding timeout, only an S2S price result with no wait entry gets timestamps
        // and a source-request report with code 500.
        if (biddingEnabled) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !s2sLoadResults.containsKey(loader)) {
                long nowTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(nowTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(nowTime);
                }
                String message = logTag + StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                String message = logTag + StringDecoder.decode("");
            }
            return;
        }
        // The chain finished while some loader is still not ready: all main timeouts are cancelled
        // and, once only, an early round runs.
        if (checkLoaderChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            if (!failNotified && !isAllLoadersReady()) {
                failNotified = true;
                String message = logTag
                        + StringDecoder.decode("");
                runBiddingRound();
            }
        }
        // An S2S bidding loader that has a price but no material and no callback yet is marked
        // waiting and given its own timeout. The method stops until its result arrives.
        if (!s2sLoadResults.containsKey(loader) && loader instanceof BiddingAdLoader && loader.isBiddingMode()
                && loader.isBiddingModeS2s() && !loader.loadSucceed && !loader.hasCallBackADLoadORADFailed) {
            s2sLoadResults.put(loader, Boolean.FALSE);
            scheduleTimeoutMessage(loader);
            String message = logTag + StringDecoder.decode("") + loader.getSceneAdId()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("");
            ((BiddingAdLoader) loader).startLoadTiming();
            loader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        String message = logTag + StringDecoder.decode("") + loader.getSceneAdId()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
        // A result arrived, so this loader's pending what == 1 timeout and its wait state are
        // dropped.
        messageHandler.removeMessages(1, loader);
        s2sLoadResults.remove(loader);
        if (isLoaderSucceed(loader)) {
            // The loaded loader is moved to the end of the chain and cached. Then the best loaded
            // loader is moved to the head, unless a result was already delivered.
            if (loader.loadSucceed) {
                clearAdWorkerCache(loader);
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loader, false);
                saveLoader(stratifyKey, loader);
                logBuffer.append(StringDecoder.decode(""));
                appendLoader(loader);
            }
            AdLoader succeedLoader = findBestSucceedLoader();
            if (succeedLoader != null) {
                succeedLoader.setParentAdLoaderStratifyGroup(this);
                String log = logTag
                        + StringDecoder.decode("")
                        + succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getEcpmByProperty();
                if (!s2sRequesting) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(succeedLoader, false);
                    insertLoaderAsHead(succeedLoader);
                }
            }
            if (isAllLoadersReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (succeedLoader != null) {
                    started = true;
                    String log = logTag + succeedLoader.getPositionId() + StringDecoder.decode("")
                            + succeedLoader.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + succeedLoader.getParentAdLoaderStratifyGroup();
                }
                runBiddingRound();
            } else {
                String log = logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        // Nothing counted as success for this loader, but once all are ready and any loader
        // succeeded, the round runs.
        if (isAllLoadersReady() && findBestSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            started = true;
            runBiddingRound();
            return;
        }
        // Every loader failed: the chain is cleared and a fresh round runs with started reset.
        if (isAllLoadFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            String log = logTag + StringDecoder.decode("");
            clearLoaders(true);
            resetAndLoad0();
        }
    }

    @Override
    public void startLoading() {
        if (preloadEnabled) {
            tryNotifyResult();
            return;
        }
        AdLoaderStratifyGroup primary = this.primaryConfig;
        if (primary != null) {
            if (!initFinished) {
                String message = logTag
                        + StringDecoder.decode("");
                return;
            }
            if (!primary.checkLoaderChain()) {
                String message = logTag
                        + StringDecoder.decode("");
                return;
            }
        } else if (!initFinished && !biddingEnabled) {
            String message = logTag
                    + StringDecoder.decode("");
            return;
        }
        if (hasBiddingWinner) {
            if (s2sRequesting && getFirstLoader() != null) {
                String message = logTag + StringDecoder.decode("");
                getAdWorker().reportStatistics(positionId);
                return;
            }
            if (!allowBidding) {
                String message = logTag
                        + StringDecoder.decode("");
                return;
            }
        }
        if (!biddingEnabled && !checkLoaderChain()) {
            String message = logTag
                    + StringDecoder.decode("");
            return;
        }
        String message = logTag + StringDecoder.decode("");
        getAdWorker().reportStatistics(positionId);
    }

    /**
     * An empty group ignores callbacks.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        AdLoader s2sLoader = pendingS2sLoader;
        // Result of the pending S2S winner. A success is delivered at once. A failure reloads
        // through resetAndReload and then continues to the checks below.
        if (s2sLoader != null && loader == s2sLoader) {
            if (requestTimeout) {// 如果已超时，忽略S2S请求结果
                String message = this.logTag
                        + StringDecoder.decode("");
                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.loadSucceed) {
                    loaderList.add(loader);
                }
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    clearAdWorkerCache(loader);
                    onLoadersResolved(loader, topLoader);
                    AdLoader primaryAdLoader = getFirstLoader();
                    String ecpmMessage = primaryAdLoader != null
                            ? StringDecoder.decode("") + primaryAdLoader.getSceneAdId() + StringDecoder.decode("")
                            + primaryAdLoader.getPositionId() + StringDecoder.decode("") + primaryAdLoader.getEcpmByProperty()
                            + StringDecoder.decode("") : "";
                    String resolvedLog = this.logTag + StringDecoder.decode("") + ecpmMessage;
                    String replaceLog = this.logTag
                            + StringDecoder.decode("");
                    tryReplaceLoader(primaryAdLoader);
                    AdLoader primaryLoader = getFirstLoader();
                    String ecpmInfo = primaryLoader != null
                            ? StringDecoder.decode("") + primaryLoader.getSceneAdId() + StringDecoder.decode("")
                            + primaryLoader.getPositionId() + StringDecoder.decode("") + primaryLoader.getEcpmByProperty()
                            + StringDecoder.decode("") : "";
                    String replacedLog = this.logTag + StringDecoder.decode("") + ecpmInfo;
                    ThreadUtils.runInUIThread(() -> notifyS2sLoaded());// 通知外部广告加载成功
                    s2sRequesting = true;
                    AdWorker worker = this.adWorker;
                    if (worker != null) {
                        worker.recordCache(stratifyKey);
                    }
                    return;
                }
                String message = this.logTag
                        + StringDecoder.decode("")
                        + pendingS2sLoader.getPositionId();
                String reloadLog = this.logTag + StringDecoder.decode("") + pendingS2sLoader.getPositionId();
                resetAndReload(pendingS2sLoader);
            }
        }
        AdLoader pending = this.pendingLoader;
        // Result of pendingLoader from the high-eCPM branch. Only a success cancels the timers,
        // caches the loader and clears it; either way the method returns.
        if (pending != null && loader == pending) {
            if (loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                saveLoader(stratifyKey, loader);
                this.pendingLoader = null;
                String message = this.logTag
                        + StringDecoder.decode("");
            } else {
                String message = this.logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        // After the bidding timeout, only S2S price results without material are timestamped and
        // reported, then tryNotifyResult runs.
        if (biddingEnabled) {
            if (loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.mHasLoadResult) {
                long nowTime = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setFinishRequestTime(nowTime);
                if (loader.isBiddingModeS2s()) {
                    loader.getStatisticsAdBean().setS2sRequestPriceTime(nowTime);
                }
                String message = this.logTag + StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                String message = this.logTag + StringDecoder.decode("");
            }
            tryNotifyResult();
            return;
        }
        // A success moves the best valid loader to the head. A round runs only once this group's
        // chain has finished.
        if (isLoaderSucceed(loader)) {
            if (loader.loadSucceed) {
                clearAdWorkerCache(loader);
            }
            AdLoader loaderBestValid = findBestValidLoader();
            if (loaderBestValid != null) {
                String message = this.logTag
                        + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(loaderBestValid, false);
                insertLoaderAsHead(loaderBestValid);
            }
            if (checkLoaderChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loaderBestValid != null) {
                    started = true;
                    String message = this.logTag + loaderBestValid.getPositionId() + StringDecoder.decode("")
                            + loaderBestValid.getSource().getSourceType();
                }
                startStratifyLoad0();
            } else {
                String message = this.logTag
                        + StringDecoder.decode("");
            }
            return;
        }
        // This loader failed, but once the chain is finished and some loader is valid, a round
        // still runs.
        if (checkLoaderChain() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            started = true;
            startStratifyLoad0();
            return;
        }
        // Everything finished with no success or price, so the chain is cleared and selection
        // restarts.
        if (isAllBiddingFinished()) {
            mainHandler.removeCallbacksAndMessages(null);
            String message = this.logTag + StringDecoder.decode("");
            clearLoaders(true);
            resetAndLoad0();
        }
    }

    /**
     * Runs runStratifyResult through ThreadUtils on the UI thread.
     */
    public void startStratifyLoad0() {
        ThreadUtils.runInUIThread(() -> runStratifyResult(), false);
    }

    /**
     * Returns null until started is set, even if the chain holds a loaded loader.
     */
    public AdLoader getWinnerLoader() {
        if (started) {
            AdLoader adLoader = this.firstLoader;
            if (adLoader != null) {
                return adLoader.getSucceedLoaderConsiderS2S();
            }
        }
        return null;
    }

    /**
     * An S2S bidding loader that has a price and no load callback yet counts as a success before
     * its material loads.
     */
    protected boolean isLoaderSucceed(AdLoader adLoader) {
        if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess()
                && !adLoader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return adLoader.mHasLoadResult && adLoader.loadSucceed;
    }

    /**
     * Resets started and reruns the round for the current mode.
     */
    protected void resetAndLoad0() {
        started = false;
        if (preloadEnabled) {
            runBiddingRound();
        } else {
            startStratifyLoad0();
        }
    }

    public AbstractAdLoaderGroup getCurrentConfig() {
        return currentConfig;
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoaderFailed(AdLoader adLoader) {
        String.format(StringDecoder.decode(""),
                logTag, Integer.valueOf(adLoader.getIndex()), adLoader.curADSourceEcpmPrice, adLoader.getPositionId(),
                adLoader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId())
                .append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        if (preloadEnabled) {
            handleBiddingLoaded(adLoader);
        } else {
            handleLoaderResult(adLoader);
        }
        startLoading();
    }

    @Override
    public AdLoader findLoader(boolean useCache) {
        if (started) {
            AdLoader winnerLoader = this.firstLoader;
            if (winnerLoader != null) {
                return winnerLoader.getSucceedLoader();
            }
            if (!useCache) {
                return null;
            }
            AdLoader cachedLoader = getCachedLoader(false);
            if (cachedLoader != null) {
                String message = logTag + StringDecoder.decode("")
                        + cachedLoader.getPositionId();
                insertLoaderAsHead(cachedLoader);
                return getFirstLoader();
            }
        }
        return null;
    }

    /**
     * Runs runBiddingResult through ThreadUtils on the UI thread.
     */
    public void runBiddingRound() {
        ThreadUtils.runInUIThread(() -> runBiddingResult(), false);
    }

    @Override
    public void clearCache() {
        loaderList.clear();
        AbstractAdLoaderGroup config = this.currentConfig;
        if (config != null) {
            config.clearCache();
        } else {
            lastStage = true;
            initFinished = true;
        }
        if (isEmpty()) {
            resetAndLoad0();
            return;
        }
        AdLoader adLoader = this.firstLoader;
        new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(preloadEnabled ? "" : "")).toString();
        for (; adLoader != null; adLoader = adLoader.getNextLoader()) {
            String typeName = StringDecoder.decode(adLoader.isMultilevelMode() ? ""
                    : adLoader.isBiddingModeS2s() ? "" : adLoader.isBiddingMode() ? "" : "");
            String message = logTag + StringDecoder.decode("") + adLoader.getIndex()
                    + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("")
                    + adLoader.getSource().getSourceType() + StringDecoder.decode("") + typeName
                    + StringDecoder.decode("");
            adLoader.load();
            getAdWorker().incrementUnitRequest(positionId);
        }
        mainHandler.postDelayed(() -> onTimeoutLoad(), startTime);
    }

    /**
     * Marks the loader's parent as having processed it, then routes it like a callback without
     * calling startLoading.
     */
    protected void onLoaderProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        if (preloadEnabled) {
            handleBiddingLoaded(loader);
        } else {
            handleLoaderResult(loader);
        }
    }

    public void setCurrentConfig(AbstractAdLoaderGroup adLoaderGroup) {
        this.currentConfig = adLoaderGroup;
    }

    @Override
    public void update(Observable observable, Object object) {
        if (!(object instanceof AbstractAdLoaderGroup.AdEvent)) {
            return;
        }
        AbstractAdLoaderGroup.AdEvent event = (AbstractAdLoaderGroup.AdEvent) object;
        String type = event.type;
        if (StringDecoder.decode("").equals(type)) {
            String message = logTag + StringDecoder.decode("");
            if (preloadEnabled) {
                runBiddingRound();
            } else {
                startStratifyLoad0();
            }
            startLoading();
        } else if (StringDecoder.decode("").equals(type)) {
            appendConfigLog(event.source);
            setPrimaryConfig(event.source);
        } else if (StringDecoder.decode("").equals(type)) {
            String message = logTag
                    + StringDecoder.decode("")
                    + event.ecpm;
            ThreadUtils.runInUIThread(() -> onConfigUpdated(event));
        }
    }

    /**
     * Called with the head loader and topLoader when the head is a bidding or multilevel loader,
     * and with a pending S2S winner once its material has loaded.
     */
    protected abstract void onLoadersResolved(AdLoader adLoader, AdLoader adLoader2);
}
