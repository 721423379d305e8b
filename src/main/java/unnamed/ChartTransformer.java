/*
 * pointValuesToPixel maps x,y pairs in place through one matrix. getValuesByTouchPoint inverts
 * that matrix on each call to map a touch point back to chart values.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * 把图表数值换算为绘制区域中的像素坐标，或反过来把像素换算为数值
 */
public class ChartTransformer {

    protected final Matrix valueToPixelMatrix = new Matrix();

    public void pointValuesToPixel(float[] points) {
        valueToPixelMatrix.mapPoints(points);
    }

    public DoublePoint getValuesByTouchPoint(float x, float y) {
        Matrix pixelToValue = new Matrix();
        valueToPixelMatrix.invert(pixelToValue);
        float[] point = new float[]{x, y};
        pixelToValue.mapPoints(point);
        return DoublePoint.obtain(point[0], point[1]);
    }
}
