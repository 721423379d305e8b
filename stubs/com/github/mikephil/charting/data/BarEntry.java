/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (com.github.PhilJay:MPAndroidChart 3.1.0),
 * which no registry that this build reaches serves: a bar whose value is the sum of its stacked values.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.yVals = vals;
    }

    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float f : vals) {
                sum += f;
            }
        }
        return sum;
    }
}
