/*
 * Answers whether the app is currently in a particular bucket. Each static check asks the
 * BucketManager singleton for the current bucket and compares it, by String.equals, against one of
 * the keys decoded when the class loads. Nothing is cached or written, so every call re-reads the
 * current bucket.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;

public class BucketChecker {

    /**
     * All keys are decoded during class initialisation, so a check costs only the singleton lookup
     * and one string comparison.
     */
    private static final String bucketKeyOne = StringDecoder.decode("");

    private static final String bucketKeyTwo = StringDecoder.decode("");

    private static final String bucketKeyThree = StringDecoder.decode("");

    private static final String bucketKeyFour = StringDecoder.decode("");

    private static final String bucketKeyFive = StringDecoder.decode("");

    private static final String bucketKeySix = StringDecoder.decode("");

    private static final String bucketKeySeven = StringDecoder.decode("");

    private static final String bucketKeyEight = StringDecoder.decode("");

    private static final String bucketKeyNine = StringDecoder.decode("");

    private static final String bucketKeyTen = StringDecoder.decode("");

    private static final String bucketKeyEleven = StringDecoder.decode("");

    private static final String bucketKeyTwelve = StringDecoder.decode("");

    private static final String bucketKeyThirteen = StringDecoder.decode("");

    private static final String bucketKeyFourteen = StringDecoder.decode("");

    /**
     * Each check compares against the field named in its body rather than the one in its method
     * name; here that is bucketKeyNine. The current bucket must be non-null, since equals is
     * called on it.
     */
    public static boolean isBucketKeyFour() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeyNine);
    }

    public static boolean isBucketKeyOne() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeyEleven);
    }

    public static boolean isBucketKeySix() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeyEight);
    }

    public static boolean isBucketKeyTwo() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeyTwo);
    }

    public static boolean isBucketKeyFive() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeySeven);
    }

    public static boolean isBucketKeyThree() {
        return BucketManager.getInstance().getCurrentBucket().equals(bucketKeyThree);
    }
}
