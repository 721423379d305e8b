package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Renderer base with helpers that fill a clipped Path with a color or a Drawable.
 */
public abstract class ClipFillRenderer extends GridLineRenderer {

    public ClipFillRenderer(ChartViewport viewPortHandler, ChartTransformer trans) {
        super(viewPortHandler, trans);
    }

    /**
     * Returns whether filling through clipPath is supported (API level 18 and above).
     *
     * @return
     */
    private boolean supportsClipPath() {
        return ChartUtils.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Fills the provided Path on the provided Canvas with the given color and alpha.
     *
     * @param canvas
     * @param path   the Path to fill. Make sure this Path is closed (call close()) before
     *               passing it in.
     */
    protected void fillPath(Canvas canvas, Path path, int fillColor, int fillAlpha) {

        // FILL

        final int color = (fillColor & 0x00FFFFFF) | (fillAlpha << 24);

        {
            if (supportsClipPath()) {

                int save = canvas.save();

                canvas.clipPath(path);
                canvas.drawColor(color);
                canvas.restoreToCount(save);

            } else {
                // save
                Paint.Style previous = renderPaint.getStyle();

                int previousColor = renderPaint.getColor();

                // set
                renderPaint.setStyle(Paint.Style.FILL);
                renderPaint.setColor(color);

                canvas.drawPath(path, renderPaint);

                // restore
                renderPaint.setColor(previousColor);
                renderPaint.setStyle(previous);
            }
        }
    }

    /**
     * Fills the provided Path on the provided Canvas with the provided Drawable.
     * This method will only work on API 18 and above because of restrictions with clipPath. When trying
     * to call this method on an API below 18, it will throw an exception.
     *
     * @param c
     * @param clipPath the Path representing the clip path that should restrain the filling to its area
     * @param drawable the Drawable that is used to fill the Path
     */
    protected void drawDrawableClipped(Canvas c, Path clipPath, Drawable drawable) {

        if (!supportsClipPath()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + ChartUtils.getSdkInt() + ".");
        }

        int save = c.save();
        c.clipPath(clipPath);

        drawable.setBounds(
                (int) viewport.contentLeft(),
                (int) viewport.contentTop(),
                (int) viewport.contentRight(),
                (int) viewport.contentBottom());
        drawable.draw(c);

        c.restoreToCount(save);
    }
}
