/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: the bar chart view that a renderer draws for.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
