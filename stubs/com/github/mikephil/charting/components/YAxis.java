/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: a y axis (the settings of AxisBase).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
