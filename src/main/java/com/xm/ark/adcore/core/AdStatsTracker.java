/*
 * Builds a single AdSessionInfo record for one ad tag and reports it at each stage of an ad
 * request. applyPositionConfig copies the position's configuration into it. startSession stamps a
 * new request and reports a basic event. markStart and clearStartTime manage a local start
 * timestamp. onLoadSuccess and onLoadFailed record the outcome, then finishRequest sets the loader
 * status and reports a summary. finishSession stamps the response and reports the full event.
 * resolveResultCode and resolveLoaderStatus derive codes by walking a stratify group's parent
 * chain after unwrapLoader has unwrapped it.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup2;
import com.xm.ark.adcore.ad.statistics.bean.AdShowRecord;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdStatisticsReporter;

/**
 * Ad statistics coordinator responsible for tracking request lifecycle metadata, loader priority
 * and reporting outcomes.
 */
class AdStatsTracker {

    /**
     * A single record reused for every request. Each stage changes it in place before reporting,
     * so values left by earlier calls stay until something overwrites them.
     */
    private final AdSessionInfo statistics;
    private final String adTag;
    /**
     * Uptime in milliseconds of the first markStart. It stays null until that call and is set back
     * to null by clearStartTime.
     */
    private Long startTime;

    AdStatsTracker(String adTag) {
        this.adTag = adTag;
        this.statistics = new AdSessionInfo();
        statistics.setAdTag(adTag);
    }

    /**
     * positionConfigBean must not be null, because it is dereferenced without a check.
     * requestScene becomes the record's session id, and onLoadSuccess and onLoadFailed require
     * that session id.
     */
    void applyPositionConfig(PositionConfigBean positionConfigBean, String requestScene) {
        statistics.setAdTag(adTag);
        statistics.setAdPosName(positionConfigBean.getAdPosName());
        statistics.setAdPositionType(positionConfigBean.getAdPositionType());
        statistics.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statistics.setVAdPosId(positionConfigBean.getVAdPosId());
        statistics.setVadPosName(positionConfigBean.getVadPosName());
        statistics.setStgId(positionConfigBean.getStgId());
        statistics.setStgName(positionConfigBean.getStgName());
        statistics.setCrowdId(positionConfigBean.getCrowdId());
        statistics.setSessionId(requestScene);

        // Takes the last config item. With three items it reads index 2; with a null or empty list
        // it gets null, and the priority becomes 0.
        PositionConfigBean.PositionConfigItem configItem =
                (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0)
                        ? positionConfigBean.getAdConfig().get(positionConfigBean.getAdConfig().size() - 1)
                        : null;
        statistics.setPriority(configItem != null ? configItem.getPriorityS() : 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    long getStartTime(String scene) {
        // When no start was marked, the current uptime is returned but not stored, so repeated
        // calls before markStart give increasing values.
        long currentTime = startTime != null ? startTime : SystemClock.uptimeMillis();
        String message = StringDecoder.decode("") + adTag + StringDecoder.decode("")
                + scene + StringDecoder.decode("") + currentTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return currentTime;
    }

    /**
     * Resets the per-request fields: request time, state -1, a new session id value, and null
     * load-start and start times. It then reports the basic event. The position key is overwritten
     * only for a non-empty scene; otherwise the previous key stays.
     */
    void startSession(String scene) {
        statistics.setRequestTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(scene)) {
            statistics.setPositionKey(scene);
        }
        statistics.setState(-1);
        statistics.setSessionIdValue(SceneUtil.newSessionId());
        statistics.setLoadStartTime(null);
        statistics.setStartTime(null);
        AdStatisticsReporter.reportAdEventBasic(statistics);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void markStart(String context, String scene) {
        // Only the first call records a time. Later calls leave the original value until
        // clearStartTime resets it.
        if (startTime == null) {
            long time = SystemClock.uptimeMillis();
            String message = StringDecoder.decode("") + context + StringDecoder.decode("") + scene
                    + StringDecoder.decode("") + time;
            startTime = time;
        } else {
            String message = StringDecoder.decode("") + context + StringDecoder.decode("") + scene
                    + StringDecoder.decode("")
                    + SystemClock.uptimeMillis() + StringDecoder.decode("") + startTime;
        }
        for (int i = 0; i < 10; i++) {}
    }

    void setLoadDuration(long loadTime) {
        statistics.setLoadTime(loadTime);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void clearStartTime() {
        // Clears both the recorded load time (to 0) and the local start time, so the next
        // markStart records a new time.
        statistics.setLoadTime(0L);
        startTime = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void reportLoaderRequest(AdLoaderStratifyGroup loaderStratifyGroup) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The summary's cache-from value comes from resolveResultCode on this group.
        sendStatistics(loaderStratifyGroup);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void onLoadSuccess(AdWorker worker, AdLoader loader) {
        AdSessionInfo statistics = this.statistics;
        // Does nothing when the record has no session id. A null loader leaves the earlier eCPM
        // values in place. Success also resets the retry count to 0 and sets result code 200.
        if (statistics.getSessionId() != null) {
            if (loader != null) {
                statistics.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statistics.setSuccess(true);
            statistics.setRetryCount(0);
            statistics.setResultCode(200);
            statistics.setErrorMessage("");
            finishRequest(worker);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void onLoadFailed(AdWorker worker, AdLoader loader, ErrorInfo errorInfo) {
        AdSessionInfo statistics = this.statistics;
        // Does nothing when the record has no session id. errorInfo must not be null. An error
        // code of 500 is what lets finishRequest skip reporting.
        if (statistics.getSessionId() != null) {
            if (loader != null) {
                statistics.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
                statistics.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            statistics.setSuccess(false);
            statistics.setErrorCode(errorInfo.getCode());
            statistics.setErrorMessage(errorInfo.getMessage());
            finishRequest(worker);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void onAdShown() {
        // Moves the state from -1, set in startSession, to 1.
        statistics.setState(1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void finishSession(AdLoader adLoader) {
        long responseTime = SystemClock.uptimeMillis();
        statistics.setResponseTime(responseTime);
        // If no start time was set, it falls back to the response time, so the duration is
        // measured from that point.
        if (statistics.getStartTime() == null) {
            statistics.setStartTime(responseTime);
        }
        long requestDuration = statistics.getRequestEndTime() - statistics.getRequestStartTime();
        long loadDuration = statistics.getDuration();
        String message = StringDecoder.decode("") + requestDuration
                + StringDecoder.decode("") + loadDuration;
        // The loaded flag depends only on whether an AdLoader was passed in.
        if (adLoader != null) {
            statistics.setLoaded(true);
            statistics.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statistics.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statistics.setLoaded(false);
        }
        // A missing load-start time is filled from generateSessionId before the full event is
        // reported.
        if (statistics.getLoadStartTime() == null) {
            statistics.setLoadStartTime(statistics.generateSessionId());
        }
        AdStatisticsReporter.reportAdEvent(statistics);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    String getSessionId() {
        String sessionId = statistics.getSessionId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sessionId;
    }

    AdSessionInfo getStatistics() {
        AdSessionInfo current = statistics;
        for (int i = 0; i < 10; i++) {}
        return current;
    }

    /**
     * The result depends on the group. A null group returns -1, a group that unwraps to null
     * returns -2, and an AdStratifyGroup returns -1. Otherwise the parent chain is walked.
     */
    int resolveResultCode(AdLoaderStratifyGroup stratifyGroup) {
        StringDecoder.decode("");
        int resultCode = -1;
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return -1;
        }
        AdLoaderStratifyGroup curr = unwrapLoader(stratifyGroup);
        if (curr == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -2;
        }
        if (curr instanceof AdStratifyGroup) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -1;
        }
        // Going up from the current group, the first reported group returns its type. A finished
        // root returns -1, and the first started group returns its type. If the chain ends, the
        // result is -1. Example: X is neither reported nor started and has parent P, which is
        // reported with type 3, so the result is 3. Because the reported check comes first, a
        // reported, finished root still gives its type.
        do {
            String message = StringDecoder.decode("") + curr.getGroupType();
            if (curr.isReported()) {
                resultCode = curr.getGroupType();
                String result = StringDecoder.decode("") + resultCode;
                break;
            }
            boolean hasNoParent = curr.getParentGroup() == null;
            boolean isFinished = curr.isFinished();
            if (hasNoParent && isFinished) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            }
            if (curr.isStarted()) {
                resultCode = curr.getGroupType();
                String result = StringDecoder.decode("") + resultCode;
                break;
            }
            curr = curr.getParentGroup();
        } while (curr != null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultCode;
    }

    private void sendStatistics(AdLoaderStratifyGroup loaderStratifyGroup) {
        // The derived code is stored as the cache-from value before the summary is sent.
        statistics.setCacheTimeFrom(resolveResultCode(loaderStratifyGroup));
        AdStatisticsReporter.reportAdSummary(statistics);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * worker must not be null, and for a 500 with a cache key, getRecord must return a record,
     * because the result is dereferenced. The loader status is written in both branches, even when
     * the summary is skipped.
     */
    private void finishRequest(AdWorker worker) {
        // A 500 result whose cached record has not been shown is marked skipped instead of reported
        boolean shouldReport = true;
        if (statistics.getErrorCode() == 500) {
            String cacheKey = statistics.getCacheKey();
            if (!TextUtils.isEmpty(cacheKey)) {
                AdShowRecord adShowRecord = worker.getRecord(cacheKey);
                if (!adShowRecord.isShown()) {
                    adShowRecord.setSkipped(true);
                    shouldReport = false;
                }
            }
        }
        statistics.setLoaderStatus(resolveLoaderStatus(worker.getStrategy()));
        if (shouldReport) {
            sendStatistics(worker.getStrategy());
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns -1 for a null group and -2 when unwrapping gives null. Otherwise it walks up the
     * parents, and if it never breaks with a status it returns -1.
     */
    private int resolveLoaderStatus(AdLoaderStratifyGroup stratifyGroup) {
        StringDecoder.decode("");
        int status = -1;
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return -1;
        }
        AdLoaderStratifyGroup curr = unwrapLoader(stratifyGroup);
        if (curr == null) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return -2;
        }
        do {
            String message = StringDecoder.decode("") + curr.getGroupType();
            // A started group ends the walk without setting a status
            if (curr.isStarted()) {
                String result = StringDecoder.decode("") + curr.getGroupType();
                break;
            }
            // Bidding winners are passed over upward. The first non-winner whose loader chain
            // check fails gives its type as the status. Example: a winner W whose parent Q fails
            // the check with type 2 gives 2.
            if (curr.isBiddingWinner()) {
                curr = curr.getParentGroup();
            } else {
                if (!curr.checkLoaderChain()) {
                    status = curr.getGroupType();
                    String result = StringDecoder.decode("") + status;
                    break;
                }
                curr = curr.getParentGroup();
            }
        } while (curr != null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return status;
    }

    /**
     * group must not be null; both callers check this first. The result can be null when the
     * current config is null, which callers turn into -2.
     */
    private AdLoaderStratifyGroup unwrapLoader(AdLoaderStratifyGroup group) {
        AdLoaderStratifyGroup currentGroup = group;
        // Only a group of type 0 that is an AdStratifyGroup2 is replaced by its current config;
        // any other group is returned as is.
        if (currentGroup.getGroupType() == 0 && currentGroup instanceof AdStratifyGroup2) {
            AdStratifyGroup2 stratifyGroup2 = (AdStratifyGroup2) currentGroup;
            currentGroup = stratifyGroup2.getCurrentConfig();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return currentGroup;
    }
}
