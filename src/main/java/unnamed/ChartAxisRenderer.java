/*
 * Base class for axis renderers that holds the axis, viewport, transformer and paints. It gives
 * subclasses two helpers: computeAxisRange fills the axis entry arrays with evenly spaced round
 * values and then calls computeAxisLabelSize, and drawLabel places a label, rotated if needed, by
 * an anchor. Subclasses implement the clip rectangle and the drawing of labels, grid lines, limit
 * lines and the axis line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;

/**
 * 坐标轴渲染器基类：持有坐标轴、绘制区域、坐标换算与画笔，算出轴上的刻度值，并画出刻度文字
 */
public abstract class ChartAxisRenderer {

    /**
     * The range is divided by this count before the step is rounded up, so at most seven entries
     * result.
     */
    private static final int LABEL_COUNT = 6;

    protected final ChartViewport viewPortHandler;
    protected final AxisBase axis;
    protected final XAxis xAxis;
    protected final ChartTransformer transformer;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint();
    protected final Paint axisLinePaint = new Paint();
    protected final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF clipRectBuffer = new RectF();
    protected final RectF clipRect = new RectF();
    protected final float[] limitLineBuffer = new float[2];

    public ChartAxisRenderer(ChartViewport viewPortHandler, XAxis xAxis, ChartTransformer transformer) {
        this.viewPortHandler = viewPortHandler;
        // axis and xAxis refer to the same XAxis object.
        this.axis = xAxis;
        this.xAxis = xAxis;
        this.transformer = transformer;
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setColor(Color.BLACK);
        axisLinePaint.setStrokeWidth(1f);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        limitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public abstract RectF computeClipRect();

    protected abstract void computeAxisLabelSize();

    public abstract void computeAxisValues(float min, float max, boolean inverted);

    protected abstract void drawLabels(Canvas c, float pos, FloatPoint anchor);

    public abstract void drawLimitLines(Canvas c);

    public abstract void renderAxisLabels(Canvas c);

    protected abstract void drawGridLine(Canvas c, float x, float y, Path gridLinePath);

    public abstract void renderAxisLine(Canvas c);

    /**
     * 在 min 与 max 之间按整齐的间隔取刻度值，然后重新计算刻度文字的大小
     */
    protected void computeAxisRange(float min, float max) {
        double range = Math.abs(max - min);
        // A zero or infinite range clears the entries but still recomputes the label size.
        if (range <= 0 || Double.isInfinite(range)) {
            axis.mEntries = new float[]{};
            axis.mCenteredEntries = new float[]{};
            axis.mEntryCount = 0;
            computeAxisLabelSize();
            return;
        }
        double interval = range / LABEL_COUNT;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        // Rounds the step up at its leading digit. For min 0 and max 37: 37/6 ≈ 6.17, magnitude 1,
        // step 7. Then first is 0, last is floor(37/7)·7 = 35, count is 6, and the entries are 0,
        // 7, …, 35.
        interval = Math.ceil(interval / magnitude) * magnitude;
        // first and last are the multiples of the step that lie inside the range, taken from the
        // smaller and larger bound, so the entries ascend even when min exceeds max.
        double first = Math.ceil(Math.min(min, max) / interval) * interval;
        double last = Math.floor(Math.max(min, max) / interval) * interval;
        int count = last < first ? 0 : (int) Math.round((last - first) / interval) + 1;
        axis.mEntryCount = count;
        axis.mEntries = new float[count];
        axis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            axis.mEntries[i] = (float) (first + i * interval);
            // Each centered entry sits half a step past its entry, for example 3.5 after 0 when
            // the step is 7.
            axis.mCenteredEntries[i] = (float) (axis.mEntries[i] + interval / 2);
        }
        computeAxisLabelSize();
    }

    /**
     * 以 anchor（0~1，相对文字宽高）为对齐点，在 (x, y) 处画文字，angleDegrees 不为 0 时旋转
     */
    protected void drawLabel(Canvas c, String label, float x, float y, FloatPoint anchor, float angleDegrees) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = labelPaint.measureText(label);
        Paint.Align align = labelPaint.getTextAlign();
        // The anchor math assumes left-aligned text, and the caller's alignment is restored at the
        // end.
        labelPaint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0f) {
            TextExtent rotated = ChartUtils.getRotatedSize(width, lineHeight, angleDegrees);
            c.save();
            // Moves the origin to the center of the rotated box, so anchor (0.5, 0.5) puts that
            // center at (x, y).
            c.translate(x - rotated.width * (anchor.x - 0.5f), y - rotated.height * (anchor.y - 0.5f));
            c.rotate(angleDegrees);
            // Before rotation takes effect, the text is centered on the origin both horizontally
            // and between ascent and descent.
            c.drawText(label, -width * 0.5f, -metrics.ascent - lineHeight * 0.5f, labelPaint);
            c.restore();
            // rotated is passed to TextExtent.recycle after its last use here.
            TextExtent.recycle(rotated);
        } else {
            // Anchor (0.5, 0) centers the text on x with its top at y; anchor (0, 1) puts its left
            // edge at x and its bottom at y.
            c.drawText(label, x - width * anchor.x, y - metrics.ascent - lineHeight * anchor.y, labelPaint);
        }
        labelPaint.setTextAlign(align);
    }
}
