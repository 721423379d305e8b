// Part of the stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: what its ad
// objects share (their placeholder views, in CSJ's colour, are com.xm.standin.AdPlaceholders'). Not a member of the
// SDK.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.text.TextUtils;

import com.xm.standin.AdPlaceholders;

import java.util.Collections;
import java.util.Map;

final class StandIn {

    /** the placeholders' colour */
    static final int COLOR = 0xFF1E4FA3;
    /** how long a splash ad counts down before it closes itself */
    static final long SPLASH_MILLIS = 5000;
    static final int ERROR_NO_CODE_ID = 40001;
    /** the ads open a landing page (not an app download) */
    static final int INTERACTION_BROWSER = 3;

    static final Handler MAIN = AdPlaceholders.MAIN;

    private StandIn() {
    }

    static boolean noCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    static String errorMessage() {
        return "empty code id";
    }

    static String title(AdSlot slot) {
        return "CSJ " + slot.getCodeId();
    }

    static Map<String, Object> mediaExtraInfo() {
        return Collections.emptyMap();
    }
}
