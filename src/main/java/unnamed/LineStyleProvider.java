/*
 * Supplies the color, width and dash effect of grid lines, and whether vertical and horizontal
 * lines are drawn.
 */
package unnamed;

import android.graphics.DashPathEffect;

/**
 * 网格线的样式：颜色、线宽、虚线效果，以及是否画竖线、横线
 */
public interface LineStyleProvider {

    int getLineColor();

    float getLineWidth();

    DashPathEffect getLinePathEffect();

    boolean isVerticalLineEnabled();

    boolean isHorizontalLineEnabled();
}
