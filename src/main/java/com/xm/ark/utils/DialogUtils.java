/*
 * Builds a ProgressDialog, returned as its AlertDialog supertype, that a touch outside does not
 * dismiss; the back key can still cancel it, since setCancelable is left at its default.
 */
package com.xm.ark.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * 创建加载中弹窗
     */
    public static AlertDialog createProcessDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
