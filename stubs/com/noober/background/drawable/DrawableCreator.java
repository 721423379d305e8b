/*
 * Stand-in for noober background's com.noober.background.drawable.DrawableCreator (com.noober.background:core),
 * which no registry serves: its Builder makes a GradientDrawable from the corners, stroke and colours it is given.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private float[] cornerRadii;
        private float strokeWidth;
        private Integer strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                                        float topLeftRadius, float topRightRadius) {
            cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (gradientColors != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0 && strokeColor != null) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}
