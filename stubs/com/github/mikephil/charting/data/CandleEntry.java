/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.CandleEntry (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: a candle with its high, low, open and close.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float shadowHigh;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f, null);
        this.shadowHigh = shadowH;
    }

    public float getHigh() {
        return shadowHigh;
    }
}
