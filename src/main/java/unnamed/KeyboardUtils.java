/*
 * Hides the soft keyboard for a window using the decor view's window token. Below API 23 the
 * manager is never obtained, so nothing happens, and nothing happens either before the window has
 * a decor view.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    public static void hideKeyboard(Context context, Window window) {
        InputMethodManager imm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imm = context
                    .getApplicationContext()
                    .getSystemService(InputMethodManager.class);
        }
        View windowToken = window.peekDecorView();
        if (windowToken != null && imm != null) {
            imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
        }
    }
}
