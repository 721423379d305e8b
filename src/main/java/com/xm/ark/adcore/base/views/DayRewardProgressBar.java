/*
 * Horizontal progress bar driven by a total and today's amount. The max is set first so today's
 * value is clamped against the new total; for example, total 100 and today 30 shows 30%.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 每日奖励进度条：今日已得的奖励占可得总奖励的进度
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int total, int today) {
        setMax(total);
        setProgress(today);
    }
}
