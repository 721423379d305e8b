/*
 * Draws the x axis of a BarChart whose entries run down the screen, so axis values map to pixel y,
 * and labels, grid lines and limit lines are laid out horizontally. computeAxisLabelSize and
 * computeAxisValues fill the sizes and range on xAxis that the drawing methods then read. Each
 * value-to-pixel step fills the y slot of an (x, y) float pair and passes it through the
 * transformer, leaving x at 0. Pooled point objects obtained here are recycled once used.
 */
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

    /**
     * Reused for every limit line and reset after each draw, so no path carries segments from an
     * earlier line.
     */
    protected Path linePath = new Path();

    public LimitLineRenderer(ChartViewport viewPortHandler, XAxis xAxis, ChartTransformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.chart = chart;
    }

    @Override
    public RectF computeClipRect() {
        // Grows the content rect by the grid line width above and below, so grid lines on the top
        // or bottom edge are not half clipped.
        clipRectBuffer.set(viewPortHandler.getContentRect());
        clipRectBuffer.inset(0, -axis.getGridLineWidth());
        return clipRectBuffer;
    }


    @Override
    protected void computeAxisLabelSize() {

        labelPaint.setTypeface(this.xAxis.getTypeface());
        labelPaint.setTextSize(this.xAxis.getTextSize());

        final String longest = this.xAxis.getLongestLabel();

        final TextExtent labelSize = ChartUtils.calcTextSize(labelPaint,longest);

        // Width adds 3.5 times the axis x offset as padding and truncates toward zero; example:
        // text width 40 and offset 5 give 57.5, stored as 57. The rotated width gets the same
        // padding and truncation, while heights are rounded.
        final float labelWidth = (float)((int)((double)(labelSize.width + this.xAxis.getXOffset() * 3.5f)));
        final float labelHeight = labelSize.height;

        final TextExtent rotatedLabelSize = ChartUtils.getRotatedSize(labelSize.width, labelHeight, this.xAxis.getLabelRotationAngle());

        this.xAxis.mLabelWidth = Math.round(labelWidth);
        this.xAxis.mLabelHeight = Math.round(labelHeight);
        this.xAxis.mLabelRotatedWidth = (int)((double)(rotatedLabelSize.width + this.xAxis.getXOffset() * 3.5f));
        this.xAxis.mLabelRotatedHeight = Math.round(rotatedLabelSize.height);

        TextExtent.recycle(rotatedLabelSize);
    }

    @Override
    public void computeAxisValues(float min, float max, boolean inverted) {
        float yMin = min;
        float yMax = max;

        // Only when the content is taller than 10 px and zoomed in on Y is the range replaced by
        // the values at the bottom-left and top-left content corners; otherwise min and max pass
        // through unchanged.
        if (viewPortHandler.contentHeight() > 10 && !viewPortHandler.isFullyZoomedOutY()) {

            DoublePoint p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());
            DoublePoint p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());

            // On an inverted axis the top corner holds the smaller value, so the two are swapped.
            if (inverted) {

                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {

                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }

            // Returns both pooled points; p1 and p2 must not be used afterwards.
            DoublePoint.recycle(p1);
            DoublePoint.recycle(p2);
        }

        computeAxisRange(yMin, yMax);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, FloatPoint anchor) {
        final float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        final boolean centeringEnabled = xAxis.isCenterAxisLabelsEnabled();

        // Two slots per entry; example: 3 entries give 6 floats with values at indexes 1, 3 and 5,
        // while 0, 2 and 4 stay 0.
        float[] positions = new float[xAxis.mEntryCount * 2];

        for (int j = 0; j < positions.length; j += 2) {

            // Centered entries only move where a label sits; the text below is formatted from the
            // uncentered entry in either case.
            if (centeringEnabled) {
                positions[j + 1] = xAxis.mCenteredEntries[j / 2];
            } else {
                positions[j + 1] = xAxis.mEntries[j / 2];
            }
        }

        transformer.pointValuesToPixel(positions);

        for (int j = 0; j < positions.length; j += 2) {

            float y = positions[j + 1];

            // Labels whose pixel y falls outside the viewport are skipped.
            if (viewPortHandler.isInBoundsY(y)) {

                com.github.mikephil.charting.formatter.ValueFormatter formatter = xAxis.getValueFormatter();
                com.github.mikephil.charting.components.AxisBase xAxis;
                xAxis = this.xAxis;
                String label = formatter.getFormattedValue(xAxis.mEntries[j/2], xAxis);

                drawLabel(c, label, pos, y, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void drawLimitLines(Canvas c) {
        List<LimitLine> limitLines = xAxis.getLimitLines();

        // A null or empty list draws nothing.
        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }

        // Shared buffer; only index 1 carries the limit value, and index 0 stays 0.
        float[] position = limitLineBuffer;
        position[0] = 0;
        position[1] = 0;

        final Path limitLinePath = linePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);

            if (!l.isEnabled()) {
                continue;
            }

            // Each line saves the canvas and restores to this count at the end, so its clip never
            // narrows the next line's drawing.
            int clipRestoreCount = c.save();

            clipRect.set(viewPortHandler.getContentRect());
            // The clip extends by the line width above and below the content, so a line on the
            // edge stays whole.
            clipRect.inset(0.f, -l.getLineWidth());
            c.clipRect(clipRect);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            limitLinePaint.setPathEffect(l.getDashPathEffect());

            position[1] = l.getLimit();

            // Converts in place; position[1] is set afresh from getLimit before each call, so the
            // previous pixel value does not carry over.
            transformer.pointValuesToPixel(position);

            limitLinePath.moveTo( viewPortHandler.contentLeft(), position[1]);
            limitLinePath.lineTo(viewPortHandler.contentRight(), position[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.getLabel();

            if (label != null && !label.equals("")) {
                limitLinePaint.setStyle(l.getTextStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                final float labelHeight = ChartUtils.calcTextSize(limitLinePaint,label).height;
                // yOffset is the horizontal gap from the content edge (4 dp plus the line's x
                // offset), and xOffset is the vertical gap from the line (line width, label height
                // and the line's y offset). Example: width 1, label height 10 and y offset 2 give
                // xOffset 13, so TOP labels get a baseline 3 px above the line and BOTTOM labels
                // 13 px below.
                final float yOffset = ChartUtils.dpToPx(4) + l.getXOffset();
                final float xOffset = l.getLineWidth() + labelHeight + l.getYOffset();

                LimitLine.LimitLabelPosition labelPosition = l.getLabelPosition();

                // TOP positions put the text above the line, BOTTOM below; RIGHT variants end the
                // text at the content right minus yOffset.
                if (labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP) {

                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                            viewPortHandler.contentRight() - yOffset,
                            position[1] - xOffset + labelHeight,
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
                            position[1] - xOffset + labelHeight,
                            limitLinePaint);
                } else {
                    // Any other position, including LEFT_BOTTOM, is measured from offsetLeft
                    // rather than contentLeft.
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
        // Nothing is drawn when the axis or its labels are disabled.
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;

        float offset = xAxis.getXOffset();

        labelPaint.setTypeface(xAxis.getTypeface());
        labelPaint.setTextSize(xAxis.getTextSize());
        labelPaint.setColor(xAxis.getTextColor());

        // One pooled anchor is reused across branches and recycled at the end; x of 0 is used
        // where labels sit right of pos and 1 where they sit left, with y 0.5 in every case.
        FloatPoint pointF = FloatPoint.obtain(0f,0f);

        // TOP places labels right of the content and BOTTOM left; the INSIDE variants shift by the
        // offset toward the content instead of away from it.
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            pointF.x = 0.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentRight() + offset, pointF);

        } else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentRight() - offset, pointF);

        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.contentLeft() - offset, pointF);
        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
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

        // x is ignored; each grid line spans the content width at y, and the path is reset after
        // drawing so the caller's path does not build up lines.
        gridLinePath.moveTo(viewPortHandler.contentRight(), y);
        gridLinePath.lineTo(viewPortHandler.contentLeft(), y);

        c.drawPath(gridLinePath, gridPaint);

        gridLinePath.reset();
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!xAxis.isDrawAxisLineEnabled() || !xAxis.isEnabled()) return;

        axisLinePaint.setColor(xAxis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(xAxis.getAxisLineWidth());

        // TOP-type positions draw the axis line down the right content edge and BOTTOM-type ones
        // down the left; BOTH_SIDED passes both tests and draws two lines.
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP ||
                xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE ||
                xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine( viewPortHandler.contentRight(),viewPortHandler.contentTop(),viewPortHandler.contentRight(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }

        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ||
                xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE ||
                xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentLeft(),
                    viewPortHandler.contentBottom(), axisLinePaint);
        }
    }
}
