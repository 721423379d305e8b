/*
 * Derives Boolean environment flags from UsagePrefs and BucketChecker, rereading them on every
 * call and keeping no state of its own. JvmName lets Java call them as static methods of
 * EnvironmentCheck.
 */
@file:JvmName("EnvironmentCheck")

package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.text.TextUtils
import com.quavafen.stepaward.base.utils.BucketChecker
import com.obraren.step_obraren.StringDecoder
import unnamed.UsagePrefs

/**
 * True only if neither flag is set and the stored value is non-empty; TextUtils.isEmpty counts
 * null as empty.
 */
fun isDeviceSafe(): Boolean =
    (!(UsagePrefs.getFlagCached() || UsagePrefs.isEnabled()) && !TextUtils.isEmpty(UsagePrefs.getValue())).also {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }


/**
 * A null stored value compares unequal, giving false.
 */
fun isEmulatorLike(): Boolean =
    (UsagePrefs.getValue() == StringDecoder.decode("Bwc=")).also {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }


/**
 * The || short-circuits, so each later bucket check runs only when the earlier ones fail. If all
 * three fail, the result is false and the cached flag is never read.
 */
fun isDebugEnvironment(): Boolean =
    ((BucketChecker.isBucketKeyThree() || BucketChecker.isBucketKeyFive() || BucketChecker.isBucketKeySix()) &&
            UsagePrefs.getFlagCached()).also {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }
