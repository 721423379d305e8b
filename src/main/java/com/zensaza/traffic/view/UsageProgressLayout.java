/*
 * A LinearLayout that paints a 3 dp bar along its bottom edge, in the given color, with a length
 * equal to the given fraction of the width.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 流量页签：底边画出剩余流量的比例（0~1），颜色由调用方给出
 */
public class UsageProgressLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public UsageProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this call the bar is never painted.
        setWillNotDraw(false);
    }

    public void setProgress(float progress, String color) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one not shaped like "#RRGGBB".
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getResources().getDisplayMetrics().density * 3;
        canvas.drawRect(0, getHeight() - height, getWidth() * progress, getHeight(), paint);
    }
}
