/*
 * TextView with a ticker-style setText overload; the animate flag is ignored and the text is set
 * at once.
 */
package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动显示的奖励数值（这里直接显示目标文字）
 */
public class TickerView extends TextView {

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, boolean animate) {
        setText(text);
    }
}
