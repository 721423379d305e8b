/*
 * Receives the results of a WiFi scan as a list annotated as never null.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * wifi 扫描结果回调
 */
public interface ScanResultsListener {

    void onScanResults(@NonNull List<ScanResult> scanResults);
}
