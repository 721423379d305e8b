/*
 * Draws a 270-degree arc gauge: a track arc and a second arc whose length follows the current
 * scale. setCurScale clamps the scale and redraws, complete switches the color of the scale arc,
 * and reset returns both the scale and the color to their starting state.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zensaza.traffic.R;

/**
 * 测速表盘：按当前刻度（0~MAX_SCALE）画出弧，测完换成完成的颜色
 */
public class SpeedDashboardView extends View {

    private static final float MAX_SCALE = 100f;
    private static final float SWEEP = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float curScale;
    private boolean completed;

    public SpeedDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDisplayMetrics().density * 12;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.traffic_track));
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(stroke);
    }

    public void setCurScale(float scale) {
        // Clamped to 0–100: 150 becomes 100 and -5 becomes 0.
        curScale = Math.max(0f, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    public void reset() {
        curScale = 0f;
        completed = false;
        invalidate();
    }

    public void complete() {
        completed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        // Insetting by the full stroke width keeps the thick stroke inside the view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Angles run clockwise from 3 o'clock, so starting at 135° (lower left) and sweeping 270°
        // ends at lower right and leaves the bottom open.
        canvas.drawArc(bounds, 135f, SWEEP, false, trackPaint);
        scalePaint.setColor(ContextCompat.getColor(getContext(), completed ? R.color.color_27DDCB : R.color.color_7291F3));
        // The sweep is proportional: scale 50 gives 135°, which ends straight up at 270°.
        canvas.drawArc(bounds, 135f, SWEEP * curScale / MAX_SCALE, false, scalePaint);
    }
}
