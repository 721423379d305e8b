/*
 * Checks that BundleExtKt.putPair still stores the key when the pair's value is null.
 */
package com.quavafen.stepaward.base.utils.ext;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** navigateTo's extras: a pair whose value is null is put as null. */
@RunWith(RobolectricTestRunner.class)
public class BundleExtTest {

    @Test
    public void aPairWithANullValueIsPutAsNull() {
        Bundle bundle = new Bundle();
        BundleExtKt.putPair(bundle, new Pair<>("title", null));
        // Bundle.get returns null for a missing key too, so containsKey is what shows the null was
        // actually stored.
        assertTrue(bundle.containsKey("title"));
        assertNull(bundle.get("title"));
    }
}
