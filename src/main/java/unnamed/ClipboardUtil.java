/*
 * Copies text to the system clipboard as plain-text ClipData with a decoded label. If no
 * ClipboardManager service is available, nothing is copied and no error is raised.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.content.ContextCompat;
import com.obraren.step_obraren.StringDecoder;

public class ClipboardUtil {
    public static void copyToClipboard(Context context, String text) {
        // ContextCompat returns null when the service cannot be obtained, hence the null check
        // below.
        ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(""), text);

        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
