/*
 * Error thrown when an ad SDK version is below what is required.
 */
package com.xm.ark.debug.check;

/**
 * 广告 SDK 版本低于要求时在主线程抛出
 */
public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}
