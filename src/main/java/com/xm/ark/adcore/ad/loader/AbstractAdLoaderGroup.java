/*
 * Runs a group of ad loaders in stages. clearCache starts every loader in the chain and schedules
 * a delayed startLoading2. Each loader's success or failure comes back through onLoaderFinished or
 * onLoaderFailed into recordLoaderResult, which publishes the result at once, keeps it as
 * fallbackLoader, or finishes the group when nothing succeeded. While observers are registered,
 * the group sends AdEvent objects through AdLoaderObservable instead of reporting to the worker or
 * listener itself. A root group delivers the final loaded or failed callback on the UI thread,
 * while a child group hands over by calling its parent's clearCache; the fields started,
 * isBidding, primaryLoaded and fallbackLoader decide which branch each callback takes.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;

public abstract class AbstractAdLoaderGroup extends AdLoaderStratifyGroup {
    /**
     * Created lazily by addObserver. While it is null or has no observers, the group reports
     * results itself instead of sending events.
     */
    protected AdLoaderObservable observable;
    /**
     * Holds this group's best and next loader pair, filled by updateSelection. findSelection may
     * return an ancestor's instance instead of this one.
     */
    private final LoaderSelection selection = new LoaderSelection();
    /**
     * A succeeded loader that was not shown straight away. Only a loader with a smaller getWeightL
     * replaces it: with a kept weight of 5, a new success of weight 3 replaces it, but one of
     * weight 7 does not.
     */
    private AdLoader fallbackLoader;
    /**
     * Main-looper handler that carries the delayed startLoading2 call. release and the publish
     * paths in recordLoaderResult remove its callbacks so the timeout cannot fire later.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ecpm of the last loader in the chain, captured by clearCache. It stays at -1 until then, and
     * finishLoading only sends it when it is non-negative.
     */
    private double lastEcpm = -1;
    /**
     * Set once a loader has been published or the root group has finished. After that, successes
     * take the fallback branch in recordLoaderResult, and acceptLoader also records the cache.
     */
    protected boolean primaryLoaded;

    public AbstractAdLoaderGroup(AdLoaderInfo configInfo) {
        super(configInfo);
    }

    private void notifyAdLoaded() {
        String message = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Passes startTime to postDelayed as the delay in milliseconds. When it fires, startLoading2
     * picks a result from whatever has loaded by then.
     */
    private void scheduleLoadTimeout() {
        mainHandler.postDelayed(this::startLoading2, startTime);
    }

    /**
     * Reached on the UI thread from finishWithoutLoader when the group ends with no first loader.
     */
    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onLoaderFinished(AdLoader currentLoader) {
        String message = logTag + StringDecoder.decode("") + currentLoader.getIndex() + StringDecoder.decode("") + currentLoader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(currentLoader.getPriorityS())
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(currentLoader.getPositionId())
                .append(StringDecoder.decode("")).append(currentLoader.getWeightL())
                .append(StringDecoder.decode(""));
        recordLoaderResult(currentLoader);
        startLoading();
    }

    @Override
    public void release() {
        // Removing all callbacks cancels a pending startLoading2 before the parent releases the
        // loaders.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void startLoading() {
        // With observers, only an event is sent and reporting is left to them. Without observers,
        // the statistics call depends on the state of the loaders and the position of the group.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
        } else {
            if (isAllFailed()) {
                if (parentGroup == null) {
                    getAdWorker().reportStatistics(positionId);
                }
            } else {
                // If the chain check fails or loading has started, a bidding group reports once
                // and returns if it has a first loader or is the root. Otherwise, it reports only
                // if checkLoaderChain passes on this second call.
                if (!checkLoaderChain() || started) {
                    if (isBidding) {
                        if (getFirstLoader() != null) {
                            getAdWorker().reportStatistics(positionId);
                            return;
                        }

                        if (parentGroup == null) {
                            getAdWorker().reportStatistics(positionId);
                            return;
                        }
                    }
                    if (checkLoaderChain()) {
                        getAdWorker().reportStatistics(positionId);
                    }
                } else {
                    if (parentGroup == null) {
                        getAdWorker().reportStatistics(positionId);
                    }
                }
            }
        }
    }

    /**
     * 判断是否有Observers
     */
    protected boolean hasObservers() {
        return observable != null && observable.countObservers() > 0;
    }

    /**
     * With observers, the event carries this group as source so the observer can take the result.
     * Otherwise, the head is replaced, the success callback is posted to the UI thread and the
     * cache is recorded.
     */
    protected void publishLoader(AdLoader nextLoader) {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.source = this;
            observable.notifyObservers(event);
        } else {
            tryReplaceLoader(getFirstLoader());
            String message = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> notifyLoaderSucceed(nextLoader));
            if (adWorker != null) {
                adWorker.recordCache(stratifyKey);
            }
        }
    }

    private void notifyLoaderSucceed(AdLoader nextLoader) {
        if (adWorker != null) {
            // Logs the source type, group type, weight, the loaded-by-other flag and the position
            // id before the listener is told.
            adWorker.appendLog(StringDecoder.decode("") + nextLoader.getSource().getSourceType());
            adWorker.appendLog(StringDecoder.decode("") + groupType);
            adWorker.appendLog(StringDecoder.decode("") + nextLoader.getWeightL());
            adWorker.appendLog(StringDecoder.decode("") + adWorker.isLoadedByOther());
            adWorker.appendLog(StringDecoder.decode("") + nextLoader.getPositionId());
        }

        String message = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 等待超时后，从已加载的Loader中选取结果
     */
    private void startLoading2() {
        // Setting isBidding here sends any later successes to acceptLoader and makes later
        // failures only wait. Resetting started lets the branches below show whether anything was
        // published.
        isBidding = true;
        started = false;
        AdLoader loader = createLoader(stratifyKey, 0);
        if (loader != null) {
            String message = logTag + StringDecoder.decode("") + loader.getPositionId();
            // A loader that createLoader builds for stratifyKey becomes the head and is published
            // at once.
            insertLoaderAsHead(loader);
            started = true;
            publishLoader(loader);
            String doneMessage = logTag + StringDecoder.decode("");
            startLoading();
        } else {
            String message = logTag + StringDecoder.decode("");
            // Only the root group searches further. Starting at the worker's strategy and walking
            // up through parent groups, the first group with a non-empty loaderList whose
            // selectBestLoader returns a loader supplies the published result, and this group's
            // own loaderList is emptied.
            if (parentGroup == null) {
                AdLoaderStratifyGroup groupOther = getAdWorker().getStrategy();
                while (groupOther != null) {
                    if (groupOther.loaderList.size() > 0) {
                        AdLoader poll = selectBestLoader(groupOther.loaderList);
                        if (poll != null) {
                            String pollMessage = logTag + StringDecoder.decode("") + poll.getPositionId();
                            insertLoaderAsHead(poll);
                            started = true;
                            loaderList.clear();
                            publishLoader(poll);
                            primaryLoaded = true;
                            break;
                        }
                    }

                    //上一级分组
                    groupOther = groupOther.getParentGroup();
                }
                String doneMessage = logTag + StringDecoder.decode("");
                startLoading();
            }
            // A child group always reaches finishLoading here, because started is still false
            // after createLoader returned null. A root group finishes only if its search found
            // nothing or observers are present.
            if (!started || hasObservers()) {
                finishLoading();
            }
        }
    }

    /**
     * Used while bidding. It stores the loader through addLoader, saveLoader and appendLoader and
     * in loaderList, and marks the group as reported. It records the cache only after a primary
     * load and always ends with startIfReady, even for null.
     */
    private void acceptLoader(AdLoader loader) {
        if (loader != null) {
            String message = logTag + StringDecoder.decode("") + loader.getIndex()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("")
                    + loader.getPositionId();
            //日志
            logBuffer.append(StringDecoder.decode(""));
            addLoader(loader);
            saveLoader(stratifyKey, loader);
            logBuffer.append(StringDecoder.decode(""));
            appendLoader(loader);

            reported = true;
            loaderList.add(loader);
            if (primaryLoaded) {
                adWorker.recordCache(stratifyKey);
            }
        } else {
            String message = logTag + StringDecoder.decode("");
        }
        startIfReady();
    }

    /**
     * Walks from firstLoader over loaders that already have a result and stops at the first one
     * without. bestLoader is replaced while it is unset or has not succeeded. For A failed, B
     * succeeded, C succeeded and D pending, the result is A and then B, and B stays because it
     * succeeded.
     */
    private void updateSelection() {
        AdLoader cursor = firstLoader;
        while (cursor != null && cursor.mHasLoadResult) {
            if (selection.bestLoader != null) {
                if (!selection.bestLoader.loadSucceed) {
                    selection.bestLoader = cursor;
                }
            } else {
                selection.bestLoader = cursor;
            }
            cursor = cursor.getNextLoader();
        }
        // The next loader is fallbackLoader first, then the loader after the best one, then the
        // parent's first loader. If none applies, nextLoader keeps its earlier value.
        if (selection.bestLoader != null) {
            if (fallbackLoader != null) {
                selection.nextLoader = fallbackLoader;
            } else {
                AdLoader nextLoader = selection.bestLoader.getNextLoader();
                if (nextLoader != null) {
                    selection.nextLoader = nextLoader;
                } else {
                    if (parentGroup != null && parentGroup.firstLoader != null) {
                        selection.nextLoader = parentGroup.firstLoader;
                    }
                }
            }
        }
    }

    /**
     * Recurses through AbstractAdLoaderGroup parents, so the outermost ancestor whose bestLoader
     * is set wins. Otherwise, this group's own selection is returned.
     */
    private LoaderSelection findSelection() {
        if (parentGroup != null && parentGroup instanceof AbstractAdLoaderGroup) {
            LoaderSelection parentSelection = ((AbstractAdLoaderGroup) parentGroup).findSelection();
            if (parentSelection.bestLoader != null) {
                return parentSelection;
            }
        }
        return selection;
    }

    protected LoaderSelection getSelection() {
        return findSelection();
    }

    @Override
    public AdLoader findLoader(boolean haveBidding) {
        AdLoader loader = pollSucceedLoader(haveBidding);
        if (loader != null) {
            return loader;
        }
        AdLoaderStratifyGroup parentGroup = this.parentGroup;
        if (parentGroup != null) {
            return parentGroup.findLoader(haveBidding);
        }
        return null;
    }

    /**
     * 推送ecpm后，交给上级分组继续加载，没有上级分组时通知最终结果
     */
    protected void finishLoading() {
        // The ecpm event is sent only after clearCache has seen a last loader, because lastEcpm
        // starts at -1.
        if (hasObservers() && lastEcpm >= 0) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            event.ecpm = lastEcpm;
            observable.notifyObservers(event);
        }
        // A child group clears its log and passes control upward. The parent's clearCache then
        // starts every loader in the parent.
        if (parentGroup != null) {
            String message = logTag + StringDecoder.decode("");
            logBuffer.setLength(0);
            parentGroup.clearCache();
        } else {
            String message = logTag + StringDecoder.decode("");
            finishWithoutLoader();
            // Set after the final callback so that later successes in recordLoaderResult take the
            // fallback branch.
            primaryLoaded = true;
        }
    }

    /**
     * 通知最终的加载结果
     */
    protected void finishWithoutLoader() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(event);
        } else {
            // A true result from tryReplaceLoader(null) marks the group as started even when the
            // branch below reports a failure.
            if (tryReplaceLoader(null)) {
                started = true;
            }

            // The head loader decides the final outcome: loaded if one exists, failed otherwise.
            // Both callbacks are posted to the UI thread.
            if (getFirstLoader() != null) {
                finished = true;
                started = true;
                String message = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdLoaded);
            } else {
                String message = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdFailed);
            }
            if (adWorker != null) {
                adWorker.recordCache(stratifyKey);
            }
        }
    }

    @Override
    public void clearCache() {
        // Empties loaderList, then calls load on every loader in chain order and counts one unit
        // request per loader. Only then does it schedule the timeout and point nextLoader at the
        // head. An empty group finishes at once.
        loaderList.clear();
        if (!isEmpty()) {
            AdLoader cursor = firstLoader;
            while (cursor != null) {
                //依次开始加载
                String message = logTag + StringDecoder.decode("") + cursor.getIndex()
                        + StringDecoder.decode("") + cursor.getPositionId()
                        + StringDecoder.decode("")
                        + cursor.getSource().getSourceType()
                        + StringDecoder.decode("");
                //日志
                logBuffer.append(StringDecoder.decode(""))
                        .append(getGroupType()).append(StringDecoder.decode(""));
                cursor.load();
                getAdWorker().incrementUnitRequest(positionId);
                AdLoader nextLoader = cursor.getNextLoader();
                if (nextLoader == null) {
                    //获取最后一个Loader的ecpm
                    lastEcpm = cursor.getEcpm();
                }
                cursor = nextLoader;
            }
            scheduleLoadTimeout();
            selection.nextLoader = firstLoader;
        } else {
            finishLoading();
        }
    }

    @Override
    protected void onLoaderFailed(AdLoader currentLoader) {
        String message = logTag + StringDecoder.decode("")
                + currentLoader.getIndex() + StringDecoder.decode("") + currentLoader.getPositionId()
                + StringDecoder.decode("") + currentLoader.getEcpm();
        //日志
        logBuffer.append(StringDecoder.decode("")).append(currentLoader.getPriorityS())
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(currentLoader.getPositionId())
                .append(StringDecoder.decode("")).append(currentLoader.getWeightL())
                .append(StringDecoder.decode(""));
        recordLoaderResult(currentLoader);
        startLoading();
    }

    protected void recordLoaderResult(AdLoader loader) {
        // An empty group ignores late results.
        if (isEmpty()) {
            //不做后续处理
            String message = logTag + StringDecoder.decode("");
            return;
        }
        updateSelection();
        //日志
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));
        // While bidding, successes only go to acceptLoader. Otherwise a success is kept as a
        // fallback when a primary is already loaded or isPreviousAllFailed is false. If not, it is
        // the first usable result: the timeout is cancelled and the loader is published as head.
        if (loader.loadSucceed) {
            //加载成功

            clearAdWorkerCache(loader);
            if (isBidding) {
                this.acceptLoader(loader);
                return;
            }
            boolean isAllLessBid = isPreviousAllFailed(loader);
            if (primaryLoaded || !isAllLessBid) {
                AdLoader fallbackLoader = this.fallbackLoader;
                if (fallbackLoader == null || fallbackLoader.getWeightL() > loader.getWeightL()) {
                    this.fallbackLoader = loader;
                }
                String message = logTag + StringDecoder.decode("")
                        + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
                //日志
                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                saveLoader(stratifyKey, loader);
            } else {
                this.mainHandler.removeCallbacksAndMessages(null);
                started = true;
                //日志
                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                saveLoader(stratifyKey, loader);
                insertLoaderAsHead(loader);
                // The published loader also becomes fallbackLoader, whatever weight the earlier
                // fallback had.
                fallbackLoader = loader;
                String message = logTag + StringDecoder.decode("")
                        + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();

                publishLoader(loader);
                primaryLoaded = true;
            }
        } else {
            //加载失败
            String message = logTag + StringDecoder.decode("")
                    + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
            //竞价广告加载失败，继续等待
            if (isBidding) {
                String waitMessage = logTag + StringDecoder.decode("");
            } else {
                // A kept fallback is published once isPreviousAllFailed holds for it and nothing
                // has been published yet.
                if (fallbackLoader != null && !primaryLoaded && isPreviousAllFailed(fallbackLoader)) {
                    //缓存的广告，满足条件，进行展示
                    this.mainHandler.removeCallbacksAndMessages(null);
                    started = true;
                    String publishMessage = logTag + StringDecoder.decode("");
                    insertLoaderAsHead(fallbackLoader);
                    publishLoader(fallbackLoader);
                    primaryLoaded = true;
                    return;
                } else if (isAllFailed() && fallbackLoader == null) {
                    this.mainHandler.removeCallbacksAndMessages(null);
                    started = false;
                    clearLoaders(true);

                    if (!isBidding) {
                        String finishMessage = logTag + StringDecoder.decode("");
                        finishLoading();
                    }
                }
                // Runs after every non-bidding failure except the one that published the fallback
                // and returned.
                startIfReady();
            }
        }
    }

    /**
     * Gives a result only once started. It takes the head's succeeded loader, or, when assume is
     * true and there is no head, makes the cached loader the head and calls itself again to read
     * that new head.
     */
    public AdLoader pollSucceedLoader(boolean assume) {
        if (started) {
            if (this.firstLoader != null) {
                return this.firstLoader.getSucceedLoader();
            }
            if (assume) {
                AdLoader loader = getCachedLoader(false);
                if (loader != null) {
                    String message = logTag + StringDecoder.decode("") + loader.getPositionId();
                    started = true;

                    insertLoaderAsHead(loader);
                    return pollSucceedLoader(true);
                }
            }
        }
        return null;
    }

    StringBuffer getLog() {
        return logBuffer;
    }

    /**
     * Once an observer is added, hasObservers returns true and the group switches from direct
     * reporting to sending events.
     */
    public void addObserver(AdStratifyGroup2 adAdStratifyGroup2) {
        if (observable == null) {
            observable = new AdLoaderObservable();
        }
        observable.addObserver(adAdStratifyGroup2);
    }

    /**
     * Only publishLoader sets source, and only finishLoading sets ecpm.
     */
    public static final class AdEvent {
        public static final String ACTION_LOAD = StringDecoder.decode("");
        public static final String ACTION_RESULT = StringDecoder.decode("");
        public static final String ACTION_CHANGE = StringDecoder.decode("");
        public final String type;
        public AbstractAdLoaderGroup source;
        public double ecpm;

        public AdEvent(String type) {
            this.type = type;
        }
    }

    /**
     * 广告加载观察者
     */
    public static final class AdLoaderObservable extends Observable {
        /**
         * java.util.Observable ignores notifyObservers unless setChanged was called first, so
         * without that line no observer would ever receive an event.
         */
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Passed by reference, so a caller of getSelection may be changing an ancestor's selection
     * rather than this group's.
     */
    public static final class LoaderSelection {
        /**
         * 已有加载结果的Loader
         */
        public AdLoader bestLoader;
        /**
         * 下一个待加载的Loader
         */
        public AdLoader nextLoader;
    }
}
