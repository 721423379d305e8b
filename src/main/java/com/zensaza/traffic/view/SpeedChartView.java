/*
 * Draws download and upload speed histories as two polylines across the full view width. Both
 * lines are scaled against the largest value in either list, so they share one vertical scale.
 * setData copies the lists and requests a redraw, and onDraw finds the maximum and hands each list
 * to drawLine.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zensaza.traffic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 测速曲线：下行与上行速度（Mbps）各一条折线，按两者的最大值缩放
 */
public class SpeedChartView extends View {

    private final Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> downSpeeds = new ArrayList<>();
    private List<Float> upSpeeds = new ArrayList<>();

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDisplayMetrics().density * 2;
        downPaint.setStrokeWidth(stroke);
        downPaint.setColor(ContextCompat.getColor(context, R.color.color_7291F3));
        upPaint.setStrokeWidth(stroke);
        upPaint.setColor(ContextCompat.getColor(context, R.color.color_27DDCB));
    }

    public void setData(List<Float> downSpeeds, List<Float> upSpeeds) {
        // Copies are kept, so later changes to the caller's lists do not show until setData runs
        // again.
        this.downSpeeds = new ArrayList<>(downSpeeds);
        this.upSpeeds = new ArrayList<>(upSpeeds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0f;
        for (float speed : downSpeeds) {
            max = Math.max(max, speed);
        }
        for (float speed : upSpeeds) {
            max = Math.max(max, speed);
        }
        // If both lists are empty or no value is above zero, nothing is drawn, which also avoids
        // dividing by zero.
        if (max > 0f) {
            drawLine(canvas, downSpeeds, max, downPaint);
            drawLine(canvas, upSpeeds, max, upPaint);
        }
    }

    private void drawLine(Canvas canvas, List<Float> speeds, float max, Paint paint) {
        // Points are spread evenly: a view 300 px wide with 4 speeds gives step 100, so x runs 0,
        // 100, 200, 300. y is height times (1 − speed/max), which puts max at the top and 0 at the
        // bottom.
        float step = speeds.size() > 1 ? getWidth() / (float) (speeds.size() - 1) : 0f;
        for (int i = 1; i < speeds.size(); i++) {
            canvas.drawLine(step * (i - 1), getHeight() * (1 - speeds.get(i - 1) / max),
                    step * i, getHeight() * (1 - speeds.get(i) / max), paint);
        }
    }
}
