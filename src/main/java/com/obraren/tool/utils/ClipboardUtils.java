/*
 * Sets a plain-text clip with the given label as the system's primary clip, and does nothing when
 * no ClipboardManager service can be obtained from the context.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.content.ContextCompat;
import com.obraren.step_obraren.StringDecoder;

public class ClipboardUtils {
    public static void copyToClipboard(Context context, CharSequence label, CharSequence content) {

        ClipboardManager cm = ContextCompat.getSystemService(context, ClipboardManager.class);
        if (cm != null) {
            ClipData clipData;
            clipData = ClipData.newPlainText(label, content);
            cm.setPrimaryClip(clipData);
        }
    }
}
