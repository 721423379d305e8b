/*
 * Adds no entries in check and returns null from getKey, so this link in a checker chain reports
 * nothing to its parent.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

final class DefaultChecker extends BaseChecker {
    DefaultChecker(BaseChecker next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    String getKey() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
