/*
 * Collects, per request URL, the elapsedRealtime of each okhttp call stage. Each save* method
 * records one stage; saveCallEnd and saveCallFail record the last stage, remove the URL's record
 * and log it when logging is on. Records are keyed by the URL string only, so concurrent calls to
 * the same URL share one record.
 */
package com.xm.ark.base.net.okhttp;

import android.os.SystemClock;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录 okhttp 请求各阶段的时间点，日志开启时输出各阶段耗时
 */
public final class NetWatchUtil {

    /**
     * Maps each URL to a per-call map from stage name to milliseconds since boot.
     */
    private static final ConcurrentHashMap<String, Map<String, Long>> sRecords = new ConcurrentHashMap<>();

    private NetWatchUtil() {
    }

    private static void save(String url, String stage) {
        // A null URL is ignored; finish then neither removes nor logs anything.
        if (url == null) {
            return;
        }
        Map<String, Long> record = sRecords.get(url);
        if (record == null) {
            Map<String, Long> created = new ConcurrentHashMap<>();
            // putIfAbsent keeps whichever map another thread stored first, so no stage is lost
            // when two threads create a record at once.
            record = sRecords.putIfAbsent(url, created);
            if (record == null) {
                record = created;
            }
        }
        // A stage recorded twice for one URL keeps only its latest time.
        record.put(stage, SystemClock.elapsedRealtime());
    }

    private static void finish(String url, String stage) {
        save(url, stage);
        // The record is removed whether or not logging is on, so finished calls do not pile up; a
        // call that never ends keeps its record.
        Map<String, Long> record = url == null ? null : sRecords.remove(url);
        if (record != null && LogUtils.isLogEnable()) {
            // Logs raw times, not durations: callStart=1000 and callEnd=1250 mean the call took
            // 250 ms.
            LogUtils.e(NetWatchUtil.class.getSimpleName(), url + " " + record);
        }
    }

    public static void saveCallStart(String url) {
        save(url, "callStart");
    }

    public static void saveCallEnd(String url) {
        finish(url, "callEnd");
    }

    public static void saveCallFail(String url) {
        finish(url, "callFailed");
    }

    public static void saveDnsStart(String url) {
        save(url, "dnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "dnsEnd");
    }

    public static void saveConnectStart(String url) {
        save(url, "connectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "connectEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "secureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "secureConnectEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "requestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "requestHeadersEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "requestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "requestBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "responseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "responseHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "responseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "responseBodyEnd");
    }
}
