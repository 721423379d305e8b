/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (com.github.PhilJay:MPAndroidChart 3.1.0),
 * which no registry that this build reaches serves: one value of a chart at a position on the x axis.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
