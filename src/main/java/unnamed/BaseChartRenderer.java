/*
 * Shared state for chart renderers: the viewport, a transformer, an antialiased fill paint and an
 * antialiased stroke paint.
 */
package unnamed;

import android.graphics.Paint;

/**
 * 图表渲染器基类：持有绘制区域、坐标换算与画笔
 */
public abstract class BaseChartRenderer {

    protected final ChartViewport viewport;
    protected final ChartViewport contentBounds;
    protected final ChartTransformer transformer;
    protected final Paint renderPaint;
    protected final Paint linePaint;

    public BaseChartRenderer(ChartViewport viewport, ChartTransformer transformer) {
        this.viewport = viewport;
        // contentBounds is the same object as viewport, so a change made through either one is
        // seen through both.
        this.contentBounds = viewport;
        this.transformer = transformer;
        this.renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.renderPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }
}
