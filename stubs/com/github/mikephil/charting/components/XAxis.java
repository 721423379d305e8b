/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: the x axis, its position and label sizes.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;

    protected float mLabelRotationAngle = 0f;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
