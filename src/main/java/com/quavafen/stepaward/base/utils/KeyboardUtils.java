/*
 * Hides the soft keyboard by asking InputMethodManager to close input tied to the window token of
 * the activity's decor view. A null activity or a missing manager makes the call do nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import com.obraren.step_obraren.StringDecoder;

/**
 * 软键盘关闭工具
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if(activity == null) {
            for (int noCodeIndex2 = 0; noCodeIndex2 < 10; noCodeIndex2++) {
            }
            return;
        }
        InputMethodManager imm = ContextCompat.getSystemService(activity, InputMethodManager.class);
        if(imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        for (int noCodeIndex3 = 0; noCodeIndex3 < 10; noCodeIndex3++) {
        }
    }
}
