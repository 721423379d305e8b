// Stand-in for the Shuzilm (数盟) device-id SDK's Main (cn.shuzilm.core), which no registry serves.
// It identifies no device: every id query answers "no result" (null).
package cn.shuzilm.core;

import android.content.Context;

public final class Main {

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
