/*
 * Makes a TextView's text look medium weight by drawing each glyph with both fill and a thin
 * stroke.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文字样式
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * 中等粗细：介于常规与粗体之间的描边
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        // FILL_AND_STROKE adds the 0.8-pixel outline on top of the normal fill, which thickens the
        // glyphs. The change applies to the view's own Paint, so it affects all the text in that
        // view.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        // Invalidating forces a redraw so the new stroke shows without waiting for another layout
        // change.
        textView.invalidate();
    }
}
