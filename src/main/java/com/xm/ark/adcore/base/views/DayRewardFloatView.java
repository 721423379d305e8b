/*
 * Text view that shows the first text line of module excitation data. When auto is on, it hides
 * itself three seconds after each setData.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 每日奖励浮标：显示模块激励的文案；auto 时显示一会儿后自己收起
 */
public class DayRewardFloatView extends TextView {

    private static final long AUTO_HIDE_MILLIS = 3000L;

    private boolean auto;

    public DayRewardFloatView(Context context) {
        super(context);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean data) {
        if (data == null) {
            return;
        }
        setText(data.getTextLine1());
        setVisibility(VISIBLE);
        // auto is read here, so it must be set before setData. Each call posts its own hide, and
        // earlier posted hides are not removed.
        if (auto) {
            postDelayed(() -> setVisibility(GONE), AUTO_HIDE_MILLIS);
        }
    }
}
