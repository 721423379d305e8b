/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IBarDataSet (com.github.PhilJay:
 * MPAndroidChart 3.1.0), which no registry that this build reaches serves: a set of bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
