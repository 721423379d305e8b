/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: turns a chart value into the text drawn for it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
