package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 退出挽留提示：显示模块激励的两行文案
 */
public class DayRewardExitTipDialog extends Dialog {

    public DayRewardExitTipDialog(Activity activity) {
        super(activity);
    }

    public void show(AdModuleExcitationBean data) {
        TextView content = new TextView(getContext());
        content.setText(data.getTextLine1() + "\n" + data.getTextLine2());
        setContentView(content);
        show();
    }
}
