/*
 * Image view that clips its own drawing to a rounded rectangle, using either four corner radii or,
 * in auto-circle mode, a radius of half the shorter side. Setters only store the shape and
 * invalidate. onDraw rebuilds the path from the current size on every draw, so a size change needs
 * no extra call.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆角（或圆形）图片：绘制时按圆角路径裁剪
 */
public class RoundImageView extends ImageView {

    private boolean autoCircle;
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setCorners(corner, corner, corner, corner);
    }

    public void setCorners(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // Path.addRoundRect reads x/y pairs clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left. That is why the parameter order differs from the array order.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // For example, a 200x120 view gives a radius of 60, so both short sides become full
            // semicircles.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // save and restore keep the clip limited to this view's own content drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
