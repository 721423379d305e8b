/*
 * Stand-in for Walle's com.meituan.android.walle.ChannelReader (com.meituan.android.walle:library), which no
 * registry serves. Walle reads the channel that its packer writes into the APK Signature Scheme v2 block; an APK
 * that no Walle packer wrote has none, and that is what this stand-in answers: no channel (null).
 */
package com.meituan.android.walle;

import java.io.File;
import java.util.Map;

public final class ChannelReader {

    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        return null;
    }

    public static Map<String, String> getMap(File apkFile) {
        return null;
    }
}
