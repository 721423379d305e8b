/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: the chart's description text (the settings of
 * ComponentBase).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
