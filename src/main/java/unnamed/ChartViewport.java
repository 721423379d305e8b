/*
 * Holds a chart's content rectangle, the area left after margins, and answers edge and
 * vertical-range queries from it. The rectangle is shared, so changes made through getContentRect
 * show up in every accessor.
 */
package unnamed;

import android.graphics.RectF;

/**
 * 图表的绘制区域：整个视图中去掉边距后用于画内容的矩形
 */
public class ChartViewport {

    protected final RectF contentRect = new RectF();

    /**
     * Returns the live RectF, not a copy; callers set the bounds by changing it in place.
     */
    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float offsetLeft() {
        return contentRect.left;
    }

    /**
     * 图表不缩放，纵向总是完整显示
     */
    public boolean isFullyZoomedOutY() {
        return true;
    }

    /**
     * Both edges count as inside: with top 10 and bottom 110, y = 110 is in bounds and y = 110.5
     * is not.
     */
    public boolean isInBoundsY(float y) {
        return y >= contentRect.top && y <= contentRect.bottom;
    }
}
