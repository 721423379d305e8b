package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

public class LimitLineRenderer extends ChartAxisRenderer {

    protected BarChart chart;

    protected Path linePath = new Path();

    public LimitLineRenderer(ChartViewPort viewPortHandler, XAxis xAxis, ValueTransformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.chart = chart;
    }

    @Override
    public RectF computeClipRect() {
        clipRectBuffer.set(viewPortHandler.getContentRect());
        clipRectBuffer.inset(0, -axis.oo0o0o0());
        return clipRectBuffer;
    }


    @Override
    protected void computeAxisLabelSize() {

        labelPaint.setTypeface(this.xAxis.ooO00o0o());
        labelPaint.setTextSize(this.xAxis.o0oo0OO());

        final String longest = this.xAxis.ooOOO00O();

        final TextExtent labelSize = ChartUtils.calcTextSize(labelPaint,longest);

        final float labelWidth = (float)((int)((double)(labelSize.width + this.xAxis.Oo0o0OO() * 3.5f)));
        final float labelHeight = labelSize.height;

        final TextExtent rotatedLabelSize = ChartUtils.getRotatedSize(labelSize.width, labelHeight, this.xAxis.oOO00oOo());

        this.xAxis.oOO00oOo = Math.round(labelWidth);
        this.xAxis.o0OOoOO = Math.round(labelHeight);
        this.xAxis.oo0o00o = (int)((double)(rotatedLabelSize.width + this.xAxis.Oo0o0OO() * 3.5f));
        this.xAxis.o00O0o0O = Math.round(rotatedLabelSize.height);

        TextExtent.recycle(rotatedLabelSize);
    }

    @Override
    public void computeAxisValues(float min, float max, boolean inverted) {
        float yMin = min;
        float yMax = max;

        if (viewPortHandler.contentHeight() > 10 && !viewPortHandler.isFullyZoomedOutY()) {

            DoublePoint p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());
            DoublePoint p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());

            if (inverted) {

                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {

                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }

            DoublePoint.recycle(p1);
            DoublePoint.recycle(p2);
        }

        computeAxisRange(yMin, yMax);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, FloatPoint anchor) {
        final float labelRotationAngleDegrees = xAxis.oOO00oOo();
        final boolean centeringEnabled = xAxis.oOOo0OOo();

        float[] positions = new float[xAxis.oO0O0000 * 2];

        for (int j = 0; j < positions.length; j += 2) {

            if (centeringEnabled) {
                positions[j + 1] = xAxis.ooO0OO0o[j / 2];
            } else {
                positions[j + 1] = xAxis.o0Oo0Oo0[j / 2];
            }
        }

        transformer.pointValuesToPixel(positions);

        for (int j = 0; j < positions.length; j += 2) {

            float y = positions[j + 1];

            if (viewPortHandler.isInBoundsY(y)) {

                AxisValueFormatter formatter = xAxis.o00o00Oo();
                com.github.mikephil.charting.components.OoOOO00 xAxis;
                xAxis = this.xAxis;
                String label = formatter.getFormattedValue(xAxis.o0Oo0Oo0[j/2], xAxis);

                drawLabel(c, label, pos, y, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void drawLimitLines(Canvas c) {
        List<LimitLine> limitLines = xAxis.oOoOoo0o();

        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }

        float[] position = limitLineBuffer;
        position[0] = 0;
        position[1] = 0;

        final Path limitLinePath = linePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);

            if (!l.o0Oo00o()) {
                continue;
            }

            int clipRestoreCount = c.save();

            clipRect.set(viewPortHandler.getContentRect());
            clipRect.inset(0.f, -l.ooO0OO0o());
            c.clipRect(clipRect);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.o0Oo0Oo0());
            limitLinePaint.setStrokeWidth(l.ooO0OO0o());
            limitLinePaint.setPathEffect(l.O000oo00());

            position[1] = l.oOO0O00o();

            transformer.pointValuesToPixel(position);

            limitLinePath.moveTo( viewPortHandler.contentLeft(), position[1]);
            limitLinePath.lineTo(viewPortHandler.contentRight(), position[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.oO0O0o0O();

            if (label != null && !label.equals("")) {
                limitLinePaint.setStyle(l.oO0O0000());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.OoOOO00());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.o0oo0OO());

                final float labelLength = ChartUtils.calcTextWidth(limitLinePaint,label);
                final float yOffset = ChartUtils.dpToPx(4) + l.Oo0o0OO();
                final float xOffset = l.ooO0OO0o() + labelLength + l.oOOo0Ooo();

                LimitLine.LimitLabelPosition labelPosition = l.ooO0();

                if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP) {

                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.contentRight() - yOffset,
                            position[1] - xOffset + labelLength,
                            limitLinePaint);
                } else if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.contentRight() - yOffset,
                            position[1] + xOffset,
                            limitLinePaint);
                } else if (labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.contentLeft() + yOffset,
                            position[1] - xOffset + labelLength,
                            limitLinePaint);
                } else {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            viewPortHandler.offsetLeft() + yOffset ,
                            position[1] + xOffset,
                            limitLinePaint);
                }
            }
            c.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!xAxis.o0Oo00o() || !xAxis.o0O0OooO()) return;

        float offset = xAxis.Oo0o0OO();

        labelPaint.setTypeface(xAxis.ooO00o0o());
        labelPaint.setTextSize(xAxis.o0oo0OO());
        labelPaint.setColor(xAxis.OoOOO00());

        FloatPoint pointF = FloatPoint.obtain(0f,0f);

        if (xAxis.o0OOoOO() == XAxis.XAxisPosition.TOP) {
            pointF.x = 0.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentRight() + offset, pointF);

        } else if (xAxis.o0OOoOO() == XAxis.XAxisPosition.TOP_INSIDE) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentRight() - offset, pointF);

        } else if (xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTTOM) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentLeft() - offset, pointF);
        } else if (xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentLeft() + offset, pointF);
        } else { // BOTH SIDED
            pointF.x = 0.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentRight() + offset, pointF);
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentLeft() - offset, pointF);
        }
        FloatPoint.recycle(pointF);
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

        gridLinePath.moveTo(viewPortHandler.contentRight(), y);
        gridLinePath.lineTo(viewPortHandler.contentLeft(), y);

        c.drawPath(gridLinePath, gridPaint);

        gridLinePath.reset();
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!xAxis.o00O0oOo() || !xAxis.o0Oo00o()) return;

        axisLinePaint.setColor(xAxis.ooO0());
        axisLinePaint.setStrokeWidth(xAxis.o0Oo0Oo0());

        if (xAxis.o0OOoOO() == XAxis.XAxisPosition.TOP ||
                xAxis.o0OOoOO() == XAxis.XAxisPosition.TOP_INSIDE ||
                xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine( viewPortHandler.contentRight(),viewPortHandler.contentTop(),viewPortHandler.contentRight(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }

        if (xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTTOM ||
                xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTTOM_INSIDE ||
                xAxis.o0OOoOO() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentLeft(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }
    }
}
