package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * 原生插屏广告的弹窗，内容为 {@link NativeInteractionView2}
 */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(false);
    }
}
