/*
 * Builds a GradientDrawable with the same radius on every corner, either filled with the color or
 * transparent with a stroke of that color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeDrawables {

    public static GradientDrawable createRoundedDrawable(int condition ,int color,boolean progressApp, int topDp) {
        float redius = condition;
        // Eight values, because setCornerRadii takes an x and a y radius for each of the four
        // corners.
        float[] top = new float[] { redius, redius, redius, redius, redius, redius, redius, redius };
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(top);
        gradientDrawable.setColor(progressApp ? color: Color.TRANSPARENT);
        // Filled shapes get stroke width 0; outlined shapes use topDp as the width in pixels as
        // passed, with no conversion.
        gradientDrawable.setStroke(progressApp ? 0 : topDp,color);
        return gradientDrawable;
    }
}
