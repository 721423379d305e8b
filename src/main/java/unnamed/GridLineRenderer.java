/*
 * Draws grid lines through one point inside the content bounds. The vertical line runs from the
 * top to the bottom of the content area at positionX, and the horizontal line runs from left to
 * right at positionY. The LineStyleProvider enables each line separately and supplies its colour,
 * width and path effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class GridLineRenderer extends BaseChartRenderer {
    /**
     * A single Path is reused for both lines and is reset before each one, so drawing the
     * horizontal line does not redraw the vertical one.
     */
    private Path linePath = new Path();

    public GridLineRenderer(ChartViewport viewport, ChartTransformer trans) {
        super(viewport, trans);
    }

    protected void drawGridLines(Canvas canvas, float positionX, float positionY, LineStyleProvider painter) {
        //设置线颜色
        linePaint.setColor(painter.getLineColor());
        linePaint.setStrokeWidth(painter.getLineWidth());
        linePaint.setPathEffect(painter.getLinePathEffect());//设置路径效果
        if (painter.isVerticalLineEnabled()) {
            linePath.reset();
            linePath.moveTo(positionX, contentBounds.contentTop());
            linePath.lineTo(positionX, contentBounds.contentBottom());
            canvas.drawPath(linePath, linePaint);
        }
        //需要画x轴线
        if (painter.isHorizontalLineEnabled()) {
            linePath.reset();
            linePath.moveTo(contentBounds.contentLeft(), positionY);
            linePath.lineTo(contentBounds.contentRight(), positionY);
            canvas.drawPath(linePath, linePaint);
        }
    }
}
