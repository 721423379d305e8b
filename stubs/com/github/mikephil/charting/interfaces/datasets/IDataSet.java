/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet (com.github.PhilJay:
 * MPAndroidChart 3.1.0), which no registry that this build reaches serves: what ChartData sets on each of its sets.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {

    void setValueFormatter(ValueFormatter formatter);

    void setValueTextColor(int color);

    void setDrawValues(boolean enabled);
}
