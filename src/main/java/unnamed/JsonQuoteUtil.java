/*
 * Wraps the string in the delimiter returned by StringDecoder on both ends, unless it already
 * starts and ends with a double quote; null or empty input returns an empty string.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

public class JsonQuoteUtil {
    @NonNull
    public static String ensureQuoted(@NonNull String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        int lastIndex = s.length() - 1;
        if (lastIndex < 0) {
            return s;
        }

        // A one-character string holding just a double quote counts as already quoted, because
        // index 0 and lastIndex are the same character.
        if (s.charAt(0) == '"' && s.charAt(lastIndex) == '"') {
            return s;
        } else {
            return StringDecoder.decrypt("Ew==") + s + StringDecoder.decrypt("Ew==");
        }
    }
}
