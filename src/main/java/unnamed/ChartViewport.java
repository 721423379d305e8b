package unnamed;

import android.graphics.RectF;

/**
 * 图表的绘制区域：整个视图中去掉边距后用于画内容的矩形
 */
public class ChartViewport {

    protected final RectF contentRect = new RectF();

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
}
