/*
 * Static helpers for chart drawing: text sizing from a Paint, dp conversion, and the bounding size
 * of a rotated rectangle.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;

/**
 * 图表绘制工具
 */
public final class ChartUtils {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float dpToPx(float dp) {
        // Uses the system resources' display metrics, not those of an app Context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int calcTextWidth(Paint paint, String text) {
        // measureText gives the advance width, which is truncated to int here.
        return (int) paint.measureText(text);
    }

    public static TextExtent calcTextSize(Paint paint, String text) {
        Rect bounds = new Rect();
        // getTextBounds gives the tight ink bounds, so this width can differ from calcTextWidth.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return TextExtent.obtain(bounds.width(), bounds.height());
    }

    /**
     * 宽高为 width、height 的矩形旋转 degrees 度后所占的宽高
     */
    public static TextExtent getRotatedSize(float width, float height, float degrees) {
        double radians = Math.toRadians(degrees);
        // A 10 × 4 box turned 90° becomes 4 × 10; at 45° both sides are (10 + 4) · 0.707 ≈ 9.9.
        float rotatedWidth = (float) (Math.abs(width * Math.cos(radians)) + Math.abs(height * Math.sin(radians)));
        float rotatedHeight = (float) (Math.abs(width * Math.sin(radians)) + Math.abs(height * Math.cos(radians)));
        return TextExtent.obtain(rotatedWidth, rotatedHeight);
    }
}
