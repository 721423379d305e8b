// Part of the stand-in for the GDT ad SDK (com.qq.e), which no registry serves: what its ad objects share (their
// placeholder views, in GDT's colour, are com.xm.standin.AdPlaceholders'). Not a member of the SDK.
package com.qq.e.comm;

import android.os.Handler;
import android.text.TextUtils;

import com.qq.ads.comm.util.AdError;
import com.xm.standin.AdPlaceholders;

import java.util.Collections;
import java.util.Map;

public final class StandIn {

    /** the placeholders' colour */
    public static final int COLOR = 0xFF2E7D32;
    /** how long a splash ad counts down before it closes itself */
    public static final long SPLASH_MILLIS = 5000;

    public static final Handler MAIN = AdPlaceholders.MAIN;

    private StandIn() {
    }

    public static boolean noPosId(String posId) {
        return TextUtils.isEmpty(posId);
    }

    public static AdError noPosIdError() {
        return new AdError(4001, "empty pos id");
    }

    public static String title(String posId) {
        return "GDT " + posId;
    }

    public static Map<String, Object> extraInfo() {
        return Collections.emptyMap();
    }
}
