/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (com.github.PhilJay:MPAndroidChart
 * 3.1.0), which no registry that this build reaches serves: a labelled set of bars, their colours and how their
 * values are drawn, with the library's defaults.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private String[] mStackLabels = new String[]{};
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mHighlightEnabled = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public void setEntries(List<BarEntry> entries) {
        // The library's setEntries also recomputes the set's minimum and maximum after storing the
        // list; this stub only stores it, so nothing cached from the old entries is refreshed.
        mEntries = entries;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
